/*
 * Wraps an optional PdaProductSpecificationResult so it can cross a Parcel. writeToParcel emits a
 * presence int and then, only when the result is present, the result's own record. The creator
 * reads that int and, when it is nonzero, passes the rest of the stream to
 * PdaProductSpecificationResult.CREATOR, so both sides must keep the same order.
 */
package com.daldenia.app.pda.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ClassLevelMarker
import bean.Bean

@ClassLevelMarker
data class PdaProductSpecificationContent(
    var result: PdaProductSpecificationResult?
) : Parcelable, Bean {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null result is written as a single 0. A result holding two specifications becomes 1,
        // 1, 2, and then the two specification records.
        if (result == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            result!!.writeToParcel(parcel, flags)
        }

    }

    class PdaProductSpecificationContentCreator : Parcelable.Creator<PdaProductSpecificationContent> {
        override fun createFromParcel(parcel: Parcel): PdaProductSpecificationContent {
            val result: PdaProductSpecificationResult? =
                if (parcel.readInt() == 0) null
                else PdaProductSpecificationResult.CREATOR.createFromParcel(parcel)
            return PdaProductSpecificationContent(result)
        }

        override fun newArray(size: Int): Array<PdaProductSpecificationContent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PdaProductSpecificationContent> = PdaProductSpecificationContentCreator()
    }
}
