/*
 * Derives display text, money totals and counts for one allocation line from its detailList of
 * PdaAllocateProduct entries. Names, codes and price come from the first product, while totals sum
 * over all products. Prices that AmountChecker.isMasked flags are returned as is or replaced by
 * "****", and gift goods show zero money. Stock shows only when the current activity's params
 * allow it.
 */
package com.daldenia.app.pda.model

import amount.AmountChecker
import bean.Bean
import common.filterArray
import stack.ActivityStackHolder
import kotlin.math.abs
import app.pda.util.PdaUtils

data class PdaAllocateDetailItem(
        var needProductCount :Int = 0,
        var detailList: ArrayList<PdaAllocateProduct>? = null,
        var position :Int = -1,
        var needGiftCount: Int = 0,
        /** 当前入库商品是否拣货完成 **/
        var isChecked: Boolean = false,
        /** 拣货完成时间 **/
        var checkTime: Long = -1) : Bean {

        constructor(deptType: Int, specification: PdaProductSpecification): this() {
                detailList = arrayListOf(PdaAllocateProduct(specification))
        }

        /** 始终返回第一个商品，index 未使用 **/
        fun getProduct(index:Int = 0) = detailList?.get(0)

        /**
         * getProduct calls get(0), so a non-null but empty detailList throws here rather than
         * giving "".
         */
        val barCode get() = getProduct()?.barCode ?: ""
        val goodsName get() = getProduct()?.goodsName ?: ""
        val goodsCode get() = getProduct()?.goodsCode ?: ""
        val productPrice get() : String {
                val purchPrice = getProduct()?.purchPrice
                if (AmountChecker.isMasked(purchPrice)){
                        return purchPrice ?: ""
                }
                // Gift goods and unparseable prices become 0.0 before the PdaUtils rounding call
                // with 4.
                return "¥${PdaUtils.roundToString((if(!isGiftGoods) getProduct()?.purchPrice?.toDoubleOrNull() else 0.0)?:0.0,4)}"
        }
        val isBatchGood get() = getProduct()?.isBatchGood == 1
        val isGiftGoods get() = getProduct()?.isGiftGoods ?: false
        val noLocationKey get() = getProduct()?.getNoLocationKey() ?: ""
        fun getKey(deptType: String): String {
                return getProduct()?.getKey(deptType) ?: ""
        }

        /**
         * Null without a product, and a missing part becomes empty text, so code "A1" with no name
         * yields "A1 ".
         */
        val locationDesc get() = getProduct()?.let { "${it.location_code?:""} ${it.location_name?:""}" }

        val allocateInItemMoney get() : String{
                // Only the first product's price decides masking, and its text is returned, or
                // "****" if it is null.
                if (AmountChecker.isMasked(detailList?.getOrNull(0)?.purchPrice)){
                        return detailList?.getOrNull(0)?.purchPrice ?: "****"
                }
                // Sums price times actualAmount, so prices "2.5"×2 and "1"×3 give 8.0.
                return PdaUtils.roundToDouble(detailList?.sumOf { (it.purchPrice?.toDoubleOrNull() ?: 0.0) * it.actualAmount} ?: 0.0, 4).toString()
        }
        val allocateInItemMoneyStr get() : String{
                val moneyStr = allocateInItemMoney
                if (AmountChecker.isMasked(moneyStr)){
                        return "****"
                }
                // This is checked after masking, so a masked gift item still shows "****".
                if (isGiftGoods){
                        return "¥0.00"
                }
                return "¥${PdaUtils.formatNumber(moneyStr.toDoubleOrNull() ?: 0.0)}"
        }
        val itemMoney get() : String{
                if (AmountChecker.isMasked(detailList?.getOrNull(0)?.purchPrice)){
                        return "****"
                }
                // Uses the planned amount instead of actualAmount, and a masked price always gives
                // "****".
                return PdaUtils.roundToDouble(detailList?.sumOf { (it.purchPrice?.toDoubleOrNull() ?: 0.0) * it.amount} ?: 0.0, 4).toString()
        }
        val itemMoneyStr get() : String{
                val moneyStr = itemMoney
                if (AmountChecker.isMasked(moneyStr)){
                        return "****"
                }
                if (isGiftGoods){
                        return "¥0.00"
                }
                return "¥${PdaUtils.formatNumber(moneyStr.toDoubleOrNull() ?: 0.0)}"
        }

        /**
         * Only non-empty values are joined, so barcode "B1", no spec and unit "box" give "B1/box".
         */
        val desc : String get() = getProduct()?.run { filterArray(barCode,goodsSpec,basicUnit){ it != null && it.length > 0 }.joinToString("/") } ?: ""

        /**
         * The Double sum is truncated to Int, and with 5 out and 7 actually in,
         * actualInDiffOutCount is 2.
         */
        val outProductCount get() = detailList?.sumOf{ it.amount.toDouble() }?.toInt() ?: 0
        /** 实际入库商品数量**/
        val actualInProductCount get() = detailList?.sumOf{ it.actualAmount.toDouble() }?.toInt() ?: 0
        /** 实际入库差异数量**/
        val actualInDiffOutCount: Int get() = abs(outProductCount - actualInProductCount)
        /**
         * The flag is read from the params of the current activity, and the summed stock is
         * truncated to Int.
         */
        val storeAmount: String
                get() = if (ActivityStackHolder.current.get().params.isShowOwnStockAmount) {
                        detailList?.sumOf { it.stockAmount }?.toInt()?.toString() ?: "0"
                } else {
                        "****"
                }
}
