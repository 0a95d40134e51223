/*
 * Carries a level name and level id as a data class that is both a Bean and Parcelable. It writes
 * and reads the two strings in a fixed order.
 */
package com.quarinex.decoration.marketing.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import bean.Bean
import app.parcel.ClassLevelMarker

@ClassLevelMarker
data class MemberLevelOrTypeResp(var levelName :String?=null,var levelId :String?=null):Bean
    ,Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(levelName)
        dest.writeString(levelId)
    }

    class MemberLevelOrTypeRespCreator : Creator<MemberLevelOrTypeResp> {
        override fun createFromParcel(source: Parcel): MemberLevelOrTypeResp {
            // Kotlin evaluates arguments left to right, so the first read fills levelName and the
            // second fills levelId, matching writeToParcel.
            return MemberLevelOrTypeResp(source.readString(),source.readString())
        }

        override fun newArray(size: Int): Array<MemberLevelOrTypeResp?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Creator<MemberLevelOrTypeResp> = MemberLevelOrTypeRespCreator()
    }
}
