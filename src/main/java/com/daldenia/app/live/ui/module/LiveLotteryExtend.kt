/*
 * Parcelable wrapper around one nullable reward_type integer. writeToParcel emits a presence flag,
 * 0 for null and 1 otherwise, then the value only when it is present. The creator reads the flag
 * first, so the two sides must keep this order.
 */
package com.daldenia.app.live.ui.module

import android.os.Parcel
import android.os.Parcelable
import bean.Bean
import app.parcel.ClassLevelMarker

@ClassLevelMarker
data class LiveLotteryExtend(
    var reward_type: Int?,

    ) : Parcelable, Bean {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (reward_type == null) 0 else 1)
        reward_type?.let { dest.writeInt(it) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveLotteryExtend> = LiveLotteryExtendCreator()
    }

    class LiveLotteryExtendCreator : Parcelable.Creator<LiveLotteryExtend> {
        override fun createFromParcel(source: Parcel): LiveLotteryExtend {
            // With flag 0 the second readInt is skipped, so a null writes and consumes exactly one
            // int.
            return LiveLotteryExtend(
                if (source.readInt() == 0) null else source.readInt(),
            )
        }

        override fun newArray(size: Int): Array<LiveLotteryExtend?> {
            return arrayOfNulls(size)
        }

    }

}
