/*
 * Holds an optional PdaUserPermissionResultList and parcels it as an int flag followed, when the
 * flag is nonzero, by the list's own data. Its creator undoes that in the same order, returning a
 * null result when the flag is 0.
 */
package com.daldenia.app.pda.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ClassLevelMarker
import bean.Bean

@ClassLevelMarker
data class PdaUserPermissionResult(
    var result: PdaUserPermissionResultList?

) : Parcelable, Bean {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        val result = this.result
        // Null writes only 0, so an absent list stays distinct from an empty one, which writes 1
        // and then its size 0.
        if (result == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            result.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PdaUserPermissionResult> = PdaUserPermissionResultCreator()
    }

    class PdaUserPermissionResultCreator : Parcelable.Creator<PdaUserPermissionResult> {
        override fun createFromParcel(parcel: Parcel): PdaUserPermissionResult {
            // A 0 flag stops reading here; any other value hands the parcel at its current
            // position to PdaUserPermissionResultList.CREATOR.
            return PdaUserPermissionResult(
                if (parcel.readInt() == 0) null else PdaUserPermissionResultList.CREATOR.createFromParcel(
                    parcel
                )
            )
        }

        override fun newArray(size: Int): Array<PdaUserPermissionResult?> {
            return arrayOfNulls(size)
        }
    }

}
