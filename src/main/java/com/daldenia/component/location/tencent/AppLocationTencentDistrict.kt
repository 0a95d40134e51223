/*
 * Extends a district model with a cidx index list and gives it its own Parcelable writer and
 * creator, which must stay paired: the writer emits exactly one int and no field values, and the
 * creator consumes that int and returns a default instance.
 */
package com.daldenia.component.location.tencent

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ClassLevelMarker
import com.daldenia.component.location.model.AppLocationDistrict

@ClassLevelMarker
class AppLocationTencentDistrict : AppLocationDistrict(){
    var cidx: List<Int>? = null

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppLocationTencentDistrict> = AppLocationTencentDistrictCreator()
    }

    class AppLocationTencentDistrictCreator : Parcelable.Creator<AppLocationTencentDistrict> {
        override fun createFromParcel(`in`: Parcel): AppLocationTencentDistrict {
            // Consumes the single int written above so the parcel position stays aligned for
            // whatever is read next.
            `in`.readInt()
            val _instance = AppLocationTencentDistrict()
            return _instance
        }

        override fun newArray(size: Int): Array<AppLocationTencentDistrict?> {
            return arrayOfNulls(size)
        }
    }
}
