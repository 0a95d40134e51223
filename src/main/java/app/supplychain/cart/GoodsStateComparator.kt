/*
 * Sorts cart products by goodsState ascending, nulls first, as classifyCartInfo does for each
 * supplier's available goods.
 */
package app.supplychain.cart

import com.daldenia.app.supplychain.model.SupplyChainCartProductInfo

/** 排序比较器：按商品状态升序 */
class GoodsStateComparator : Comparator<SupplyChainCartProductInfo> {
    override fun compare(o1: SupplyChainCartProductInfo, o2: SupplyChainCartProductInfo): Int {
        // 升序排序（goodsState 从小到大）
        return compareValues(o1.goodsState, o2.goodsState)
    }
}
