/*
 * Wraps an optional PdaProviderResult for a Parcel: a presence int comes first, followed by the
 * nested result's record. The creator reads the int and hands the remainder to
 * PdaProviderResult.CREATOR, so the nested writer and reader decide everything that follows the
 * flag.
 */
package com.daldenia.app.pda.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ClassLevelMarker
import bean.Bean

@ClassLevelMarker
//供货商
data class PdaProviderContent(
    var result: PdaProviderResult?
) : Parcelable, Bean {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null becomes a lone 0. A result with one supplier becomes 1, 1, 1, code, name.
        if (result == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            result!!.writeToParcel(parcel, flags)
        }
    }

    class PdaProviderContentCreator : Parcelable.Creator<PdaProviderContent> {
        override fun createFromParcel(parcel: Parcel): PdaProviderContent {
            val result: PdaProviderResult? =
                if (parcel.readInt() == 0) null
                else PdaProviderResult.CREATOR.createFromParcel(parcel)
            return PdaProviderContent(result)
        }

        override fun newArray(size: Int): Array<PdaProviderContent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PdaProviderContent> = PdaProviderContentCreator()
    }

}
