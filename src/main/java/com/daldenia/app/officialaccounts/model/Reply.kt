/*
 * Models a reply with its counts, text, timestamp and author, and serializes it field by field to
 * an Android Parcel. createFromParcel reads values in the same order writeToParcel writes them.
 * The nullable Int, Long and User fields carry a leading presence flag, and the author is nested
 * inline through User's own parceling.
 */
package com.daldenia.app.officialaccounts.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ClassLevelMarker
import bean.Bean

@ClassLevelMarker
data class Reply(
    var reply_id: Int?,
    var up_num: Int = 0,
    var up_status: Int = 1,
    var content: String?,
    var created_at: Long?,
    var reply_user: User?
) : Parcelable ,Bean {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        reply_id.run {
            if (this == null)parcel.writeInt(0)
            else{
                parcel.writeInt(1)
                parcel.writeInt(this)
            }
        }
        parcel.writeInt(up_num)
        parcel.writeInt(up_status)
        parcel.writeString(content)
        created_at.run {
            if (this == null)parcel.writeInt(0)
            else{
                parcel.writeInt(1)
                parcel.writeLong(this)
            }
        }
        reply_user.run {
            if (this == null)parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                // The author's fields follow its flag directly, so the reader must call
                // User.createFromParcel at this same point in the sequence.
                writeToParcel(parcel,flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Reply> {
        override fun createFromParcel(parcel: Parcel): Reply {
            // Example: a null reply_id writes a single 0, and reading that 0 yields null without
            // consuming more; a reply_id of 5 writes 1 then 5.
            return Reply(
                parcel.readInt().run { if (this == 0)null else parcel.readInt() },
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt().run { if (this == 0)null else parcel.readLong() },
                parcel.readInt().run { if (this == 0)null else User.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<Reply?> {
            return arrayOfNulls(size)
        }
    }
}
