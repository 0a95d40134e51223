/*
 * Wraps a nullable list of PdaPdaPickBill entries and moves it through an Android Parcel. The list
 * is written as a 0/1 presence flag, then the size, then each entry by its own writeToParcel, and
 * PdaPdaPickBill.CREATOR reads the entries back in the same order.
 */
package com.daldenia.app.pick.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ClassLevelMarker
import bean.Bean

@ClassLevelMarker
data class PdaPickBillResult(
        var list: List<PdaPdaPickBill>? = null
) : Parcelable, Bean {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        // A null list writes only 0, while an empty list writes 1 and a size of 0, so null and
        // empty stay distinct after reading.
        if (list == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(list!!.size)
            list!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<PdaPickBillResult> {
        override fun createFromParcel(dest: Parcel): PdaPickBillResult {
            val list: ArrayList<PdaPdaPickBill>? = if (dest.readInt() == 0) null else {
                val size = dest.readInt()
                ArrayList<PdaPdaPickBill>(size).apply {
                    repeat(size) {
                        add(PdaPdaPickBill.CREATOR.createFromParcel(dest))
                    }
                }
            }

            return PdaPickBillResult(list)
        }

        override fun newArray(size: Int): Array<PdaPickBillResult?> {
            return arrayOfNulls(size)
        }
    }

}
