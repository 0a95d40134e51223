/*
 * Models a Tencent district lookup response with a status, a message, a data version and a list of
 * district groups, and parcels it by hand. writeToParcel and the creator handle the fields in one
 * fixed order, so a change on either side must be made the same way on the other.
 */
package com.daldenia.component.location.tencent

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ClassLevelMarker
import bean.Bean

@ClassLevelMarker
data class AppLocationTencentDistrictContent(
        var status: Int? = null,
        var message: String? = null,
        var data_version: String? = null,
        var result: List<List<AppLocationTencentDistrict>>? = null
) : Bean, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A 0 or 1 flag comes before status so that null survives the round trip; the value
        // follows only after a 1.
        if (status == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(status as Int)
        }
        out.writeString(message)
        out.writeString(data_version)
        // Result is laid out as a presence flag, the outer count, then for each group its size
        // followed by each district's own data; for example, groups of 3 and 1 give 1, 2, 3, three
        // districts, 1, one district.
        if (result == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(result!!.size)
            for (i in result!!.indices) {
                out.writeInt(result!![i].size)
                for (j in result!![i].indices) {
                    result!![i][j].writeToParcel(out, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppLocationTencentDistrictContent> = AppLocationTencentDistrictContentCreator()
    }

    class AppLocationTencentDistrictContentCreator : Parcelable.Creator<AppLocationTencentDistrictContent> {
        override fun createFromParcel(`in`: Parcel): AppLocationTencentDistrictContent {
            // Reads in the same order the writer used: the flag, then the value only if the flag
            // is nonzero.
            val status: Int? = if (`in`.readInt() == 0) null else `in`.readInt()
            val message = `in`.readString()
            val data_version = `in`.readString()
            var result: ArrayList<ArrayList<AppLocationTencentDistrict>>? = null
            if (`in`.readInt() != 0) {
                val outerSize = `in`.readInt()
                result = ArrayList(outerSize)
                for (i in 0 until outerSize) {
                    val innerSize = `in`.readInt()
                    val districts: ArrayList<AppLocationTencentDistrict> = ArrayList(innerSize)
                    for (j in 0 until innerSize) {
                        // Each district reads back exactly the single int its writer wrote.
                        districts.add(AppLocationTencentDistrict.CREATOR.createFromParcel(`in`))
                    }
                    result.add(districts)
                }
            }
            return AppLocationTencentDistrictContent(status, message, data_version, result)
        }

        override fun newArray(size: Int): Array<AppLocationTencentDistrictContent?> {
            return arrayOfNulls(size)
        }
    }
}
