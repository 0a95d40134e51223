/*
 * Carries a numeric code and an optional message between Android components through a Parcel, with
 * the field order shared by writeToParcel and createFromParcel.
 */
package com.daldenia.app.pda.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ClassLevelMarker
import bean.Bean

/**
 * When no code is given it defaults to -1, which matches none of the FINISH, SAVE or CHECk
 * constants below.
 */
@ClassLevelMarker
data class PdaResult(var code: Int =-1,var message:String?=null):Parcelable,Bean {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(message)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PdaResult> = object : Parcelable.Creator<PdaResult> {
            override fun createFromParcel(parcel: Parcel): PdaResult {
                // Reads back in write order: the int code first, then the nullable message.
                return PdaResult(parcel.readInt(),parcel.readString())
            }

            override fun newArray(size: Int): Array<PdaResult?> {
                return arrayOfNulls(size)
            }
        }
        const val FINISH=1;//单据已完成
        const val SAVE=2;//单据在保存状态
        const val CHECk=3;//单据在审核中
    }
}
