/*
 * Merges PDA product rows that share a goods code and folds gift rows into the matching normal
 * rows, then formats prices with masking. Both merge functions first call groupByGoodsType, which
 * keeps the first row per code as the accumulator and mutates it, so the caller's PdaProduct
 * objects are changed in place. Gift quantities move into the giftAmount-style fields of the
 * normal row with the same code. A gift with no normal match becomes its own output row with its
 * main quantities zeroed. Price formatters return "****" whenever shouldMaskPrice says so.
 */
package pda.product

import android.text.TextUtils
import permission.PermissionManager
import app.pda.util.PdaUtils
import com.daldenia.app.pda.model.PdaProduct

/**
 * 商品赠品合并工具
 */
object ProductGiftHelper {
    /** The object itself, for the callers that reach it as ProductGiftHelper.instance. */
    val instance: ProductGiftHelper get() = this


    /**
     * 按货号合并列表，将goodsType=1的商品合并成赠品放到非赠品list中
     * 1. 合并商品
     * 2. 赠品
     */
    fun mergeGifts(list: List<PdaProduct>? = null): MutableList<PdaProduct> {
        // A null or empty input yields a new empty list.
        if (list.isNullOrEmpty()) return mutableListOf()
        val groups = groupByGoodsType(list)
        val noneGifts = groups[0]
        val gifts = groups[1]

        gifts?.forEach { (goodsCode, gift) ->
            val amount = gift.amount
            // Quantities are read before the fallback below, because the fallback may zero these
            // same fields on the gift itself.
            val r = gift.performAmount
            val orderAmount = gift.orderAmount
            val insideid = gift.insideid
            // 在非赠品中找
            val product = noneGifts?.get(goodsCode) ?: gift.also {
                // Only runs when no normal row shares the code; the gift becomes the output row
                // and keeps its quantities only in the gift fields set below.
                it.amount = 0.0
                it.performAmount = 0.0
                it.orderAmount = 0.0
                it.insideid = 0
                // 非赠品map也加一份，便于统一输出
                noneGifts?.set(goodsCode, it)
            }
            product.giftInsideid = insideid
            product.giftAmount = amount
            product.performGiftAmount = r
            product.orderGiftAmount = orderAmount
        }
        // Output follows first-seen order of normal codes, with gift-only rows appended after
        // them.
        return noneGifts?.values?.toMutableList() ?: mutableListOf()
    }

    /**
     * 按货号合并列表，将goodsType=1的商品合并成赠品放到非赠品list中，并把数量换算为订单数量与待上架数量
     * 1. 合并商品
     * 2. 赠品
     */
    fun mergeGiftsWithOrder(list: List<PdaProduct>? = null): MutableList<PdaProduct> {
        if (list.isNullOrEmpty()) return mutableListOf()
        val groups = groupByGoodsType(list)
        val noneGifts = groups[0]
        val gifts = groups[1]
        gifts?.forEach { (goodsCode, gift) ->
            val amount = gift.amount
            val r = gift.performAmount
            val insideid = gift.insideid
            // Unlike mergeGifts, orderAmount is not zeroed here, because the loop below overwrites
            // it for every row.
            val product = noneGifts?.get(goodsCode) ?: gift.also {
                it.amount = 0.0
                it.performAmount = 0.0
                it.insideid = 0
                // 非赠品map也加一份，便于统一输出
                noneGifts?.set(goodsCode, it)
            }
            product.giftInsideid = insideid
            // The gift still to shelve is total minus already shelved: amount 5 with performAmount
            // 2 gives giftAmount 3, performGiftAmount 2 and orderGiftAmount 5.
            product.giftAmount = amount - r
            product.performGiftAmount = r
            product.orderGiftAmount = amount
        }
        // Runs after the gift fold, so gift-only rows, whose amounts are 0, end with orderAmount 0
        // and amount 0.
        noneGifts?.values?.forEach {// 针对订单商品，更新本次上架数量给到订单数量上去
            it.orderAmount = it.amount
            // orderAmount 10 with performAmount 4 leaves amount 6.
            it.amount = it.orderAmount - it.performAmount
        }
        return noneGifts?.values?.toMutableList() ?: mutableListOf()
    }

    /**
     * 按货号合并相同的商品
     * @return Map<goodsType, Map<goodsCode(货号), PdaProduct>>
     */
    fun groupByGoodsType(list: List<PdaProduct>): Map<Int, LinkedHashMap<String, PdaProduct>> {
        val mapNoGift: LinkedHashMap<String, PdaProduct> = LinkedHashMap()
        val mapGift: LinkedHashMap<String, PdaProduct> = LinkedHashMap()
        list.forEach {
            val goodsCode = it.goodsCode
            // Rows without a goods code are dropped.
            if (goodsCode == null || TextUtils.isEmpty(goodsCode)) return@forEach
            // Any goodsType other than 0 or 1 is dropped.
            val target = when (it.goodsType) {
                0 -> mapNoGift
                1 -> mapGift
                else -> return@forEach
            }
            // 获取已合并的商品
            val dbSummary = target.getOrElse(goodsCode) {
                target[goodsCode] = it
                return@forEach
            }
            // Rows with amount 3 and 4 and performAmount 1 and 2 merge to amount 7 and
            // performAmount 2.
            dbSummary.amount += it.amount // 数量累加
            dbSummary.performAmount = dbSummary.performAmount.coerceAtLeast(it.performAmount) // 已上架取大
        }

        // Both keys are always present, even when a map is empty.
        return mapOf(0 to mapNoGift, 1 to mapGift)
    }

    /**
     * 格式化金额，小数位默认保留两位
     */
    fun formatPrice(price: String?, scale: Int = 2): CharSequence {
        if (shouldMaskPrice(price)) {
            return "****"
        } else {
            // A null or unparsable price formats as 0.0.
            return PdaUtils.formatPrice(PdaUtils.roundToString(price?.toDoubleOrNull() ?: 0.0, scale))
        }
    }

    /**
     * 格式化金额，小数位保留两位
     */
    fun formatPriceTwoDecimals(price: String?): CharSequence = formatPrice(price, 2)

    /**
     * 格式化金额，小数位保留四位
     */
    fun formatPriceFourDecimals(price: String?): CharSequence = formatPrice(price, 4)

    /**
     * 格式化进货单价
     */
    fun formatPurchPrice(product: PdaProduct?): CharSequence {
        if (shouldMaskPrice(product?.purchPrice)) {
            return "****"
        } else {
            val price = product?.purchPrice?.toDoubleOrNull() ?: 0.0
            // The purchase price is always rounded to four places.
            return PdaUtils.formatPrice(PdaUtils.roundToString(price, 4))
        }
    }

    /**
     * 格式化进货金额
     */
    fun formatPurchMoney(product: PdaProduct?): CharSequence {
        if (shouldMaskPrice(product?.purchMoney)) {
            return "****"
        } else {
            val amount = product?.purchMoney?.toDoubleOrNull() ?: 0.0
            // The scale is left to the roundToString default.
            return PdaUtils.formatPrice(PdaUtils.roundToString(amount))
        }
    }

    /**
     * 价格是否需要隐藏
     */
    fun shouldMaskPrice(text: String?): Boolean {
        // A price is masked if it already contains "*", or unless isMonkeyLook is exactly true, so
        // a null permission parameter also masks.
        return text?.contains("*") == true ||
                PermissionManager.holder.get().permissionParams?.isMonkeyLook != true
    }
}
