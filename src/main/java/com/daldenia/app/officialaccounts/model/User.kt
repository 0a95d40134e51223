/*
 * Holds a nullable id, avatar and name and parcels them in a fixed order: the id with its presence
 * flag, then avatar, then name. Reply embeds this layout inline, so changing it also changes Reply
 * parcels.
 */
package com.daldenia.app.officialaccounts.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ClassLevelMarker
import bean.Bean

@ClassLevelMarker
data class User(
    var id: Int?,
    var avatar: String?,
    var name: String?,
) : Parcelable, Bean {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null id is written as a single 0 flag; otherwise flag 1 followed by the id
        id.run {
            if (this == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(this)
            }
        }
        parcel.writeString(avatar)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(
                parcel.readInt().run { if (this == 0)null else parcel.readInt() },
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}
