/*
 * Holds one goods line for PDA allocation as a mutable Bean, filled either field by field or
 * copied from a PdaProductSpecification. The line is then keyed by semicolon-joined strings: goods
 * keys from code, spec and goodsType (with an optional location part), and batch keys from batch
 * number and dates.
 */
package com.daldenia.app.pda.model

import android.text.TextUtils
import bean.Bean

data class PdaAllocateProduct(
    var barCode: String? = null,
    var goodsCode: String? = null,
    var goodsName: String? = null,
    var basicUnit: String? = null,
    var stockAmount: Double = 0.0,
    var goodsSpec: String? = null,
    var salePrice: Double = 0.0,
    var purchPrice: String? = null,
    var decimalControlIs: Int = 1,
    var unitRate: Long? = null,
    var taxRate: String? = null,
    var isDecimalControl: String? = null,
    var isBatchGood: Int = 0,
    var isCategorycode: String = "0",
    var saleMod: Int = 0,
    var amount: Int = 0,
    var actualAmount: Int = 0,
    var location_code: String? = null,
    var location_name: String? = null,
    var goodsType: Int = 0,
    var goodsTypeChanged: Boolean = false,
    var remark: String? = null,
    var inRemark: String? = null,
    var batchNum: String? = null,
    var productDate: String? = null,
    var expirateDate: String? = null,
    var skuId: String? = null,
    var insideId: String? = null,
    var locationList: List<PdaLocationInfo>? = null,
    var fromOriginal: Boolean = false,
    var oldPrice:String? = null,
    var goodsNo: String? = null,
    var specification: PdaProductSpecification? = null
) : Bean {
    /**
     * Copies the spec's fields, mapping storeAmount to stockAmount and converting amount with
     * toInt(). actualAmount starts at 0 and the spec itself is kept. Location, remark and batch
     * fields stay null.
     */
    constructor(specification: PdaProductSpecification): this(
        barCode = specification.barCode,
        goodsCode = specification.goodsCode,
        goodsName = specification.goodsName,
        basicUnit = specification.basicUnit,
        stockAmount = specification.storeAmount,
        goodsSpec = specification.goodsSpec,
        salePrice = specification.salePrice,
        purchPrice = specification.purchPrice,
        decimalControlIs = specification.decimalControlIs,
        unitRate = specification.unitRate,
        taxRate = specification.taxRate,
        isDecimalControl = specification.isDecimalControl,
        isBatchGood = specification.isBatchGood,
        isCategorycode = specification.isCategorycode,
        saleMod = specification.saleMod,
        amount = specification.amount.toInt(),
        actualAmount = 0,
        skuId = specification.skuId,
        fromOriginal = false,
        oldPrice = specification.oldPrice,
        specification = specification
    )

    /**
     * goodsCode;goodsSpec;goodsType, with the location code added after goodsCode when deptType is "2"
     */
    fun getKey(deptType: String? = ""): String {
        // Any deptType other than "2", including null and the default empty string, gives the
        // three-part key. For example, "A1", "500g" and goodsType 0 give "A1;500g;0", and deptType
        // "2" with location_code "L3" gives "A1;L3;500g;0". Null fields appear as "null" in the
        // key.
        return if ("2" != deptType) {
            "$goodsCode;" + goodsSpec + ";$goodsType"
        } else {
            "$goodsCode;" + location_code + ";" + goodsSpec + ";" + goodsType
        }
    }

    /**
     * batchNum;productDate;expirateDate
     */
    fun makeBatchGoodsKey(): String? {
        // Null or empty parts become empty strings, so both separators remain: batchNum "B7" with
        // no dates gives "B7;;".
        return ((if (TextUtils.isEmpty(batchNum)) "" else batchNum) + ";"
                + if (TextUtils.isEmpty(productDate)) "" else productDate) + ";" +
                if (TextUtils.isEmpty(expirateDate)) "" else expirateDate
    }

    /**
     * batchNum;productDate;expirateDate
     */
    fun makeKey(): String? {
        // Builds the same string as makeBatchGoodsKey.
        return ((if (TextUtils.isEmpty(batchNum)) "" else batchNum) + ";"
                + if (TextUtils.isEmpty(productDate)) "" else productDate) + ";" +
                if (TextUtils.isEmpty(expirateDate)) "" else expirateDate
    }

    fun getNoLocationKey(): String {
        // Equals getKey's result for any deptType other than "2", so location is never part of
        // this key.
        return "$goodsCode;" + goodsSpec + ";" + goodsType
    }

    /**
     * Any nonzero goodsType counts as a gift; the default 0 does not.
     */
    val isGiftGoods: Boolean
        get() = goodsType != 0
}
