/*
 * Wraps one optional PdaUserPermissionResultNew and parcels it behind an int presence flag, so a
 * null result survives the round trip. The creator class reads that same flag-then-payload layout
 * back through CREATOR.
 */
package com.daldenia.app.pda.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ClassLevelMarker
import bean.Bean

@ClassLevelMarker
data class PdaUserPermissionContentNew(
    var result: PdaUserPermissionResultNew?

) : Parcelable, Bean {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        val result = this.result
        // A lone 0 marks null; otherwise a 1 comes first, then whatever the nested writeToParcel
        // writes with the same flags.
        if (result == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            result.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PdaUserPermissionContentNew> = PdaUserPermissionContentNewCreator()
    }

    class PdaUserPermissionContentNewCreator : Parcelable.Creator<PdaUserPermissionContentNew> {
        override fun createFromParcel(parcel: Parcel): PdaUserPermissionContentNew {
            return PdaUserPermissionContentNew(
                if (parcel.readInt() == 0) null else PdaUserPermissionResultNew.CREATOR.createFromParcel(
                    parcel
                )
            )
        }

        override fun newArray(size: Int): Array<PdaUserPermissionContentNew?> {
            return arrayOfNulls(size)
        }
    }

}
