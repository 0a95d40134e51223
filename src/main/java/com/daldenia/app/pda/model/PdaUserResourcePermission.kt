/*
 * Carries one resource permission record as nine nullable strings and copies it through an Android
 * Parcel field by field. writeToParcel writes the strings in declaration order, and CREATOR passes
 * nine reads to the constructor positionally, so both lists must keep the same order and count.
 */
package com.daldenia.app.pda.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ClassLevelMarker
import bean.Bean

@ClassLevelMarker
data class PdaUserResourcePermission(
    var resourceId:String?=null,
    var resourceCode:String?=null,
    var parentResourceId:String?=null,
    var appId:String?=null,
    var name:String?=null,
    var url:String?=null,
    var type:String?=null,
    var remark:String?=null,
    var status:String?=null
) : Parcelable,Bean{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null, so unset fields travel as null and come back as null rather
        // than as empty strings.
        parcel.writeString(resourceId)
        parcel.writeString(resourceCode)
        parcel.writeString(parentResourceId)
        parcel.writeString(appId)
        parcel.writeString(name)
        parcel.writeString(url)
        parcel.writeString(type)
        parcel.writeString(remark)
        parcel.writeString(status)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PdaUserResourcePermission> {
        override fun createFromParcel(parcel: Parcel): PdaUserResourcePermission {
            // The first read fills resourceId and the ninth fills status, so a new field needs one
            // write and one read at the same position.
            return PdaUserResourcePermission(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PdaUserResourcePermission?> {
            return arrayOfNulls(size)
        }
    }
}
