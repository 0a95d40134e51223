/*
 * Holds two integer permission values, both 0 by default, and writes them into a Parcel as two
 * ints that createFromParcel reads back in the same order.
 */
package com.daldenia.app.pda.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ClassLevelMarker
import bean.Bean

@ClassLevelMarker
data class PdaOperateUserPermission(
    var AUDITBILL: Int = 0,
    var PSNESTOCK: Int = 0) : Parcelable ,Bean {
    companion object CREATOR : Parcelable.Creator<PdaOperateUserPermission> {
        override fun createFromParcel(parcel: Parcel): PdaOperateUserPermission {
            // The first int read goes to AUDITBILL and the second to PSNESTOCK, matching
            // writeToParcel.
            return PdaOperateUserPermission(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<PdaOperateUserPermission?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(AUDITBILL)
        parcel.writeInt(PSNESTOCK)
    }
}
