package com.daldenia.app.pda.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ClassLevelMarker
import app.pda.util.PdaUtils
import bean.Bean

/**
 * 商品规格: one goods specification as the goods queries answer it, with its stock, prices and
 * the location it was chosen at.
 */
@ClassLevelMarker
data class PdaProductSpecification(
    var goodsName: String? = null,// 商品名称
    var goodsCode: String? = null,// 商品编码
    var barCode: String? = null,// 条码
    var skuId: String? = null,
    var goodsSpec: String? = null,// 规格
    var basicUnit: String? = null,// 单位
    var storeAmount: Double = 0.0,// 库存
    var amount: Double = 0.0,// 数量
    var salePrice: Double = 0.0,// 零售价
    var purchPrice: String? = null,// 采购价
    var purchMoney: String? = null,
    var oldPrice: String? = null,
    var maxPurchPrice: Double? = null,// 最高价
    var taxRate: String? = null,
    var unitRate: Long? = null,
    var decimalControlIs: Int = 1,
    var isDecimalControl: String? = null,
    var isBatchGood: Int = 0,// 是否效期商品
    var isCategorycode: String = "0",
    var saleMod: Int = 0,
    var contractNumber: String? = null,
    var deptCode: String? = null,
    var locationCode: String? = null,// 储位编码
    var locationName: String? = null,// 储位名称
    var locationState: String? = null,
    var repairsignid: String? = null,
    var strworkstatecode: String? = null,// 工作状态编码
    var strcirculationmodecode: String? = null,// 流转方式编码
    var flag: Int = 0,// 查询结果：0 可用，其他为不可用
    var message: String? = null,// 不可用的原因
) : Parcelable, Bean {

    /** The stock as the edit page shows it, without trailing zeros. */
    fun getStoreAmount(info: PdaProductSpecification): String {
        return PdaUtils.instance.trimTrailingZeros(info.storeAmount.toString())
    }

    /** The retail price as the edit page shows it, without trailing zeros. */
    fun getProductSalePrice(info: PdaProductSpecification): String {
        return PdaUtils.instance.trimTrailingZeros(info.salePrice.toString())
    }

    override fun describeContents(): Int = 0

    /** The order here is the order CREATOR reads. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(goodsName)
        parcel.writeString(goodsCode)
        parcel.writeString(barCode)
        parcel.writeString(skuId)
        parcel.writeString(goodsSpec)
        parcel.writeString(basicUnit)
        parcel.writeDouble(storeAmount)
        parcel.writeDouble(amount)
        parcel.writeDouble(salePrice)
        parcel.writeString(purchPrice)
        parcel.writeString(purchMoney)
        parcel.writeString(oldPrice)
        parcel.writeValue(maxPurchPrice)
        parcel.writeString(taxRate)
        parcel.writeValue(unitRate)
        parcel.writeInt(decimalControlIs)
        parcel.writeString(isDecimalControl)
        parcel.writeInt(isBatchGood)
        parcel.writeString(isCategorycode)
        parcel.writeInt(saleMod)
        parcel.writeString(contractNumber)
        parcel.writeString(deptCode)
        parcel.writeString(locationCode)
        parcel.writeString(locationName)
        parcel.writeString(locationState)
        parcel.writeString(repairsignid)
        parcel.writeString(strworkstatecode)
        parcel.writeString(strcirculationmodecode)
        parcel.writeInt(flag)
        parcel.writeString(message)
    }

    companion object CREATOR : Parcelable.Creator<PdaProductSpecification> {
        override fun createFromParcel(parcel: Parcel): PdaProductSpecification {
            val loader = PdaProductSpecification::class.java.classLoader
            return PdaProductSpecification(
                goodsName = parcel.readString(),
                goodsCode = parcel.readString(),
                barCode = parcel.readString(),
                skuId = parcel.readString(),
                goodsSpec = parcel.readString(),
                basicUnit = parcel.readString(),
                storeAmount = parcel.readDouble(),
                amount = parcel.readDouble(),
                salePrice = parcel.readDouble(),
                purchPrice = parcel.readString(),
                purchMoney = parcel.readString(),
                oldPrice = parcel.readString(),
                maxPurchPrice = parcel.readValue(loader) as Double?,
                taxRate = parcel.readString(),
                unitRate = parcel.readValue(loader) as Long?,
                decimalControlIs = parcel.readInt(),
                isDecimalControl = parcel.readString(),
                isBatchGood = parcel.readInt(),
                isCategorycode = parcel.readString() ?: "0",
                saleMod = parcel.readInt(),
                contractNumber = parcel.readString(),
                deptCode = parcel.readString(),
                locationCode = parcel.readString(),
                locationName = parcel.readString(),
                locationState = parcel.readString(),
                repairsignid = parcel.readString(),
                strworkstatecode = parcel.readString(),
                strcirculationmodecode = parcel.readString(),
                flag = parcel.readInt(),
                message = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<PdaProductSpecification?> = arrayOfNulls(size)
    }
}
