/*
 * Lets a comment, with its author and replies, travel through an Android Parcel: writeToParcel
 * flattens the fields in declaration order and CommentInfoCreator rebuilds them by reading the
 * same sequence back. Nested User and Reply records are written inline by their own parcel code,
 * so the stream stays aligned only if each one reads exactly what it wrote.
 */
package com.daldenia.app.officialaccounts.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ClassLevelMarker

// 可空字段在写入前先写一个 0/1 标记，读取时按同样顺序解析
@ClassLevelMarker
data class CommentInfo (
    var comment_id: Int?,
    var mp_account_id: Long?,
    var tenant_id: Long?,
    var object_type: Long?,
    var object_id: String?,
    var content: String?,
    var comment_user: User?,
    var created_at: Long,
    var repley: List<Reply>?,
    var up_num: Int? = 0,
    var up_status: Int = 0
): Parcelable, bean.Bean {
    class CommentInfoCreator : Parcelable.Creator<CommentInfo> {
        /**
         * Reads in the same order that writeToParcel writes. A marker of 0 yields null, and any
         * other value means the payload follows, so reading one field out of turn shifts every
         * later value.
         */
        override fun createFromParcel(parcel: Parcel): CommentInfo {
            val comment_id = if (parcel.readInt() == 0) null else  parcel.readInt()
            val mp_account_id = if (parcel.readInt() == 0) null else parcel.readLong()
            val tenant_id = if (parcel.readInt() == 0) null else parcel.readLong()
            val object_type = if (parcel.readInt() == 0) null else parcel.readLong()
            val object_id = parcel.readString()
            val content = parcel.readString()
            val comment_user = if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel)
            val created_at = parcel.readLong()
            // A null list and an empty list stay distinct: 0 gives null, while 1 followed by a
            // count of 0 gives an empty list. For example, two replies arrive as 1, 2, then two
            // Reply records.
            val repley = if (parcel.readInt() == 0) null
                else mutableListOf<Reply>().apply {
                for (i in 0 until parcel.readInt()) {
                    add(Reply.CREATOR.createFromParcel(parcel))
                }
            }
            val up_num = if (parcel.readInt() == 0) null else  parcel.readInt()
            val up_status = parcel.readInt()

            return CommentInfo(comment_id, mp_account_id, tenant_id, object_type, object_id, content, comment_user, created_at, repley, up_num, up_status)
        }

        override fun newArray(size: Int): Array<CommentInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentInfo> = CommentInfoCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (comment_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(comment_id!!)
        }
        if (mp_account_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(mp_account_id!!)
        }
        if (tenant_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(tenant_id!!)
        }
        if (object_type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(object_type!!)
        }
        // The strings skip the marker because Parcel.writeString records null itself and
        // readString returns it.
        parcel.writeString(object_id)
        parcel.writeString(content)
        if (comment_user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            comment_user!!.writeToParcel(parcel, flags)
        }
        parcel.writeLong(created_at)
        if (repley == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(repley!!.size)
            repley!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (up_num == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(up_num!!)
        }
        // up_status is non-nullable and, like created_at, is written without a marker; it is the
        // last value the creator reads.
        parcel.writeInt(up_status)
    }

}
