/*
 * Wraps an optional bill result for parceling. A 0/1 presence flag precedes the nested result's
 * own parcel data, and BillContentCreator reads that flag first to decide whether to parse it.
 */
package com.daldenia.app.pick.model

import android.os.Parcel
import android.os.Parcelable
import bean.Bean
import app.parcel.ClassLevelMarker

@ClassLevelMarker
data class PdaPickBillContent(
    var result: PdaPickBillResult? = null,
) : Parcelable, Bean {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag lets a null result survive the round trip. Without it, the reader could not
        // tell absence from data.
        if (result == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            result!!.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PdaPickBillContent> = BillContentCreator()
    }

    class BillContentCreator : Parcelable.Creator<PdaPickBillContent> {
        override fun createFromParcel(parcel: Parcel): PdaPickBillContent {
            return PdaPickBillContent(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    PdaPickBillResult.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<PdaPickBillContent?> {
            return arrayOfNulls(size)
        }

    }
}
