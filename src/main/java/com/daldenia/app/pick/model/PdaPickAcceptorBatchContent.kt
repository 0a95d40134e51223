/*
 * Wraps an optional PdaPickAcceptorBatchResult so it can be passed as one Parcelable. It writes a
 * presence flag before the nested result's own fields and reads them back through that result's
 * CREATOR.
 */
package com.daldenia.app.pick.model

import android.os.Parcelable
import app.parcel.ClassLevelMarker
import bean.Bean

@ClassLevelMarker

data class PdaPickAcceptorBatchContent(
        var result: PdaPickAcceptorBatchResult? = null
) : Parcelable, Bean

 {
    
    override fun describeContents(): Int = 0
    
    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        var `result$value` = result
        if(`result$value`!= null) {
            dest.writeInt(1)
            // The nested result writes its fields straight into the same parcel with no length
            // prefix, so the reader must consume exactly what was written.
            `result$value`.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
    }
    
    class PdaPickAcceptorBatchContentCreator : android.os.Parcelable.Creator<PdaPickAcceptorBatchContent> {
        
        override fun createFromParcel(source: android.os.Parcel): PdaPickAcceptorBatchContent {
            // A 0 flag yields a null result without reading further; otherwise the nested creator
            // reads from the current position.
            val result = source.readInt().let { 
                        if(it == 0) {
                            null
                        } else {
                            PdaPickAcceptorBatchResult.CREATOR.createFromParcel(source)
                        }
                    }
            return PdaPickAcceptorBatchContent(
            	result = result
            )
        }
        
        override fun newArray(size: Int): Array<PdaPickAcceptorBatchContent?> {
            return kotlin.arrayOfNulls(size)
        }
        
    }
    
    companion object {
        
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<PdaPickAcceptorBatchContent> = PdaPickAcceptorBatchContentCreator()
    }
    
}
