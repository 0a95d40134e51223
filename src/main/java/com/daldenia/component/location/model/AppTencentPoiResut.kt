/*
 * Carries a coordinate, address strings, address components, ad_info, a poi count and a list of
 * AppLocationPoiInfo, and flattens them into a Parcel for AppTencentPoiResutCreator to read back.
 * Nested objects write their own fields inline at the current Parcel position, so the order of
 * writes here must match the creator's reads step for step.
 */
package com.daldenia.component.location.model

import android.os.Parcel
import android.os.Parcelable
import bean.Bean
import app.parcel.ClassLevelMarker

@ClassLevelMarker
data class AppTencentPoiResut(
    var location: AppLocationCoordinate?,
    var address: String?,
    var formatted_addresses: AppTencentPoiFormattedAddresses?,
    var address_component: AppLocationInfo,
    var ad_info: AppTencentPoiAdInfo,
    var poi_count: Int,
    var pois: List<AppLocationPoiInfo>?
) : Bean, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are preceded by a flag: 0 for null, 1 for present
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (location == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The creator reads this flag before it calls AppLocationCoordinate.CREATOR.
            location?.writeToParcel(dest, flags)
        }
        dest.writeString(this.address)
        if (formatted_addresses == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            formatted_addresses?.writeToParcel(dest, flags)
        }
        // address_component and ad_info are non-null types, so they are written without a flag and
        // read back unconditionally.
        address_component.writeToParcel(dest, flags)
        ad_info.writeToParcel(dest, flags)
        // poi_count is written separately and is not taken from pois, so the two values can
        // differ.
        dest.writeInt(this.poi_count)
        if (pois == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size comes before the elements so the reader knows how many to read. For
            // example, two pois write 1, then 2, then both items.
            dest.writeInt(pois?.size ?: 0)
            pois?.forEach { content ->
                content.writeToParcel(dest, flags)
            }
        }

    }

    companion object CREATOR : Parcelable.Creator<AppTencentPoiResut> by AppTencentPoiResutCreator()
}
