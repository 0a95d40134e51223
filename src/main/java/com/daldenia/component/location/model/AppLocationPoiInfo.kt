package com.daldenia.component.location.model

import android.os.Parcel
import android.os.Parcelable
import bean.Bean

/**
 * A point of interest found by a search: id, name (title), address, category, phone, type code,
 * coordinate and the district it lies in.
 */
data class AppLocationPoiInfo(
    var id: String? = null,
    var title: String? = null,
    var address: String? = null,
    var category: String? = null,
    var contactNumber: String? = null,
    var searchType: Int = 0,
    var location: AppLocationCoordinate? = null,
    var ad_info: AppLocationInfo? = null
) : Bean, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(address)
        dest.writeString(category)
        dest.writeString(contactNumber)
        dest.writeInt(searchType)
        dest.writeInt(if (location == null) 0 else 1)
        location?.writeToParcel(dest, flags)
        dest.writeInt(if (ad_info == null) 0 else 1)
        ad_info?.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<AppLocationPoiInfo> {
        override fun createFromParcel(source: Parcel) = AppLocationPoiInfo(
            source.readString(), source.readString(), source.readString(), source.readString(),
            source.readString(), source.readInt(),
            if (source.readInt() == 0) null else AppLocationCoordinate.createFromParcel(source),
            if (source.readInt() == 0) null else AppLocationInfo.createFromParcel(source)
        )

        override fun newArray(size: Int): Array<AppLocationPoiInfo?> = arrayOfNulls(size)
    }
}
