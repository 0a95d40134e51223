package com.daldenia.component.location.model

import android.os.Parcel
import android.os.Parcelable
import bean.Bean

/**
 * An administrative district (adcode as id), its centre and the districts under it.
 */
open class AppLocationDistrict : Bean, Parcelable {
    var id: String? = null
    var name: String? = null
    var fullname: String? = null
    var location: AppLocationCoordinate? = null
    var list: List<AppLocationDistrict>? = null

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(fullname)
        out.writeInt(if (location == null) 0 else 1)
        location?.writeToParcel(out, flags)
        out.writeTypedList(list)
    }

    companion object CREATOR : Parcelable.Creator<AppLocationDistrict> {
        override fun createFromParcel(source: Parcel) = AppLocationDistrict().apply {
            id = source.readString()
            name = source.readString()
            fullname = source.readString()
            location = if (source.readInt() == 0) null else AppLocationCoordinate.createFromParcel(source)
            list = source.createTypedArrayList(CREATOR)
        }

        override fun newArray(size: Int): Array<AppLocationDistrict?> = arrayOfNulls(size)
    }
}
