/*
 * Holds an optional permission object and moves it through a Parcel, using a leading int of 0 for
 * null, or 1 followed by the permission's two ints otherwise.
 */
package com.daldenia.app.pda.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ClassLevelMarker
import bean.Bean

@ClassLevelMarker
data class PdaOperateUserPermissionResult(
    var permission: PdaOperateUserPermission? =null) : Parcelable ,Bean {
    companion object CREATOR : Parcelable.Creator<PdaOperateUserPermissionResult> {
        override fun createFromParcel(parcel: Parcel): PdaOperateUserPermissionResult {
            // A null permission consumes only the flag, so the parcel position ends one int later;
            // a present one consumes the flag plus two more ints.
            return PdaOperateUserPermissionResult(
                if (parcel.readInt() == 0) null
                else PdaOperateUserPermission.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PdaOperateUserPermissionResult?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val permission = this.permission
        if (permission == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            permission.writeToParcel(parcel, flags)
        }
    }


}
