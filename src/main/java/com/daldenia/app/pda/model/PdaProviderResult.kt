/*
 * Carries an optional list of PdaProvider through a Parcel. writeToParcel writes a presence int,
 * the count, and each supplier's two strings in list order. The creator reads the same sequence
 * and rebuilds the list with PdaProvider.CREATOR. The count is what tells the reader where the
 * list ends, so nothing may be written between the count and the items.
 */
package com.daldenia.app.pda.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ClassLevelMarker
import bean.Bean

@ClassLevelMarker
data class PdaProviderResult(var list:List<PdaProvider>?) : Parcelable, Bean {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null writes 0 alone, while an empty list writes 1 and then 0, keeping the two cases
        // apart on the read side.
        if(list == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list!!.size)
            for (item in list!!) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    class PdaProviderResultCreator : Parcelable.Creator<PdaProviderResult> {
        override fun createFromParcel(parcel: Parcel): PdaProviderResult {
            val list: List<PdaProvider>? =
                if (parcel.readInt() == 0) null
                else {
                    // This count comes from the stream; for a count of 2, the loop below reads two
                    // suppliers, which is four strings.
                    val size = parcel.readInt()
                    // The list is presized, and items are added in stream order, so the original
                    // order is kept.
                    ArrayList<PdaProvider>(size).apply {
                        for (i in 0 until size) {
                            add(PdaProvider.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            return PdaProviderResult(list)
        }

        override fun newArray(size: Int): Array<PdaProviderResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PdaProviderResult> = PdaProviderResultCreator()
    }
}
