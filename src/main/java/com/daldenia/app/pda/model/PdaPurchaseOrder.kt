/*
 * Holds one page of purchase orders, made of a PdaBillTotalNum and a list of PdaBill, and flattens
 * both into a Parcel. Each field gets its own presence int, pageCond first and list second, and
 * the creator reads them in that order. pageCond is rebuilt through PdaBillTotalNum.CREATOR. The
 * list items follow a count and are rebuilt with the kotlinx.parcelize parcelableCreator for
 * PdaBill.
 */
package com.daldenia.app.pda.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import app.parcel.ClassLevelMarker
import bean.Bean

/**
 * 采购订单列表
 */
@ClassLevelMarker
class PdaPurchaseOrder(
    var pageCond: PdaBillTotalNum?,
    var list: List<PdaBill>?
) : Parcelable, Bean {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Two null fields produce just 0, 0. A present pageCond with an empty list produces 1, the
        // pageCond record, 1, 0.
        if (pageCond == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pageCond!!.writeToParcel(parcel, flags)
        }
        // The list block must stay after pageCond's record, because the reader expects it in that
        // position.
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list!!.size)
            for (item in list!!) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    class PdaPurchaseOrderCreator : Parcelable.Creator<PdaPurchaseOrder> {
        override fun createFromParcel(parcel: Parcel): PdaPurchaseOrder {
            val pageCond: PdaBillTotalNum? =
                if (parcel.readInt() == 0) null
                else PdaBillTotalNum.CREATOR.createFromParcel(parcel)
            val list: List<PdaBill>? =
                if (parcel.readInt() == 0) null
                else {
                    // The count is read before the items and sets how many PdaBill records are
                    // consumed.
                    val size = parcel.readInt()
                    ArrayList<PdaBill>(size).apply {
                        for (i in 0 until size) {
                            // parcelableCreator is a reified lookup of PdaBill's CREATOR, so
                            // PdaBill must be a Parcelable that has one.
                            add(parcelableCreator<PdaBill>().createFromParcel(parcel))
                        }
                    }
                }
            return PdaPurchaseOrder(pageCond, list)
        }

        override fun newArray(size: Int): Array<PdaPurchaseOrder?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PdaPurchaseOrder> = PdaPurchaseOrderCreator()
    }
}
