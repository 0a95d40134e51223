/*
 * Carries a status, a message, a request id and a list of AppLocationPoiInfo. It writes them to a
 * Parcel in the order AppTencentPoiSearchContentCreator reads them. The nullable status and data
 * each get a presence flag, while the two strings rely on writeString accepting null.
 */
package com.daldenia.component.location.model

import android.os.Parcel
import android.os.Parcelable
import bean.Bean
import app.parcel.ClassLevelMarker

@ClassLevelMarker
data class AppTencentPoiSearchContent(
    var status: Int?,
    var message: String?,
    var request_id: String?,
    var data: List<AppLocationPoiInfo>?
) : Bean, Parcelable {

    override fun describeContents() = 0

    // Nullable values are preceded by a flag: 0 for null, 1 for present
    override fun writeToParcel(dest: Parcel, flags: Int) {

        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A status of 5 is written as 1, 5, while a null status is written as just 0.
            dest.writeInt(status!!)
        }
        dest.writeString(this.message)
        dest.writeString(this.request_id)
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(data?.size ?: 0)
            data?.forEach { content ->
                content.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<AppTencentPoiSearchContent> by AppTencentPoiSearchContentCreator()
}
