/*
 * Rebuilds AppTencentPoiFormattedAddresses from a Parcel by reading its two strings in the order
 * writeToParcel wrote them.
 */
package com.daldenia.component.location.model

import android.os.Parcel
import android.os.Parcelable

class AppTencentPoiFormattedAddressesCreator:Parcelable.Creator<AppTencentPoiFormattedAddresses> {
    override fun createFromParcel(source: Parcel) = AppTencentPoiFormattedAddresses(
        recommend = source.readString(),
        rough = source.readString()
    )

    /**
     * Returns an array of the requested size with every slot null.
     */
    override fun newArray(size: Int): Array<AppTencentPoiFormattedAddresses?> {
        return arrayOfNulls(size)
    }
}
