/*
 * Reads an AppTencentPoiResut back from a Parcel in the same order that its writeToParcel produced
 * the data. First comes a flag and an optional coordinate, then the address string and a flag with
 * optional formatted addresses. After that come the two required nested objects, poi_count, and
 * finally a flag, a size and the items for pois. Each nested CREATOR consumes its own fields from
 * the shared Parcel position, so one mismatch shifts every later read.
 */
package com.daldenia.component.location.model

import android.os.Parcel
import android.os.Parcelable

class AppTencentPoiResutCreator : Parcelable.Creator<AppTencentPoiResut> {
    override fun createFromParcel(source: Parcel): AppTencentPoiResut {
        val location = if (source.readInt() == 0) null else
            AppLocationCoordinate.CREATOR.createFromParcel(source)

        val address = source.readString()

        val formatted_addresses =
            if (source.readInt() == 0) null else
                AppTencentPoiFormattedAddresses.CREATOR.createFromParcel(source)

        val address_component = AppLocationInfo.CREATOR.createFromParcel(source)

        val ad_info = AppTencentPoiAdInfo.CREATOR.createFromParcel(source)

        val poi_count = source.readInt()

        // A leading 0 gives null rather than an empty list. Otherwise the size sets the list's
        // capacity and drives the loop; for example, 1 followed by 3 reads three items.
        val pois: ArrayList<AppLocationPoiInfo>? = if (source.readInt() == 0) null else {
            val size = source.readInt()
            val result =
                ArrayList<AppLocationPoiInfo>(size)
            for (i in 0 until size) {
                result.add(
                    AppLocationPoiInfo.CREATOR.createFromParcel(source)
                )
            }
            result
        }


        return AppTencentPoiResut(
            location = location,
            address = address,
            formatted_addresses = formatted_addresses,
            address_component = address_component,
            ad_info = ad_info,
            poi_count = poi_count,
            pois = pois
        )
    }

    override fun newArray(size: Int): Array<AppTencentPoiResut?> {
        return arrayOfNulls(size)
    }
}
