/*
 * Holds four nullable text fields for one goods price entry and lets Android pass it between
 * components as a Parcel, writing and reading the fields as strings in one fixed order.
 */
package com.daldenia.app.pda.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ClassLevelMarker
import bean.Bean

@ClassLevelMarker
data class PdaGoodsPrice(

    var goodsCode: String?,
    var purchPrice: String?,
    var deptCode: String?,
    var oldPrice: String?
) : Bean, Parcelable {
    companion object CREATOR : Parcelable.Creator<PdaGoodsPrice> {
        /**
         * Reads the strings back in the order writeToParcel wrote them; swapping two reads would
         * silently put values into the wrong fields.
         */
        override fun createFromParcel(parcel: Parcel): PdaGoodsPrice {
            return PdaGoodsPrice(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PdaGoodsPrice?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(goodsCode)
        parcel.writeString(purchPrice)
        parcel.writeString(deptCode)
        parcel.writeString(oldPrice)
    }
}
