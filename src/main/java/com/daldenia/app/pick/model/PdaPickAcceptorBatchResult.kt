/*
 * Carries an optional list of PdaPickAcceptorBatch records through a Parcel as a presence flag,
 * then an element count, then each element's fields back to back. PdaPickAcceptorBatchContent
 * nests it, and the elements are rebuilt with PdaPickAcceptorBatch.CREATOR in list order.
 */
package com.daldenia.app.pick.model

import android.os.Parcelable
import app.parcel.ClassLevelMarker
import bean.Bean

@ClassLevelMarker

data class PdaPickAcceptorBatchResult(
        var list: List<PdaPickAcceptorBatch>? = null
) : Parcelable, Bean

 {
    
    override fun describeContents(): Int = 0
    
    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        var `list$value` = list
        if(`list$value`!= null) {
            // A list of two writes 1, 2 and then both elements; an empty list writes 1, 0 and
            // comes back as an empty list rather than null.
            dest.writeInt(1)
            dest.writeInt(`list$value`.size)
            // Elements carry no null flag of their own, since the list type allows no null
            // entries.
            `list$value`.forEach {
                    value->value.writeToParcel(dest, flags)
                }
        } else {
            dest.writeInt(0)
        }
    }
    
    class PdaPickAcceptorBatchResultCreator : android.os.Parcelable.Creator<PdaPickAcceptorBatchResult> {
        
        override fun createFromParcel(source: android.os.Parcel): PdaPickAcceptorBatchResult {
            val list = source.readInt().let { 
                        if(it == 0) {
                            null
                        } else {
                            val size = source.readInt()
                            // Capacity is preset to the count, and repeat reads exactly that many
                            // elements, so the parcel position ends where the writer stopped.
                            kotlin.collections.ArrayList<PdaPickAcceptorBatch>(size).apply {
                                repeat(size){
                                    this += PdaPickAcceptorBatch.CREATOR.createFromParcel(source)
                                }
                            }
                        }
                    }
            return PdaPickAcceptorBatchResult(
            	list = list
            )
        }
        
        override fun newArray(size: Int): Array<PdaPickAcceptorBatchResult?> {
            return kotlin.arrayOfNulls(size)
        }
        
    }
    
    companion object {
        
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<PdaPickAcceptorBatchResult> = PdaPickAcceptorBatchResultCreator()
    }
    
}
