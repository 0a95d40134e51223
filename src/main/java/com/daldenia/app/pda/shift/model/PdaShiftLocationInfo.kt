/*
 * Describes a location a transfer can draw from, holding its warehouse, its allocated quantity and
 * its total available quantity. It can be built from a by-location query result, and it is
 * Parcelable so it can pass between Android components. writeToParcel and ParcelCreator must
 * handle the fields in the same order.
 */
package com.daldenia.app.pda.shift.model

import android.os.Parcel
import android.os.Parcelable
import bean.Bean
import app.parcel.ClassLevelMarker
import kotlin.math.max

@ClassLevelMarker
public class PdaShiftLocationInfo(
    /**仓库 名称*/
    var warehouseName: String? = null,
    /**仓库 编码*/
    var warehouseCode: String? = null,
    /**货位 名称*/
    var locationName: String? = null,
    /**货位 编码*/
    var locationCode: String? = null,
    /*已分配的数量*/
    var distAmount: Double = 0.0,
    /*可分配的数量*/
    var amount: Double = 0.0,
    /**部门 名称*/
    var deptName: String? = null,
    /**部门 编码*/
    var deptCode: String? = null,
    /**是否首次新加入*/
    var isFirst: Boolean = true,
    /**备注*/
    var remark:String? = null

) : Bean, Parcelable {

    /**
     * Only non-null, non-empty parts are joined. "A1" and "Shelf" give "A1 Shelf", and a null name
     * gives just "A1".
     */
    public fun getLocationDesc() =
        arrayOf(locationCode, locationName).filter { !it.isNullOrEmpty() }.joinToString(" ")

    /**
     * amount is parsed from text, so "12.5" becomes 12.5 and a null or non-numeric value such as
     * "abc" becomes 0.0. distAmount starts at 0.0, isFirst at true, and the department and remark
     * fields at null.
     */
    constructor(location: PdaShiftQueryByLocationResp) : this(
        warehouseName = location.warehouseName,
        warehouseCode = location.warehouseCode,
        locationName = location.locationName,
        locationCode = location.locationCode,
        amount = location.amount?.toDoubleOrNull() ?: 0.0,
    )

    /*剩余可用的数量*/
    val moveEnableAmount: Double get() {
        // The result is clamped at zero. Amount 10 with 3 allocated gives 7, and amount 5 with 8
        // allocated gives 0.0 rather than -3.
        return max(0.0, amount - distAmount)
    }

    class ParcelCreator : Parcelable.Creator<PdaShiftLocationInfo> {
        override fun createFromParcel(parcelIn: Parcel): PdaShiftLocationInfo {
            // Fields are read in exactly the order writeToParcel writes them, so a change to
            // either side must be mirrored in the other, or values shift into the wrong fields.
            return PdaShiftLocationInfo(
                warehouseName = parcelIn.readString(),
                warehouseCode = parcelIn.readString(),
                locationName = parcelIn.readString(),
                locationCode = parcelIn.readString(),
                distAmount = parcelIn.readDouble(),
                amount = parcelIn.readDouble(),
                deptName = parcelIn.readString(),
                deptCode = parcelIn.readString(),
                isFirst = parcelIn.readInt() != 0,
                remark = parcelIn.readString()
            )
        }

        override fun newArray(size: Int): Array<PdaShiftLocationInfo?> {
            return arrayOfNulls<PdaShiftLocationInfo>(size)
        }
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        // 将beans序列化  所需要实现的方法
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // 将beans序列化  所需要实现的方法
        dest.also {
            it.writeString(warehouseName)
            it.writeString(warehouseCode)
            it.writeString(locationName)
            it.writeString(locationCode)
            it.writeDouble(distAmount)
            it.writeDouble(amount)
            it.writeString(deptName)
            it.writeString(deptCode)
            it.writeInt(if (isFirst) 1 else 0)
            it.writeString(remark)
        }
    }

    public companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PdaShiftLocationInfo> = PdaShiftLocationInfo.ParcelCreator()
    }
}
