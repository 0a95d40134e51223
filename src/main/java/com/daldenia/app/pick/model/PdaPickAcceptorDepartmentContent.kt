/*
 * Wraps an optional PdaPickAcceptorDepartmentResult for Parcel transfer. It writes 1 followed by
 * the result's fields when a result is present, and a single 0 when it is absent.
 */
package com.daldenia.app.pick.model

import android.os.Parcelable
import app.parcel.ClassLevelMarker
import bean.Bean

@ClassLevelMarker

data class PdaPickAcceptorDepartmentContent(
        var result: PdaPickAcceptorDepartmentResult? = null
) : Parcelable, Bean

 {
    
    override fun describeContents(): Int = 0
    
    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        var `result$value` = result
        if(`result$value`!= null) {
            dest.writeInt(1)
            // The result writes into this same parcel, so its bytes follow the flag directly and
            // are read back by PdaPickAcceptorDepartmentResult.CREATOR at that position.
            `result$value`.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
    }
    
    class PdaPickAcceptorDepartmentContentCreator : android.os.Parcelable.Creator<PdaPickAcceptorDepartmentContent> {
        
        override fun createFromParcel(source: android.os.Parcel): PdaPickAcceptorDepartmentContent {
            // Only a 0 flag produces null; any other value passes the parcel on to the nested
            // creator.
            val result = source.readInt().let { 
                        if(it == 0) {
                            null
                        } else {
                            PdaPickAcceptorDepartmentResult.CREATOR.createFromParcel(source)
                        }
                    }
            return PdaPickAcceptorDepartmentContent(
            	result = result
            )
        }
        
        override fun newArray(size: Int): Array<PdaPickAcceptorDepartmentContent?> {
            // Returns an array of nulls of the requested size, which the Creator contract expects
            // to be filled later.
            return kotlin.arrayOfNulls(size)
        }
        
    }
    
    companion object {
        
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<PdaPickAcceptorDepartmentContent> = PdaPickAcceptorDepartmentContentCreator()
    }
    
}
