/*
 * Wraps a bill count for Parcel transfer, taking exactly one int on the wire. The count defaults
 * to 0 when it is built without an argument.
 */
package com.daldenia.app.pda.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ClassLevelMarker
import bean.Bean

@ClassLevelMarker
data class PdaBillTotalNum(

    var count: Int = 0

) : Parcelable, Bean {
    public class PdaBillTotalNumCreator : Parcelable.Creator<PdaBillTotalNum> {
        override fun createFromParcel(_in: Parcel): PdaBillTotalNum {
            // The count cannot be null, so it is read straight back with no presence flag in front
            // of it.
            return PdaBillTotalNum(
             _in.readInt())
    }

        override fun newArray(size: Int): Array<PdaBillTotalNum?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(count)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PdaBillTotalNum> = PdaBillTotalNumCreator()
    }
}
