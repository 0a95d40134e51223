/*
 * Parcelable lottery history entry holding user, tenant, store, reward, grant, status and receiver
 * fields, plus a display helper for the tenant name. writeToParcel and the creator walk all
 * fifteen fields in one fixed order. Nullable numbers carry a presence flag, and strings are
 * written directly.
 */
package com.daldenia.app.live.ui.module

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import bean.Bean
import app.common.boldSpan
import app.parcel.ClassLevelMarker

@ClassLevelMarker
data class LiveLotteryHistoryItem(
    var id: Long?,
    var uuid: String?,
    var nick_name: String?,
    var tenant_name: String?,

    var store_code: String?,
    var tenant_id: Long?,
    var platform_code: String?,
    var reward_type: Int?,
    var grant_type: Int?,

    var phone: String?,
    var avatar: String?,
    var status: Int?,
    var receiver: String?,
    var receiver_addr_detail: String?,
    var receiver_phone: String?,

    ) : Parcelable, Bean {
    /**
     * The prefix and its trailing space take three characters, so offsets 3 to text.length give
     * boldSpan only the tenant name. When tenant_name is null the text has length 3, and the range
     * is the empty 3..3.
     */
    fun tenantNameText(): SpannableString {
        val text = "来自 ${tenant_name ?: ""}"
        return text.boldSpan(3, text.length)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel has no null for primitives, so each nullable number is written as a 0/1 flag plus
        // the value when present. For example, a null id writes just 0, while id 42 writes 1 and
        // then 42.
        dest.writeInt(if (id == null) 0 else 1)
        id?.let { dest.writeLong(it) }
        // writeString records a null string by itself, so strings need no separate flag.
        dest.writeString(uuid)
        dest.writeString(nick_name)
        dest.writeString(tenant_name)

        dest.writeString(store_code)
        dest.writeInt(if (tenant_id == null) 0 else 1)
        tenant_id?.let { dest.writeLong(it) }
        dest.writeString(platform_code)
        dest.writeInt(if (reward_type == null) 0 else 1)
        reward_type?.let { dest.writeInt(it) }
        dest.writeInt(if (grant_type == null) 0 else 1)
        grant_type?.let { dest.writeInt(it) }

        dest.writeString(phone)
        dest.writeString(avatar)
        dest.writeInt(if (status == null) 0 else 1)
        status?.let { dest.writeInt(it) }
        dest.writeString(receiver)
        dest.writeString(receiver_addr_detail)
        dest.writeString(receiver_phone)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveLotteryHistoryItem> = LiveLotteryHistoryItemCreator()
    }

    class LiveLotteryHistoryItemCreator : Parcelable.Creator<LiveLotteryHistoryItem> {
        override fun createFromParcel(source: Parcel): LiveLotteryHistoryItem {
            // Arguments are evaluated left to right, so these reads must follow writeToParcel's
            // order exactly. Adding or reordering a field on one side only would shift every later
            // value.
            return LiveLotteryHistoryItem(
                if (source.readInt() == 0) null else source.readLong(),
                source.readString(),
                source.readString(),
                source.readString(),

                source.readString(),
                if (source.readInt() == 0) null else source.readLong(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),

                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
            )
        }

        override fun newArray(size: Int): Array<LiveLotteryHistoryItem?> {
            return arrayOfNulls(size)
        }

    }

}
