/*
 * Wraps an optional PdaPickBillInfoResult so it can be parcelled. writeToParcel writes an int
 * presence flag, 0 for null and 1 otherwise, followed by the result's own fields. createFromParcel
 * reads that flag first and passes the rest of the parcel to PdaPickBillInfoResult.CREATOR only
 * when the flag is non-zero.
 */
package com.daldenia.app.pick.model

import android.os.Parcel
import android.os.Parcelable
import bean.Bean
import app.parcel.ClassLevelMarker

@ClassLevelMarker
data class PdaPickBillInfoContent(
    var result: PdaPickBillInfoResult? = null,
) : Parcelable, Bean {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading flag tells whether a result follows
        if (result == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            result?.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PdaPickBillInfoContent> {
        override fun createFromParcel(parcel: Parcel): PdaPickBillInfoContent {
            return PdaPickBillInfoContent(
                if (parcel.readInt() == 0) null else PdaPickBillInfoResult.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PdaPickBillInfoContent?> {
            return arrayOfNulls(size)
        }
    }
}
