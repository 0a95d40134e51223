/*
 * Holds department, person, signature, state, receiver-type and remark fields plus a list of
 * PdaPickBillInfo entries, formats some of them as display text, and moves the whole object
 * through an Android Parcel. writeToParcel and CREATOR.createFromParcel must handle the same
 * fields in the same order. The nullable Ints and the list carry a leading 0/1 presence flag. Each
 * list entry is written and read by PdaPickBillInfo's own parcel methods.
 */
package com.daldenia.app.pick.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ClassLevelMarker
import bean.Bean

@ClassLevelMarker
data class PdaPickBillInfoResult(

        var dept: String? = null,
        var inDept: String? = null,
        var pickMan: String? = null,
        var reviewMan: String? = null,
        var deptCode: String? = null,
        var deptName: String? = null,
        var inDeptName: String? = null,
        var inDeptCode: String? = null,
        var pickSign: String? = null,
        var reviewSign: String? = null,
        var state: Int? = 0,
        var inType: Int? = 0,//接收部门类型，0：部门；1：客户；2：会员
        var list: List<PdaPickBillInfo>? = null,
        var remark:String? = null

        ) : Parcelable, Bean {

    fun getPickManStr(): String {
        // Null and empty both give "", so callers can show the value without a null check.
        return if (!pickMan.isNullOrEmpty()) pickMan!! else ""
    }

    fun getReviewManStr(): String {
        return if (!reviewMan.isNullOrEmpty()) reviewMan!! else ""
    }

    /**
     * Follows the inType field comment: 0 and 2 have their own labels, while 1, null and any other
     * value fall to the customer label.
     */
    fun showReceiveDeptDesc(): String {
        return when {
            inType == 0 -> "接收部门"
            inType == 2 -> "接收会员"
            else -> "接收客户"
        }
    }

    fun showReceiveDeptText(): String {
        // The code goes in brackets before the name, and either part is skipped when null or
        // empty: code "D01" with name "Store" gives "[D01]Store", a name alone gives "Store", and
        // neither gives "".
        val buffer = StringBuffer()
        if (inDeptCode?.isNotEmpty() == true) {
            buffer.append("[" + inDeptCode + "]")
        }
        if (inDeptName?.isNotEmpty() == true) {
            buffer.append(inDeptName)
        }
        return buffer.toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeString(dept)
        dest.writeString(inDept)
        dest.writeString(pickMan)
        dest.writeString(reviewMan)
        dest.writeString(deptCode)
        dest.writeString(deptName)
        dest.writeString(inDeptName)
        dest.writeString(inDeptCode)
        dest.writeString(pickSign)
        dest.writeString(reviewSign)
        // A nullable Int is written as a presence flag and then the value, so state 3 writes 1
        // then 3, and null writes only 0. This way a null survives the round trip instead of
        // becoming the default 0.
        if (state == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(state!!)
        }
        if (inType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(inType!!)
        }

        // After the flag come the size and then each entry's fields inline, with no per-item
        // marker, so the reader must use the matching PdaPickBillInfo.CREATOR.
        if (list == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(list!!.size)
            list!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        // remark is written last and must also be read last in createFromParcel.
        dest.writeString(remark)
    }

    companion object CREATOR : Parcelable.Creator<PdaPickBillInfoResult> {
        override fun createFromParcel(dest: Parcel): PdaPickBillInfoResult {
            val dept: String? = dest.readString()
            val inDept: String? = dest.readString()
            val pickMan: String? = dest.readString()
            val reviewMan: String? = dest.readString()
            val deptCode: String? = dest.readString()
            val deptName: String? = dest.readString()
            val inDeptName: String? = dest.readString()
            val inDeptCode: String? = dest.readString()
            val pickSign: String? = dest.readString()
            val reviewSign :String? = dest.readString()
            // Reads the flag first and reads the value only when the flag is non-zero, mirroring
            // writeToParcel.
            val state: Int? = if (dest.readInt() == 0) null else dest.readInt()
            val inType: Int? = if (dest.readInt() == 0) null else dest.readInt()
            var list: ArrayList<PdaPickBillInfo>? = if (dest.readInt() == 0) null else {
                val size = dest.readInt()
                // The size read from the parcel sets both the list's capacity and how many entries
                // are read.
                ArrayList<PdaPickBillInfo>(size).apply {
                    repeat(size) {
                        add(PdaPickBillInfo.CREATOR.createFromParcel(dest))
                    }
                }
            }
            val remark:String? = dest.readString()

            return PdaPickBillInfoResult(dept, inDept, pickMan,
                    reviewMan, deptCode, deptName, inDeptName, inDeptCode, pickSign,reviewSign,
                    state, inType, list,remark)
        }

        override fun newArray(size: Int): Array<PdaPickBillInfoResult?> {
            return arrayOfNulls(size)
        }
    }
}
