/*
 * Carries an optional list of PdaProductSpecification across a Parcel. The write side emits a
 * presence int, then the list size, then each item's own record in list order. The read side
 * follows the same sequence and rebuilds an ArrayList through PdaProductSpecification.CREATOR, so
 * a change to one side needs the same change on the other.
 */
package com.daldenia.app.pda.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ClassLevelMarker
import bean.Bean

@ClassLevelMarker
data class PdaProductSpecificationResult(var data: List<PdaProductSpecification>?) : Parcelable, Bean {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list writes only 0, while an empty list writes 1 and then 0, so null and empty
        // stay distinct after unparceling.
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(data!!.size)
            for (item in data!!) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    class PdaProductSpecificationResultCreator : Parcelable.Creator<PdaProductSpecificationResult> {
        override fun createFromParcel(parcel: Parcel): PdaProductSpecificationResult {
            val data: List<PdaProductSpecification>? =
                if (parcel.readInt() == 0) null
                else {
                    // This size decides how many item records are consumed, so it must be the
                    // count written just before the items.
                    val size = parcel.readInt()
                    // The list is presized to the count; a size of 3 makes three createFromParcel
                    // calls, and items are added in stream order.
                    ArrayList<PdaProductSpecification>(size).apply {
                        for (i in 0 until size) {
                            add(PdaProductSpecification.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            return PdaProductSpecificationResult(data)
        }

        override fun newArray(size: Int): Array<PdaProductSpecificationResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PdaProductSpecificationResult> = PdaProductSpecificationResultCreator()
    }
}
