package com.daldenia.app.pda.shift.model

import android.os.Parcel
import android.os.Parcelable
import app.pda.util.PdaUtils
import bean.Bean

/**
 * One good of the shift (移位) goods query, and, once chosen, the row of a shift bill: the amount
 * moved from the out location (outLocatioin) to the in location.
 */
class PdaShiftQueryGoodInfoResp(
    var goodsCode: String? = null,// 商品编号
    var goodsName: String? = null,// 商品名称
    var barCode: String? = null,// 条码
    var goodsSpec: String? = null,// 规格型号
    var baseUnit: String? = null,// 基本单位
    var deptCode: String? = null,// 部门代码
    var amount: Int = 0,// 移出数量
    var inLocation: PdaShiftLocationInfo? = null,// 移入储位
    var outLocatioin: PdaShiftLocationInfo? = null,// 移出储位
) : Parcelable, Bean {

    /** The good at its out location: rows with the same outKey share that location's stock. */
    val outKey: String get() = "$goodsCode;${outLocatioin?.locationCode ?: ""}"

    /** One row of the bill: the good, its out location and its in location. */
    val key: String get() = "$outKey;${inLocation?.locationCode ?: ""}"

    /** The stock at the out location, as the save request sends it. */
    val storeAmountStr: String
        get() = PdaUtils.instance.trimTrailingZeros((outLocatioin?.amount ?: 0.0).toString())

    /** Code, bar code and specification, the ones that are set, for the list rows. */
    fun getGoodsText(): String =
        arrayOf(goodsCode, barCode, goodsSpec).filter { !it.isNullOrEmpty() }.joinToString(" / ")

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(goodsCode)
        dest.writeString(goodsName)
        dest.writeString(barCode)
        dest.writeString(goodsSpec)
        dest.writeString(baseUnit)
        dest.writeString(deptCode)
        dest.writeInt(amount)
        dest.writeParcelable(inLocation, flags)
        dest.writeParcelable(outLocatioin, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PdaShiftQueryGoodInfoResp> =
            object : Parcelable.Creator<PdaShiftQueryGoodInfoResp> {
                override fun createFromParcel(source: Parcel): PdaShiftQueryGoodInfoResp {
                    val loader = PdaShiftLocationInfo::class.java.classLoader
                    return PdaShiftQueryGoodInfoResp(
                        goodsCode = source.readString(),
                        goodsName = source.readString(),
                        barCode = source.readString(),
                        goodsSpec = source.readString(),
                        baseUnit = source.readString(),
                        deptCode = source.readString(),
                        amount = source.readInt(),
                        inLocation = source.readParcelable(loader),
                        outLocatioin = source.readParcelable(loader),
                    )
                }

                override fun newArray(size: Int): Array<PdaShiftQueryGoodInfoResp?> = arrayOfNulls(size)
            }
    }
}
