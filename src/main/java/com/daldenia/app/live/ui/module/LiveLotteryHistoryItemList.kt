/*
 * Parcelable holder for a nullable list of LiveLotteryHistoryItem. Writing emits a presence flag,
 * then the element count, then each item's fields in list order. Reading mirrors this and rebuilds
 * an ArrayList of that size through LiveLotteryHistoryItem.CREATOR.
 */
package com.daldenia.app.live.ui.module

import android.os.Parcel
import android.os.Parcelable
import bean.Bean
import app.parcel.ClassLevelMarker

@ClassLevelMarker
data class LiveLotteryHistoryItemList(
    var list: List<LiveLotteryHistoryItem>?

    ) : Parcelable, Bean {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (list == null) 0 else 1)
        if (list != null) {
            // The count goes first so the reader knows how many items to decode. An empty list
            // writes flag 1 and count 0, and it comes back as an empty list, not null.
            dest.writeInt(list!!.size)
            list!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveLotteryHistoryItemList> = LiveLotteryHistoryItemListCreator()
    }

    class LiveLotteryHistoryItemListCreator : Parcelable.Creator<LiveLotteryHistoryItemList> {
        override fun createFromParcel(source: Parcel): LiveLotteryHistoryItemList {
            return LiveLotteryHistoryItemList(
                if (source.readInt() == 0) null else {
                    val size = source.readInt()
                    // Each item is read through the item creator, so this loop relies on that
                    // class's field order.
                    ArrayList<LiveLotteryHistoryItem>(size).apply {
                        for (i in 0 until size) {
                            add(LiveLotteryHistoryItem.CREATOR.createFromParcel(source))
                        }
                    }
                },
            )
        }

        override fun newArray(size: Int): Array<LiveLotteryHistoryItemList?> {
            return arrayOfNulls(size)
        }

    }

}
