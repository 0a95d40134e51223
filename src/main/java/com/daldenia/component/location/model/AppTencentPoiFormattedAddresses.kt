/*
 * Holds two nullable address strings as a parcelable bean. Its CREATOR delegates reading to
 * AppTencentPoiFormattedAddressesCreator.
 */
package com.daldenia.component.location.model

import android.os.Parcel
import android.os.Parcelable
import bean.Bean
import app.parcel.ClassLevelMarker

@ClassLevelMarker
data class AppTencentPoiFormattedAddresses(
    var recommend: String?,
    var rough: String?
) : Bean, Parcelable {

    override fun describeContents() = 0

    /**
     * recommend is written before rough, matching the read order in the creator. writeString
     * accepts null values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.recommend)
        dest.writeString(this.rough)
    }

    companion object CREATOR : Parcelable.Creator<AppTencentPoiFormattedAddresses> by AppTencentPoiFormattedAddressesCreator()
}
