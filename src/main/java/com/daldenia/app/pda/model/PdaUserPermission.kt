/*
 * Holds seven boolean flags, each with its own default, and carries them through an Android
 * Parcel. writeToParcel and PdaUserPermissionCreator share one fixed field order, so a flag added
 * or moved in one must change in the other too.
 */
package com.daldenia.app.pda.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ClassLevelMarker
import bean.Bean

@ClassLevelMarker
data class PdaUserPermission(
    var isEditPriceEnable: Boolean = true,
    var isMonkeyLook: Boolean = false,
    var isModifyProductEnable: Boolean = true,
    var isShowCheckButton: Boolean = true,
    var isCheckEnable: Boolean = false,
    var isContractManager: Boolean = false,
    var isAcceptControl: Boolean = false
) : Parcelable, Bean {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each flag becomes one int, 1 for true and 0 for false, in constructor order; seven ints in
     * total.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isEditPriceEnable) 1 else 0)
        out.writeInt(if (isMonkeyLook) 1 else 0)
        out.writeInt(if (isModifyProductEnable) 1 else 0)
        out.writeInt(if (isShowCheckButton) 1 else 0)
        out.writeInt(if (isCheckEnable) 1 else 0)
        out.writeInt(if (isContractManager) 1 else 0)
        out.writeInt(if (isAcceptControl) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PdaUserPermission> = PdaUserPermissionCreator()
    }

    class PdaUserPermissionCreator : Parcelable.Creator<PdaUserPermission> {
        override fun createFromParcel(parcel: Parcel): PdaUserPermission {
            // Kotlin evaluates arguments left to right, so the nth readInt fills the nth
            // parameter, and any nonzero int counts as true; for example, 1,0,1,1,0,0,0 rebuilds
            // the defaults.
            return PdaUserPermission(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PdaUserPermission?> {
            return arrayOfNulls(size)
        }
    }

}
