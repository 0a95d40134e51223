/*
 * Holds a supplier's code and name and moves them through a Parcel as two nullable strings.
 * writeToParcel and the creator handle the fields in the same order, code then name, and that
 * order is the whole layout.
 */
package com.daldenia.app.pda.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ClassLevelMarker
import bean.Bean

@ClassLevelMarker
//供货商
data class PdaProvider(var supplierCode:String?,var supplierName:String?
) : Parcelable, Bean {

    /**
     * Returning 0 means the parcelled content holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null, so either field can be absent and will read back as null.
        parcel.writeString(supplierCode)
        parcel.writeString(supplierName)
    }

    class PdaProviderCreator : Parcelable.Creator<PdaProvider> {
        override fun createFromParcel(parcel: Parcel): PdaProvider {
            // Values are read in write order; swapping the two readString calls would swap code
            // and name.
            return PdaProvider(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PdaProvider?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PdaProvider> = PdaProviderCreator()
    }

}
