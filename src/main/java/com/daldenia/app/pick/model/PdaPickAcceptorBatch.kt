/*
 * Holds one customer-side pick acceptor record and copies it to and from an Android Parcel, so it
 * can travel inside PdaPickAcceptorBatchResult lists. writeToParcel writes the fields in a fixed
 * order, and the nested creator reads them back in that same order, so any added or reordered
 * field must change on both sides together. As a PickAcceptor it reports type 1 and uses custCode
 * as its search key.
 */
package com.daldenia.app.pick.model

import android.os.Parcelable
import app.parcel.ClassLevelMarker
import bean.Bean
import pick.acceptor.PickAcceptor

@ClassLevelMarker

data class PdaPickAcceptorBatch(
        var custRelegat: Int? = null,
        var locationState: Int? = null,
        var custName: String? = null,
        var custCode: String? = null
) : Parcelable, Bean

, PickAcceptor {
    // Fixed at 1 for this record; the department record returns 0, so the value tells the two
    // acceptor kinds apart.
    override val acceptorType: Int
        get() {
            return 1
        }
    override val searchKey: String?
        get() {
            return custCode
        }
    override fun getShowText(): String {
        return super.getShowText()
    }
    override fun isSelected(other: PickAcceptor?): Boolean {
        return super.isSelected(other)
    }
    
    override fun describeContents(): Int = 0
    
    // Each nullable Int is written as a flag and then its value: custRelegat = 5 with
    // locationState = null writes 1, 5, 0, followed by the two strings, which writeString stores
    // with their own null handling.
    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        var `custRelegat$value` = custRelegat
        if(`custRelegat$value`!= null) {
            dest.writeInt(1)
            dest.writeInt(`custRelegat$value`)
        } else {
            dest.writeInt(0)
        }
        var `locationState$value` = locationState
        if(`locationState$value`!= null) {
            dest.writeInt(1)
            dest.writeInt(`locationState$value`)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(custName)
        dest.writeString(custCode)
    }
    
    class PdaPickAcceptorBatchCreator : android.os.Parcelable.Creator<PdaPickAcceptorBatch> {
        
        override fun createFromParcel(source: android.os.Parcel): PdaPickAcceptorBatch {
            // Any nonzero flag means a value follows; a 0 skips the value read, matching the
            // single 0 written for null.
            val custRelegat = source.readInt().let { 
                        if(it == 0) {
                            null
                        } else {
                            source.readInt()
                        }
                    }
            val locationState = source.readInt().let { 
                        if(it == 0) {
                            null
                        } else {
                            source.readInt()
                        }
                    }
            val custName = source.readString()
            val custCode = source.readString()
            return PdaPickAcceptorBatch(
            	custRelegat = custRelegat,
            	locationState = locationState,
            	custName = custName,
            	custCode = custCode
            )
        }
        
        override fun newArray(size: Int): Array<PdaPickAcceptorBatch?> {
            return kotlin.arrayOfNulls(size)
        }
        
    }
    
    companion object {
        
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<PdaPickAcceptorBatch> = PdaPickAcceptorBatchCreator()
    }
    
}
