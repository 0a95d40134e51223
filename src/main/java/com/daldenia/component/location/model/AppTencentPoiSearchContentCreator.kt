/*
 * Rebuilds AppTencentPoiSearchContent from a Parcel by reading fields in the same order
 * writeToParcel wrote them, so both sides must change together.
 */
package com.daldenia.component.location.model

import android.os.Parcel
import android.os.Parcelable

class AppTencentPoiSearchContentCreator : Parcelable.Creator<AppTencentPoiSearchContent> {

    override fun createFromParcel(source: Parcel): AppTencentPoiSearchContent {
        // The flag is read first. Only when it is non-zero is the next int taken as status.
        val status = if (source.readInt() == 0) null else source.readInt()

        val message = source.readString()
        val request_id = source.readString()
        // This list becomes data. A 0 flag gives null; otherwise a size and then that many items
        // follow, so 1, 0 gives an empty list.
        val contents: ArrayList<AppLocationPoiInfo>? = if (source.readInt() == 0) null else {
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
        return AppTencentPoiSearchContent(
            status = status,
            message = message,
            request_id = request_id,
            data = contents
        )
    }

    override fun newArray(size: Int): Array<AppTencentPoiSearchContent?> {
        return arrayOfNulls(size)
    }
}
