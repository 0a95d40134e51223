/*
 * Holds a cover image's width, height and url as a JsParam that can also cross process or
 * component boundaries through an Android Parcel. The nested creator rebuilds a bean from a parcel
 * by reading fields in the same order writeToParcel wrote them.
 */
package com.quarinex.decoration.marketing.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import params.JsParam
import app.parcel.ClassLevelMarker

@ClassLevelMarker
class CoverImgBean : JsParam,Parcelable {
    var width = 0
    var height = 0
    var url: String? = null
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A leading int, then width, height and url go into the parcel. createFromParcel must read
     * exactly those, so change both together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeString(url)
    }

    class CoverImgBeanCreator : Creator<CoverImgBean> {
        override fun createFromParcel(source: Parcel): CoverImgBean {

            // Reads and discards the leading int that writeToParcel writes; its value is never
            // checked.
            source.readInt()
            val bean = CoverImgBean()
            bean.width = source.readInt()
            bean.height = source.readInt()
            bean.url = source.readString()
            return bean
        }

        override fun newArray(size: Int): Array<CoverImgBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable lookup needs.
         */
        @JvmField
        val CREATOR: Creator<CoverImgBean> = CoverImgBeanCreator()
    }
}
