/*
 * Wraps a nullable list of permission setting items for Parcel transfer. The list is written as a
 * presence flag, then its size, then each item's fields back to back. createFromParcel reads them
 * in that same order into a new ArrayList.
 */
package com.daldenia.app.pda.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ClassLevelMarker
import bean.Bean

@ClassLevelMarker
data class PdaSettingPermissionResult(var result: MutableList<PdaSettingPermissionResultItem>?):Parcelable,Bean {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (result == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            val result= result!!
            // The size comes before the items so the reader knows how many item records to
            // consume. An empty list writes flag 1 and size 0, and it is read back as an empty
            // list rather than null.
            parcel.writeInt(result.size)
            result.forEach {
                it.writeToParcel(parcel,flags)
            }
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PdaSettingPermissionResult> = object :Parcelable.Creator<PdaSettingPermissionResult>{
            override fun createFromParcel(parcel: Parcel): PdaSettingPermissionResult {
                if(parcel.readInt()==0){
                    return PdaSettingPermissionResult(null)
                }else{
                    val length=parcel.readInt()
                    val result= ArrayList<PdaSettingPermissionResultItem>(length)
                    for (i in 0 until length){
                        result.add(PdaSettingPermissionResultItem.CREATOR.createFromParcel(parcel))
                    }
                    return PdaSettingPermissionResult(result)
                }
            }

            override fun newArray(size: Int): Array<PdaSettingPermissionResult?> {

                return arrayOfNulls(size)
            }
        }
    }
}
