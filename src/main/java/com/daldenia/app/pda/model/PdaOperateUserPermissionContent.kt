/*
 * Wraps an optional permission result for passing through a Parcel; this wrapper writes a presence
 * flag, then the nested result writes its own flag and permission, so the data nests three levels
 * deep.
 */
package com.daldenia.app.pda.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ClassLevelMarker
import bean.Bean

@ClassLevelMarker
data class PdaOperateUserPermissionContent(
    var result: PdaOperateUserPermissionResult? = null
) : Parcelable, Bean {
    companion object CREATOR : Parcelable.Creator<PdaOperateUserPermissionContent> {
        override fun createFromParcel(parcel: Parcel): PdaOperateUserPermissionContent {
            return PdaOperateUserPermissionContent(
                if (parcel.readInt() == 0) null
                else PdaOperateUserPermissionResult.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PdaOperateUserPermissionContent?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val result = this.result
        if (result == null) {
            parcel.writeInt(0)
        } else {
            // createFromParcel reads this int first; a 0 yields null, while anything else passes
            // the remaining bytes to PdaOperateUserPermissionResult.
            parcel.writeInt(1)
            result.writeToParcel(parcel, flags)
        }
    }


}
