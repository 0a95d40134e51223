/*
 * Wraps one optional PdaBill for a Parcel. writeToParcel writes a presence int and then the bill's
 * own record. The creator reads the flag and, unless it is 0, rebuilds the bill through the
 * kotlinx.parcelize parcelableCreator for PdaBill.
 */
package com.daldenia.app.pda.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import app.parcel.ClassLevelMarker
import bean.Bean

/**
 *采购单详情数据
 */
@ClassLevelMarker
data class PdaPurchaseOrderDetail(
    var result: PdaBill?
) : Parcelable, Bean {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null writes just 0. Otherwise 1 comes before the bill's record, and PdaBill alone
        // decides what that record holds.
        if (result == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            result!!.writeToParcel(parcel, flags)
        }
    }

    class PdaPurchaseOrderDetailCreator : Parcelable.Creator<PdaPurchaseOrderDetail> {
        override fun createFromParcel(parcel: Parcel): PdaPurchaseOrderDetail {
            val result: PdaBill? =
                if (parcel.readInt() == 0) null
                else parcelableCreator<PdaBill>().createFromParcel(parcel)
            return PdaPurchaseOrderDetail(result)
        }

        override fun newArray(size: Int): Array<PdaPurchaseOrderDetail?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PdaPurchaseOrderDetail> = PdaPurchaseOrderDetailCreator()
    }
}
