/*
 * Carries a total count as an Int and round-trips it through an Android Parcel, written by
 * writeToParcel and read back by the CREATOR companion.
 */
package com.daldenia.app.officialaccounts.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ClassLevelMarker
import bean.Bean

@ClassLevelMarker
data class Paginate(var total: Int = 0) : Parcelable, Bean {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(total)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Paginate> {
        override fun createFromParcel(parcel: Parcel): Paginate {
            // A parcel from writeToParcel holds exactly one Int, so a single readInt restores
            // total.
            return Paginate(
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Paginate?> {
            return arrayOfNulls(size)
        }
    }

}
