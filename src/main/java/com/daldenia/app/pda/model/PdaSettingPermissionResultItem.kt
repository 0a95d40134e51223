/*
 * Holds three nullable strings for one permission setting and writes them to a Parcel with no
 * presence flags, since Parcel strings carry null directly. The items are also written inline by
 * PdaSettingPermissionResult.
 */
package com.daldenia.app.pda.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ClassLevelMarker
import bean.Bean

@ClassLevelMarker
data class PdaSettingPermissionResultItem(var paramCode: String?,var paramValue:String?,var listData:String?):Parcelable,Bean {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paramCode)
        parcel.writeString(paramValue)
        parcel.writeString(listData)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PdaSettingPermissionResultItem> = object :Parcelable.Creator<PdaSettingPermissionResultItem>{
            override fun createFromParcel(parcel: Parcel): PdaSettingPermissionResultItem {
                // Reads paramCode, paramValue and listData in the same order writeToParcel wrote
                // them. Swapping the order on either side would silently exchange field values.
                return PdaSettingPermissionResultItem(parcel.readString(),parcel.readString(),parcel.readString())
            }

            override fun newArray(size: Int): Array<PdaSettingPermissionResultItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
