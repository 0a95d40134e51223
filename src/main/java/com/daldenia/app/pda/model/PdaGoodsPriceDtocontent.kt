/*
 * Carries one optional result object through a Parcel, writing a 0 or 1 presence flag before it so
 * the reader knows whether to build the nested result.
 */
package com.daldenia.app.pda.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ClassLevelMarker
import bean.Bean

@ClassLevelMarker
data class PdaGoodsPriceDtocontent(
    var result: PdaGoodsPriceDtoResult?
) : Bean, Parcelable {
    companion object CREATOR : Parcelable.Creator<PdaGoodsPriceDtocontent> {
        override fun createFromParcel(parcel: Parcel): PdaGoodsPriceDtocontent {
            return PdaGoodsPriceDtocontent(
                if (parcel.readInt() == 0) null
                else PdaGoodsPriceDtoResult.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PdaGoodsPriceDtocontent?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val result = this.result
        if (result == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            result.writeToParcel(parcel, flags)
        }
    }
}
