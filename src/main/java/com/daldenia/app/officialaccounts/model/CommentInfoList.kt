/*
 * Carries a page of comments together with its Paginate record through a Parcel. The optional list
 * is written as a presence marker, a count and each CommentInfo in turn, then the Paginate record
 * follows, and the creator reads all of it back in that same order.
 */
package com.daldenia.app.officialaccounts.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ClassLevelMarker

@ClassLevelMarker
data class CommentInfoList(
    var list: List<CommentInfo>?,
    var paginate: Paginate

) : Parcelable, bean.Bean {
    class CommentInfoListCreator : Parcelable.Creator<CommentInfoList> {
        override fun createFromParcel(parcel: Parcel): CommentInfoList {

            // A null list is a single 0; otherwise the stream holds 1, the size, then each
            // comment, so an empty list comes back empty rather than null.
            val list = if (parcel.readInt() == 0) null else
                 mutableListOf<CommentInfo>().apply {
                for (i in 0 until parcel.readInt()) {
                    add(CommentInfo.CREATOR.createFromParcel(parcel))
                }
            }

            val paginate = Paginate.CREATOR.createFromParcel(parcel)
            return CommentInfoList(list, paginate)
        }

        override fun newArray(size: Int): Array<CommentInfoList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentInfoList> = CommentInfoListCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list!!.size)
            list!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // paginate is non-null, so it is written last with no marker.
        paginate.writeToParcel(parcel, flags)
    }

}
