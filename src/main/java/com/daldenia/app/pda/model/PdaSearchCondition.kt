/*
 * Holds optional filters for a bill search and flattens them into a Parcel. Each nullable number
 * or nested object is preceded by an int flag, 0 for null and 1 for present. Strings are written
 * directly because Parcel strings can hold null. createFromParcel must read fields in exactly the
 * order writeToParcel writes them, so adding or reordering a field means changing both.
 */
package com.daldenia.app.pda.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ClassLevelMarker
import bean.Bean
import util.DateUtils

@ClassLevelMarker
data class PdaSearchCondition(
    var startTime: Long?=null,//开始时间
    var endTime: Long?=null,//结束时间
    var provider: PdaProvider?=null,//供应商
    var billNum: String?=null,//单号
    var index: Int?=null,
    var outDepartment: PdaDepartment?=null,//调出部门
    var inDepartment: PdaDepartment?=null,//调入部门
    var goods: String?=null,//商品
    var remark: String?=null,//备注
):Parcelable ,Bean{
    override fun describeContents(): Int {

        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, a null startTime writes only 0, while startTime = 5000 writes 1 followed by
        // the long 5000.
        if (startTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(startTime!!)
        }

        if (endTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(endTime!!)
        }

        if (provider == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The provider writes its fields inline rather than as a wrapped Parcelable, so the
            // reader calls PdaProvider.CREATOR directly after seeing flag 1.
            provider!!.writeToParcel(parcel, flags)
        }

        parcel.writeString(billNum)

        if (index == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(index!!)
        }

        if (outDepartment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            outDepartment!!.writeToParcel(parcel, flags)
        }

        if (inDepartment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            inDepartment!!.writeToParcel(parcel, flags)
        }

        parcel.writeString(goods)
        parcel.writeString(remark)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PdaSearchCondition> = object : Parcelable.Creator<PdaSearchCondition> {
            override fun createFromParcel(parcel: Parcel): PdaSearchCondition {
                // Each flag read decides whether the next value is read at all. Kotlin evaluates
                // arguments left to right, which keeps these reads aligned with the write order.
                return PdaSearchCondition(
                    if(parcel.readInt()==0) null else parcel.readLong(),
                    if(parcel.readInt()==0) null else parcel.readLong(),
                    if(parcel.readInt()==0) null else PdaProvider.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    if(parcel.readInt()==0) null else parcel.readInt(),
                    if(parcel.readInt()==0) null else PdaDepartment.CREATOR.createFromParcel(parcel),
                    if(parcel.readInt()==0) null else PdaDepartment.CREATOR.createFromParcel(parcel),
                    parcel.readString(),parcel.readString())
            }

            override fun newArray(size: Int): Array<PdaSearchCondition?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * Returns an empty string when endTime is null, and otherwise the DateUtils formatting of the
     * stored long.
     */
    fun formatEndTime():String{
        return endTime?.let { DateUtils.formatDate(it) }?:""
    }
    /**
     * Follows the same rule as formatEndTime, applied to startTime.
     */
    fun formatStartTime():String{
        return startTime?.let { DateUtils.formatDate(it) }?:""
    }
}
