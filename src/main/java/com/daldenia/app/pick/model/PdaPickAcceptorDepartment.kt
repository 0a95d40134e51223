/*
 * Holds one department-side pick acceptor record and copies its five nullable strings to and from
 * an Android Parcel. writeToParcel and the nested creator use the same field order, and that order
 * is the only thing tying each written value to the right property. As a PickAcceptor it reports
 * type 0 and searches by deptCode.
 */
package com.daldenia.app.pick.model

import android.os.Parcelable
import app.parcel.ClassLevelMarker
import bean.Bean
import pick.acceptor.PickAcceptor

@ClassLevelMarker

data class PdaPickAcceptorDepartment(
        var deptName: String? = null,
        var accountName: String? = null,
        var accountNo: String? = null,
        var deptCode: String? = null,
        var typeFlag: String? = null
) : Parcelable, Bean

, PickAcceptor {
    override val acceptorType: Int
        get() {
            return 0
        }
    override val searchKey: String?
        get() {
            return deptCode
        }
    override fun getShowText(): String {
        return super.getShowText()
    }
    override fun isSelected(other: PickAcceptor?): Boolean {
        return super.isSelected(other)
    }
    
    override fun describeContents(): Int = 0
    
    // No presence flags are needed here because writeString and readString carry null themselves;
    // swapping any two lines on either side would silently swap those values.
    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(deptName)
        dest.writeString(accountName)
        dest.writeString(accountNo)
        dest.writeString(deptCode)
        dest.writeString(typeFlag)
    }
    
    class PdaPickAcceptorDepartmentCreator : android.os.Parcelable.Creator<PdaPickAcceptorDepartment> {
        
        override fun createFromParcel(source: android.os.Parcel): PdaPickAcceptorDepartment {
            val deptName = source.readString()
            val accountName = source.readString()
            val accountNo = source.readString()
            val deptCode = source.readString()
            val typeFlag = source.readString()
            return PdaPickAcceptorDepartment(
            	deptName = deptName,
            	accountName = accountName,
            	accountNo = accountNo,
            	deptCode = deptCode,
            	typeFlag = typeFlag
            )
        }
        
        override fun newArray(size: Int): Array<PdaPickAcceptorDepartment?> {
            return kotlin.arrayOfNulls(size)
        }
        
    }
    
    companion object {
        
        /**
         * JvmField exposes this as a static field, which the Android Parcelable contract requires
         * so that CREATOR can be found.
         */
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<PdaPickAcceptorDepartment> = PdaPickAcceptorDepartmentCreator()
    }
    
}
