/*
 * Holds three price-visibility flags and copies them through an Android Parcel by hand, writing
 * each flag as an Int and reading them back in the same order.
 */
package com.daldenia.app.pda.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ClassLevelMarker
import bean.Bean

@ClassLevelMarker
data class PdaUserPermissionResultNew(
    var showDcPrice: Boolean = false,//是否显示电采价格
    var showWsPrice: Boolean = false,//是否显示批发价格
    var showPuPrice: Boolean = false,//是否显示进货价格
) : Parcelable,Bean{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each flag is stored as 1 for true or 0 for false.
        parcel.writeInt(if(showDcPrice) 1 else 0)
        parcel.writeInt(if(showWsPrice) 1 else 0)
        parcel.writeInt(if(showPuPrice) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PdaUserPermissionResultNew> {
        override fun createFromParcel(parcel: Parcel): PdaUserPermissionResultNew {
            // Any nonzero Int reads as true, and the reads fill the constructor positionally, so
            // their order must match the writes above.
            return PdaUserPermissionResultNew(
                parcel.readInt()!=0,
                parcel.readInt()!=0,
                parcel.readInt()!=0,
            )
        }

        override fun newArray(size: Int): Array<PdaUserPermissionResultNew?> {
            return arrayOfNulls(size)
        }
    }
}
