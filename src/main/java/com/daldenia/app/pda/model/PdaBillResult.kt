/*
 * Carries a single optional string through a Parcel. The creator reads back the one value that
 * writeToParcel writes.
 */
package com.daldenia.app.pda.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ClassLevelMarker
import bean.Bean

@ClassLevelMarker
data class PdaBillResult(

    var result: String?

) : Parcelable, Bean {
    public class PdaBillResultCreator : Parcelable.Creator<PdaBillResult> {
        override fun createFromParcel(_in: Parcel): PdaBillResult {
            return PdaBillResult(
             _in.readString())
    }

        override fun newArray(size: Int): Array<PdaBillResult?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
            // Parcel string writes record null themselves, so no separate presence flag is needed
            // and a null result reads back as null.
            dest.writeString(result)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PdaBillResult> = PdaBillResultCreator()
    }
}
