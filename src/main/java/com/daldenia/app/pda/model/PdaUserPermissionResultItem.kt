/*
 * Holds one permission entry as a nullable pair of strings and parcels them code first, then name.
 * PdaUserPermissionResultList writes and reads these records inline through writeToParcel and
 * CREATOR.
 */
package com.daldenia.app.pda.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ClassLevelMarker
import bean.Bean

@ClassLevelMarker
data class PdaUserPermissionResultItem(
    var code: String?, //权限编码
    var name: String? //权限名称
) : Parcelable, Bean {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeString(name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PdaUserPermissionResultItem> = PdaUserPermissionResultItemCreator()
    }

    class PdaUserPermissionResultItemCreator : Parcelable.Creator<PdaUserPermissionResultItem> {
        override fun createFromParcel(parcel: Parcel): PdaUserPermissionResultItem {
            // The first readString fills code and the second fills name, matching the write order;
            // a null written by writeString reads back as null.
            return PdaUserPermissionResultItem(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<PdaUserPermissionResultItem?> {
            return arrayOfNulls(size)
        }
    }

}
