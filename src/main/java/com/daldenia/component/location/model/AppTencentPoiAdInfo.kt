package com.daldenia.component.location.model

import android.os.Parcel
import android.os.Parcelable
import bean.Bean

/**
 * The district part of a reverse-geocoding answer.
 */
data class AppTencentPoiAdInfo(
    var adcode: String? = null,
    var nation: String? = null,
    var province: String? = null,
    var city: String? = null,
    var district: String? = null
) : Bean, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        listOf(adcode, nation, province, city, district).forEach { dest.writeString(it) }
    }

    companion object CREATOR : Parcelable.Creator<AppTencentPoiAdInfo> {
        override fun createFromParcel(source: Parcel) = AppTencentPoiAdInfo(
            source.readString(), source.readString(), source.readString(), source.readString(), source.readString()
        )

        override fun newArray(size: Int): Array<AppTencentPoiAdInfo?> = arrayOfNulls(size)
    }
}
