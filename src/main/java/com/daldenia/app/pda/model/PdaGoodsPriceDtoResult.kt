/*
 * Wraps a nullable list of product specifications so it can cross component boundaries in a
 * Parcel, handing each item to that item's own Parcelable code.
 */
package com.daldenia.app.pda.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ClassLevelMarker
import bean.Bean

@ClassLevelMarker
data class PdaGoodsPriceDtoResult(
    var goodsPriceDtoList: List<PdaProductSpecification>?
) : Bean, Parcelable {
    companion object CREATOR : Parcelable.Creator<PdaGoodsPriceDtoResult> {
        override fun createFromParcel(parcel: Parcel): PdaGoodsPriceDtoResult {
            // A leading 0 marks a null list, otherwise the size and the items follow
            val list: ArrayList<PdaProductSpecification>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                // A size of 3 makes three creator calls in a row, each reading exactly what one
                // item wrote, so items come back in write order.
                val size = parcel.readInt()
                list = ArrayList(size)
                for (i in 0 until size) {
                    list.add(PdaProductSpecification.CREATOR.createFromParcel(parcel))
                }
            }
            return PdaGoodsPriceDtoResult(list)
        }

        override fun newArray(size: Int): Array<PdaGoodsPriceDtoResult?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val list = goodsPriceDtoList
        if (list == null) {
            parcel.writeInt(0)
        } else {
            // This 1 is the non-null marker that createFromParcel checks first, and the size lets
            // the reader know how many items to build; an empty list writes 1 then 0.
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (specification in list) {
                specification.writeToParcel(parcel, flags)
            }
        }
    }
}
