/*
 * Holds one product line for the PDA screens: stock, ordered and performed quantities, gift
 * quantities, string prices, storage location and an optional specification. fromSpecification
 * copies a PdaProductSpecification into a new instance. The amount getters turn Doubles into
 * display strings through PdaUtils. The remaining-order properties subtract performed from ordered
 * quantities and never go below zero. Parceling is written by hand, so writeToParcel and
 * ParcelCreator.createFromParcel must handle the same fields in the same order, and any new field
 * must be added to both.
 */
package com.daldenia.app.pda.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ClassLevelMarker
import bean.Bean
import app.pda.util.PdaUtils
import kotlin.math.max

/**
 * PDA商品数据
 */
@ClassLevelMarker
data class PdaProduct(
    var id: String? = null,
    var goodsName: String?,// 商品名称
    var stockAmount: Int = 0,// 库存数量
    var amount: Double = 0.0,// 数量
    var performAmount: Double = 0.0,// 已执行数量
    var isBatchGood: Int = 0,//是否批次商品
    var remark: String? = null,// 备注
    var oldPrice: String? = null,
    var purchPrice: String? = null,
    var purchMoney: String? = null,
    var barCode: String?,// 条码
    var goodsType: Int? = 0, // 商品类型
    var info: PdaProductSpecification? = null,//商品规格
    var goodsCode: String?,//商品编码
    var insideid: Int? = null,
    var giftInsideid: Int? = null,
    var sourceAmount: Double = 0.0,// 来源数量
    var spuFlag: Int? = 0,
    var isGoToEdit: Boolean = false,// 是否跳转编辑
    var giftAmount: Double = 0.0,//赠品数量
    var performGiftAmount: Double = 0.0,//已执行赠品数量
    var isSourceProduct: Boolean = false,
    var contractNumber: String? = null,
    var locationCode: String? = null,
    var locationName: String? = null,
    var maxPurchPrice: Double? = null,// 最高价
    var orderAmount: Double = 0.0,
    var orderGiftAmount: Double = 0.0,
    var strworkstatecode: String? = null,// 工作状态编码
    var strcirculationmodecode: String? = null,// 流转方式编码
) : Parcelable, Bean {
    /**
     * Builds the text from Double.toString, for example 3.0 gives "3.0", before trimming; very
     * large or very small values arrive in exponent form such as "1.0E7".
     */
    fun getAmountDesc(): String {
        return PdaUtils.instance.trimTrailingZeros(amount.toString())
    }

    fun getGiftAmountDesc(): String {
        return PdaUtils.instance.trimTrailingZeros(giftAmount.toString())
    }

    /**
     * Adds gift and normal amounts, then toLong cuts off any fraction toward zero, so 2.5 + 1.0 =
     * 3.5 becomes "3".
     */
    fun getGoodsAmount(): String {
        return (giftAmount + amount).toLong().toString()
    }

    /**
     * Quantity still left to fill on the order, for example 10.0 ordered and 4.0 performed gives
     * 6.0; overfilling, such as 12.0 performed, gives 0.0 rather than a negative.
     */
    val maxOrderAmount: Double get() = max(0.0, orderAmount - performAmount)
    /**
     * Same floor-at-zero rule for gifts: 5.0 ordered and 7.0 performed gives 0.0.
     */
    val maxGiftOrderAmount: Double get() = max(0.0, orderGiftAmount - performGiftAmount)

    /**
     * Shows the floored remainder, not the raw orderAmount.
     */
    fun getOrderAmountDesc(): String {
        return PdaUtils.instance.trimTrailingZeros(maxOrderAmount.toString())
    }

    fun getOrderGiftAmountDesc(): String {
        return PdaUtils.instance.trimTrailingZeros(maxGiftOrderAmount.toString())
    }

    /**
     * A null locationName gives just the label with nothing after it, never the text "null".
     */
    fun getLocationNameStr(): String {
        return "储位：${locationName ?: ""}"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PdaProduct> = ParcelCreator()
        /**
         * Only the listed fields are copied; id, remark, performed, gift and order amounts keep
         * their defaults. Because run makes the specification the receiver, the right-hand names
         * read the specification's members. storeAmount is narrowed with toInt().
         */
        fun fromSpecification(specification: PdaProductSpecification): PdaProduct {
            val product: PdaProduct = specification.run {
                PdaProduct(
                    goodsName = goodsName,
                    stockAmount = storeAmount.toInt(),
                    goodsCode = goodsCode,
                    barCode = barCode,
                    purchPrice = purchPrice,
                    purchMoney = purchMoney,
                    amount = amount,
                    isBatchGood = isBatchGood,
                    contractNumber = contractNumber,
                    maxPurchPrice = maxPurchPrice,
                    locationCode = locationCode,
                    locationName = locationName,
                    oldPrice = oldPrice,
                    info = specification,
                    strworkstatecode = strworkstatecode,
                    strcirculationmodecode = strcirculationmodecode,
                )
            }
            // The returned product keeps the specification itself in info.
            return product
        }
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them; any shift misreads every
     * later field.
     */
    class ParcelCreator : Parcelable.Creator<PdaProduct> {
        override fun createFromParcel(source: Parcel): PdaProduct {
            return PdaProduct(
                id = source.readString(),
                goodsName = source.readString(),
                stockAmount = source.readInt(),
                amount = source.readDouble(),
                performAmount = source.readDouble(),
                isBatchGood = source.readInt(),
                remark = source.readString(),
                oldPrice = source.readString(),
                purchPrice = source.readString(),
                purchMoney = source.readString(),
                barCode = source.readString(),
                goodsType = if (source.readInt() == 0) null else {
                    // The first readInt is the presence flag; the value itself is read only when
                    // the flag is non-zero, matching the 0/1 prefix written for nullable Ints.
                    source.readInt()
                },
                info = if (source.readInt() == 0) null else {
                    // The nested specification is read inline from the same parcel, so its own
                    // read and write order must also stay in step.
                    PdaProductSpecification.CREATOR.createFromParcel(source)
                },
                goodsCode = source.readString(),
                insideid = if (source.readInt() == 0) null else {
                    source.readInt()
                },
                giftInsideid = if (source.readInt() == 0) null else {
                    source.readInt()
                },
                sourceAmount = source.readDouble(),
                spuFlag = if (source.readInt() == 0) null else {
                    source.readInt()
                },
                isGoToEdit = source.readInt() != 0,
                giftAmount = source.readDouble(),
                performGiftAmount = source.readDouble(),

                isSourceProduct = source.readInt() != 0,
                contractNumber = source.readString(),
                locationCode = source.readString(),
                locationName = source.readString(),
                maxPurchPrice = if (source.readInt() == 0) null else {
                    // The nullable Double uses the same flag-then-value layout as the nullable
                    // Ints.
                    source.readDouble()
                },
                orderAmount = source.readDouble(),
                orderGiftAmount = source.readDouble(),
                strworkstatecode = source.readString(),
                strcirculationmodecode = source.readString()

            )
        }

        /**
         * The creator fills the new array with nulls for the framework to populate.
         */
        override fun newArray(size: Int): Array<PdaProduct?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here defines the parcel layout that createFromParcel reads back.
     */
    override fun writeToParcel(parcelFlag: Parcel, flags: Int) {
        parcelFlag.writeString(id)
        parcelFlag.writeString(goodsName)
        parcelFlag.writeInt(stockAmount)
        parcelFlag.writeDouble(amount)
        parcelFlag.writeDouble(performAmount)
        parcelFlag.writeInt(isBatchGood)
        parcelFlag.writeString(remark)
        parcelFlag.writeString(oldPrice)
        parcelFlag.writeString(purchPrice)
        parcelFlag.writeString(purchMoney)
        parcelFlag.writeString(barCode)
        // A nullable Int is written as a 0 flag alone when null, or as 1 followed by the value.
        if (goodsType == null) {
            parcelFlag.writeInt(0)
        } else {
            parcelFlag.writeInt(1)
            parcelFlag.writeInt(goodsType!!)
        }
        if (info == null) {
            parcelFlag.writeInt(0)
        } else {
            parcelFlag.writeInt(1)
            // The specification writes itself after its presence flag, and the same flags are
            // passed through.
            info!!.writeToParcel(parcelFlag, flags)
        }
        parcelFlag.writeString(goodsCode)
        if (insideid == null) {
            parcelFlag.writeInt(0)
        } else {
            parcelFlag.writeInt(1)
            parcelFlag.writeInt(insideid!!)
        }
        if (giftInsideid == null) {
            parcelFlag.writeInt(0)
        } else {
            parcelFlag.writeInt(1)
            parcelFlag.writeInt(giftInsideid!!)
        }
        parcelFlag.writeDouble(sourceAmount)
        if (spuFlag == null) {
            parcelFlag.writeInt(0)
        } else {
            parcelFlag.writeInt(1)
            parcelFlag.writeInt(spuFlag!!)
        }
        // Booleans travel as Ints, and the reader treats any non-zero value as true.
        parcelFlag.writeInt(if (isGoToEdit) 1 else 0)
        parcelFlag.writeDouble(giftAmount)
        parcelFlag.writeDouble(performGiftAmount)
        parcelFlag.writeInt(if (isSourceProduct) 1 else 0)
        parcelFlag.writeString(contractNumber)
        parcelFlag.writeString(locationCode)
        parcelFlag.writeString(locationName)
        // maxPurchPrice is the only nullable Double and uses the same 0/1 prefix.
        if (maxPurchPrice == null) {
            parcelFlag.writeInt(0)
        } else {
            parcelFlag.writeInt(1)
            parcelFlag.writeDouble(maxPurchPrice!!)
        }
        parcelFlag.writeDouble(orderAmount)
        parcelFlag.writeDouble(orderGiftAmount)
        parcelFlag.writeString(strworkstatecode)
        // This is the last field written, so it must stay the last one read.
        parcelFlag.writeString(strcirculationmodecode)
    }
}
