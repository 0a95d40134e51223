/*
 * Wraps an optional PdaPurchaseOrder so a page of purchase orders can go into a Parcel. A presence
 * int comes first. When that int is nonzero, the stream continues with PdaPurchaseOrder's own
 * record, which the creator reads through PdaPurchaseOrder.CREATOR.
 */
package com.daldenia.app.pda.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ClassLevelMarker
import bean.Bean

/**
 *采购订单列表数据
 */
@ClassLevelMarker
class PdaPurchaseOrderContent(
    var result: PdaPurchaseOrder?
) : Parcelable, Bean {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null writes 0 alone. A present order writes 1 and then its two flagged fields, so an
        // order with no pageCond and no list becomes 1, 0, 0.
        if (result == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            result!!.writeToParcel(parcel, flags)
        }
    }

    class PdaPurchaseOrderContentCreator : Parcelable.Creator<PdaPurchaseOrderContent> {
        override fun createFromParcel(parcel: Parcel): PdaPurchaseOrderContent {
            val result: PdaPurchaseOrder? =
                if (parcel.readInt() == 0) null
                else PdaPurchaseOrder.CREATOR.createFromParcel(parcel)
            return PdaPurchaseOrderContent(result)
        }

        override fun newArray(size: Int): Array<PdaPurchaseOrderContent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PdaPurchaseOrderContent> = PdaPurchaseOrderContentCreator()
    }
}
