/*
 * Holds four optional strings for a recommendation (avatar, text, video, img) as a parcelable
 * JsParam data class. Its write order and the creator's read order must stay the same.
 */
package com.quarinex.decoration.marketing.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import params.JsParam
import app.parcel.ClassLevelMarker

@ClassLevelMarker
data class  RecommendData (var avatar:String?=null,var text:String?=null,var video: String?=null,var img:String?=null):JsParam,Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(avatar)
        dest.writeString(text)
        dest.writeString(video)
        dest.writeString(img)
    }

    class RecommendDataCreator : Creator<RecommendData> {
        override fun createFromParcel(source: Parcel): RecommendData {
            // Arguments are read left to right, so avatar, text, video and img come back in the
            // order writeToParcel wrote them.
            return RecommendData(source.readString(),source.readString(),source.readString(),source.readString())
        }

        override fun newArray(size: Int): Array<RecommendData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Creator<RecommendData> = RecommendDataCreator()
    }


}
