/*
 * Wraps an optional department result for Parcel transfer. A presence int of 0 or 1 comes first,
 * and when it is 1 the nested result's own list encoding follows it. The creator mirrors this, so
 * both methods must keep the same order.
 */
package com.daldenia.app.pda.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ClassLevelMarker
import bean.Bean

@ClassLevelMarker
data class PdaDepartmentContent(

    var result: PdaDepartmentResult?

) : Parcelable, Bean {
    public class PdaDepartmentContentCreator : Parcelable.Creator<PdaDepartmentContent> {
        override fun createFromParcel(_in: Parcel): PdaDepartmentContent {
        val _result: PdaDepartmentResult?
            if (_in.readInt() == 0) {
            _result = null
            } else {
            // The nested result is read through its CREATOR, which expects to start at its own
            // list flag.
            _result = PdaDepartmentResult.CREATOR.createFromParcel(_in)
            }



            return PdaDepartmentContent(_result)
    }

        override fun newArray(size: Int): Array<PdaDepartmentContent?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The nested write emits its own list flag next, so each present level adds one leading int.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (result == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
                result!!.writeToParcel(dest, flags)
        }

    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PdaDepartmentContent> = PdaDepartmentContentCreator()
    }
}
