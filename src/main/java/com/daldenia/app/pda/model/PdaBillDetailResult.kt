/*
 * Wraps one optional bill for passing through a Parcel. A presence int comes first: 0 means null,
 * and 1 means the bill's own parcel data follows. The creator reads the flag and the bill in the
 * same order that writeToParcel writes them.
 */
package com.daldenia.app.pda.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import app.parcel.ClassLevelMarker
import bean.Bean

@ClassLevelMarker
data class PdaBillDetailResult(

    var result: PdaBill?

) : Parcelable, Bean {
    public class PdaBillDetailResultCreator : Parcelable.Creator<PdaBillDetailResult> {
        override fun createFromParcel(_in: Parcel): PdaBillDetailResult {
        val _result: PdaBill?
            if (_in.readInt() == 0) {
            _result = null
            } else {
            // The bill creator is found by type at run time, not through a CREATOR field as in the
            // other models.
            _result = parcelableCreator<PdaBill>().createFromParcel(_in)
            }



            return PdaBillDetailResult(_result)
    }

        override fun newArray(size: Int): Array<PdaBillDetailResult?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null bill costs one int, and the flag must stay first so that the reader knows whether any
     * bill data follows.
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
        val CREATOR: Parcelable.Creator<PdaBillDetailResult> = PdaBillDetailResultCreator()
    }
}
