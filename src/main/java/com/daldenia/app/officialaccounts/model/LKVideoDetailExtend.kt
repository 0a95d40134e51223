/*
 * Holds the extension part of video content, a list of video media plus a text field, and
 * serializes it into a Parcel; LKVideoDetailContent writes it inline and reads it back through
 * this CREATOR.
 */
package com.daldenia.app.officialaccounts.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ClassLevelMarker
import bean.Bean

@ClassLevelMarker
data class LKVideoDetailExtend(
    var video_url: ArrayList<LKVideoDetailMedia>?,
    var content:String?
) : Parcelable, Bean {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0 flag stands for a null list; otherwise the flag, the size and each media entry
        // follow, so an empty list writes 1 then 0 and reads back as an empty list, not null.
        if (video_url==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(video_url!!.size)
            for (media in video_url!!) {
                media.writeToParcel(parcel, flags)
            }
        }

        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LKVideoDetailExtend> {
        override fun createFromParcel(parcel: Parcel): LKVideoDetailExtend {
            return LKVideoDetailExtend(
                parcel.readInt().let {
                    if (it==0) null else {
                        val size = parcel.readInt()
                        val list: ArrayList<LKVideoDetailMedia> = ArrayList(size)
                        for (i in 0 until size) {
                            list.add(LKVideoDetailMedia.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }},
                parcel.readString()

            )
        }

        override fun newArray(size: Int): Array<LKVideoDetailExtend?> {
            return arrayOfNulls(size)
        }
    }
}
