/*
 * Turns supplier groups from the cart into SupplyChainCartSupplierListParam request payloads and
 * keeps the selectAll and selectAllForEdit flags on suppliers and on the cart consistent with
 * product selection. Most builders walk each supplier's goodsList, copy identifying codes into one
 * SupplyChainCartSupplierInfoParam per supplier, and drop suppliers whose filtered list ends up
 * empty. classifyCartInfo splits fresh cart data into normal, loseEfficacy and sold-out groups,
 * rewrites each supplier's goodsList and counters, fills cartInfo.normalProductList and builds a
 * map of cached amounts. applySelectAll and toggleProductSelection then change product checkState,
 * the caller's unBindProductSelectedMap and the flags in place, and their recounts read the
 * normalProductList that classifyCartInfo filled.
 */
package app.supplychain.cart

import cartdata.CartResult
import com.daldenia.app.supplychain.model.SupplyChainCartInfo
import com.daldenia.app.supplychain.model.SupplyChainCartProductInfo
import com.daldenia.app.supplychain.model.SupplyChainCartSupplierInfo
import com.daldenia.app.supplychain.model.param.SupplyChainCartProductInfoParam
import com.daldenia.app.supplychain.model.param.SupplyChainCartSupplierInfoParam
import com.daldenia.app.supplychain.model.param.SupplyChainCartSupplierListParam
import supplychain.SupplyChainCartHelper

/**
 * Holds no state of its own; results depend only on the arguments, several of which are mutated in
 * place.
 */
object SupplyChainCartProcessor {

    /** 将普通商品列表转成"checkState==1 且 goodsState==1"的参数分组 */
    fun toCheckedSupplierParams(normalProductList: List<SupplyChainCartSupplierInfo>?): SupplyChainCartSupplierListParam {
        val param = mutableListOf<SupplyChainCartSupplierInfoParam>()

        // A null list yields a payload with an empty supplier list rather than failing, and the
        // same holds for each list-based builder below.
        normalProductList?.forEach { data ->
            val supplierParam = SupplyChainCartSupplierInfoParam(
                supplierCode = data.supplierCode,
                supplierTenantId = data.supplierTenantId
            )
            // A good is kept only when it is both checked and in goodsState 1; a null checkState
            // or goodsState fails the comparison, so such goods are skipped.
            data.goodsList?.forEach { goods ->
                if (goods.checkState == 1 && goods.goodsState == 1) {
                    // Carries all five supplier and tenant identifiers, whereas the single,
                    // loseEfficacy and selected builders send only goods code and SKU.
                    SupplyChainCartProductInfoParam(
                        supplierGoodsCode = goods.supplierGoodsCode,
                        supplierSkuId = goods.supplierSkuId,
                        supplierGoodsBarCode = goods.supplierGoodsBarCode,
                        tenantGoodsCode = goods.tenantGoodsCode,
                        tenantSkuId = goods.tenantSkuId
                    )
                        .also { supplierParam.goodsList.add(it) }
                }
            }

            // Suppliers with no qualifying goods are left out, so a cart with nothing checked
            // produces an empty supplier list.
            if (supplierParam.goodsList.isNotEmpty()) {
                param.add(supplierParam)
            }
        }

        return SupplyChainCartSupplierListParam(param)
    }

    /** 将普通商品列表（含配送日期）转成参数分组 */
    fun toSupplierParamsWithDelivery(normalProductList: List<SupplyChainCartSupplierInfo>?): SupplyChainCartSupplierListParam {
        val param = mutableListOf<SupplyChainCartSupplierInfoParam>()

        normalProductList?.forEach { data ->
            val supplierParam = SupplyChainCartSupplierInfoParam(
                supplierCode = data.supplierCode,
                supplierTenantId = data.supplierTenantId,
                deliveryDate = data.deliveryDate
            )
            // Unlike the checked builder, every product is included whatever its checkState or
            // goodsState, and the supplier's deliveryDate is carried over.
            data.goodsList?.forEach { goods ->
                SupplyChainCartProductInfoParam(
                        supplierGoodsCode = goods.supplierGoodsCode,
                        supplierSkuId = goods.supplierSkuId,
                        supplierGoodsBarCode = goods.supplierGoodsBarCode,
                        tenantGoodsCode = goods.tenantGoodsCode,
                        tenantSkuId = goods.tenantSkuId
                    )
                    .also { supplierParam.goodsList.add(it) }
            }

            // Because every product is added, a supplier is dropped here only when its goodsList
            // is null or empty.
            if (supplierParam.goodsList.isNotEmpty()) {
                param.add(supplierParam)
            }
        }

        return SupplyChainCartSupplierListParam(param)
    }

    /** 构建单条操作的参数（仅一个 supplier + 一个 product） */
    fun toSingleProductParams(
        supplier: SupplyChainCartSupplierInfo,
        product: SupplyChainCartProductInfo
    ): SupplyChainCartSupplierListParam {
        val param = mutableListOf<SupplyChainCartSupplierInfoParam>()

        val supplierParam = SupplyChainCartSupplierInfoParam(
            supplierCode = supplier.supplierCode,
            supplierTenantId = supplier.supplierTenantId
        )
        // Only goods code and SKU are set; the other product identifiers keep the defaults that
        // SupplyChainCartProductInfoParam declares.
        val productParam = SupplyChainCartProductInfoParam(
            supplierGoodsCode = product.supplierGoodsCode,
            supplierSkuId = product.supplierSkuId
        )
        supplierParam.goodsList.add(productParam)

        if (supplierParam.goodsList.isNotEmpty()) {
            param.add(supplierParam)
        }

        // The result holds exactly one supplier carrying exactly one product.
        return SupplyChainCartSupplierListParam(param)
    }

    /** 将 totalLoseEfficacyList（失效+售罄）转换为参数 */
    fun toLoseEfficacyParams(totalLoseEfficacyList: List<SupplyChainCartSupplierInfo>?): SupplyChainCartSupplierListParam {
        val param = mutableListOf<SupplyChainCartSupplierInfoParam>()

        // Every good of every supplier in the list is sent, since classifyCartInfo puts both
        // loseEfficacy suppliers and sold-out copies into totalLoseEfficacyList.
        totalLoseEfficacyList?.forEach { data ->
            val supplierParam = SupplyChainCartSupplierInfoParam(
                supplierCode = data.supplierCode,
                supplierTenantId = data.supplierTenantId
            )
            data.goodsList?.forEach { goods ->
                val pe = SupplyChainCartProductInfoParam(
                    supplierGoodsCode = goods.supplierGoodsCode,
                    supplierSkuId = goods.supplierSkuId
                )
                supplierParam.goodsList.add(pe)
            }

            if (supplierParam.goodsList.isNotEmpty()) {
                param.add(supplierParam)
            }
        }

        return SupplyChainCartSupplierListParam(param)
    }

    /**
     * 将已选商品转为参数
     * 说明：包括 checkState == 1 的商品和 unBindProductSelectedMap 中选中的未绑定商品
     */
    fun toSelectedProductParams(
        normalProductList: List<SupplyChainCartSupplierInfo>?,
        unBindProductSelectedMap: Map<String, SupplyChainCartProductInfo>
    ): SupplyChainCartSupplierListParam {
        val param = mutableListOf<SupplyChainCartSupplierInfoParam>()

        normalProductList?.forEach { supplier ->
            val supplierParam = SupplyChainCartSupplierInfoParam(
                supplierCode = supplier.supplierCode,
                supplierTenantId     = supplier.supplierTenantId
            )
            supplier.goodsList?.forEach { product ->
                val key = SupplyChainCartHelper.buildCartKey(
                    supplier.supplierTenantId,
                    product.supplierGoodsCode,
                    product.supplierSkuId
                )
                // A product counts as selected when checked or when its key was put in
                // unBindProductSelectedMap during edit mode.
                if (product.checkState == 1 || unBindProductSelectedMap.containsKey(key)) {
                    val pe = SupplyChainCartProductInfoParam(
                        supplierGoodsCode = product.supplierGoodsCode,
                        supplierSkuId     = product.supplierSkuId
                    )
                    supplierParam.goodsList.add(pe)
                }
            }

            if (supplierParam.goodsList.isNotEmpty()) {
                param.add(supplierParam)
            }
        }

        return SupplyChainCartSupplierListParam(param)
    }

    /**
     * 把购物车数据归类为正常商品列表和失效商品列表、统计选中数量等
     */
    fun classifyCartInfo(
        supplyCartInfo: SupplyChainCartInfo?,
        unBindProductSelectedMap: Map<String, SupplyChainCartProductInfo>?
    ): CartResult {
        // normalProductList collects suppliers that pass hasRemainAmount and have goods outside
        // goodsState 2, loseEfficacyList collects suppliers that fail hasRemainAmount, and
        // soldOutList collects copies holding only goodsState 2 goods.
        val normalProductList = mutableListOf<SupplyChainCartSupplierInfo>()
        val loseEfficacyList = mutableListOf<SupplyChainCartSupplierInfo>()
        val soldOutList = mutableListOf<SupplyChainCartSupplierInfo>()
        val totalLoseEfficacyList = mutableListOf<SupplyChainCartSupplierInfo>()
        // Maps each cart key to the product amount, 0 when null, for every good seen in either
        // branch; it is returned to the caller inside CartResult.
        val cacheStockMap = mutableMapOf<String, Int>()

        // Counts suppliers regarded as fully selected, to be compared with normalProductList.size
        // at the end.
        var selectAllCount = 0
        var selectAllForEditCount = 0

        // A null cart returns CartResult with a null cart and an empty map; a null supplierList
        // still runs the update below with empty lists, so both cart flags become false.
        supplyCartInfo?.supplierList?.forEach { supplier ->
            if (supplier.hasRemainAmount()) {
                val availableGoodsList = mutableListOf<SupplyChainCartProductInfo>()
                val soldOutGoodsList = mutableListOf<SupplyChainCartProductInfo>()

                var availableCount = 0           // checkState==1 || goodsState==0
                var unBindProductCount = 0       // 未绑定商品 goodsState==0
                var selectedCountForEdit = 0     // checkState==1 || unBindProductSelectedMap

                supplier.goodsList?.forEach { goods ->
                    val stockKey = SupplyChainCartHelper.buildCartKey(
                        supplier.supplierTenantId,
                        goods.supplierGoodsCode,
                        goods.supplierSkuId
                    )
                    // A repeated key overwrites the earlier amount, so the last good with the same
                    // tenant, goods code and SKU wins.
                    cacheStockMap[stockKey] = (goods.amount ?: 0)

                    // goodsState == 2 的商品归入售罄列表
                    if (goods.goodsState != 2) {
                        // Goods in any state other than 2, null included, stay in the available
                        // list.
                        availableGoodsList.add(goods)

                        val checked = (goods.checkState ?: 0)
                        // State-0 goods add to availableCount whether checked or not.
                        if (checked == 1 || goods.goodsState == 0) {
                            availableCount++
                        }
                        if (goods.goodsState == 0) unBindProductCount++

                        if (checked == 1 || unBindProductSelectedMap?.containsKey(stockKey) == true) {
                            // Reached when the good is checked or its key is in
                            // unBindProductSelectedMap; a null map counts as no match.
                            selectedCountForEdit++
                        }
                    } else {
                        soldOutGoodsList.add(goods)
                    }
                }

                // 更新 supplier 上的统计
                supplier.unBindProductCount = unBindProductCount
                // goodsList still holds the full list here, sold-out goods included, so the counts
                // are compared with the available goods only. Example: 3 goods, 1 unbound, 2 checked
                // gives 3 > 1 and 3 == 3, so true. With all 3 unbound, 3 > 3 fails.
                supplier.selectAll = (availableCount > unBindProductCount && availableGoodsList.size == availableCount)
                // Needs at least one available good, each one checked or in the map; for example 2
                // available goods, 1 checked and 1 in the map gives 2 == 2, so true.
                supplier.selectAllForEdit = (availableGoodsList.isNotEmpty() && availableGoodsList.size == selectedCountForEdit)

                if (availableGoodsList.isNotEmpty()) {
                    // A single good needs no sort; sortWith is stable, so goods with equal state
                    // keep their incoming order.
                    if (availableGoodsList.size > 1) {
                        availableGoodsList.sortWith(GoodsStateComparator())
                    }
                    // goodsList is replaced in place, so later readers of supplier.goodsList no
                    // longer see sold-out goods; when nothing is available the supplier keeps its
                    // original list and is not added to normalProductList.
                    supplier.goodsList = availableGoodsList
                    normalProductList.add(supplier)
                }

                if (soldOutGoodsList.isNotEmpty()) {
                    // A copy holds the sold-out goods, so the same supplier can appear both in the
                    // normal section and in the sold-out section with its own flags.
                    val copySupplier = supplier.copy().apply {
                        selectAll = false
                        selectAllForEdit = false
                        soldOut = true
                        goodsList = soldOutGoodsList
                    }
                    soldOutList.add(copySupplier)
                }
            } else {
                // A supplier failing hasRemainAmount goes whole into loseEfficacyList with all
                // flags cleared and its goodsList untouched, while its amounts are still cached
                // below.
                supplier.selectAll = false
                supplier.selectAllForEdit = false
                supplier.soldOut = false
                loseEfficacyList.add(supplier)

                supplier.goodsList?.forEach { goods ->
                    val stockKey = SupplyChainCartHelper.buildCartKey(
                        supplier.supplierTenantId,
                        goods.supplierGoodsCode,
                        goods.supplierSkuId
                    )
                    cacheStockMap[stockKey] = (goods.amount ?: 0)
                }
            }

            // Runs on each supplier after the updates above; for example 2 goods both in state 0
            // give unBindProductCount 2 equal to size 2, so the supplier counts as selected
            // although selectAll is false.
            if (!supplier.selectAll && supplier.unBindProductCount == (supplier.goodsList?.size ?: -1)) {
                // 全部为未绑定商品的供应商也计入全选
                selectAllCount++
            } else if (supplier.selectAll) {
                selectAllCount++
            }

            if (supplier.selectAllForEdit) selectAllForEditCount++
        }

        // 更新 supplyCartInfo 的统计字段
        supplyCartInfo?.let {
            // Both cart flags need a non-empty normal list whose size equals the matching count,
            // so an empty cart is never shown as all selected.
            it.selectAll = normalProductList.isNotEmpty() && (normalProductList.size == selectAllCount)
            it.selectAllForEdit = normalProductList.isNotEmpty() && (normalProductList.size == selectAllForEditCount)
            it.normalProductList = normalProductList

            totalLoseEfficacyList.addAll(loseEfficacyList)
            totalLoseEfficacyList.addAll(soldOutList)
            it.totalLoseEfficacyList = totalLoseEfficacyList

            // The display list is normal suppliers first, then, when any loseEfficacy or sold-out
            // entries exist, one empty supplier flagged loseEfficacyTitle as a header, then
            // loseEfficacy suppliers, then sold-out copies.
            val cartSupplierProductList = mutableListOf<SupplyChainCartSupplierInfo>()
            cartSupplierProductList.addAll(normalProductList)

            if (loseEfficacyList.isNotEmpty() || soldOutList.isNotEmpty()) {
                val lose = SupplyChainCartSupplierInfo().apply { loseEfficacyTitle = true }
                cartSupplierProductList.add(lose)
            }

            cartSupplierProductList.addAll(loseEfficacyList)
            cartSupplierProductList.addAll(soldOutList)
            it.cartSupplierProductList = cartSupplierProductList
        }

        // Returns the same cart object it was given, now mutated, together with the stock cache.
        return CartResult(supplyCartInfo, cacheStockMap)
    }

    /**
     * 设置全选状态并构建对应的请求参数
     */
    fun applySelectAll(
        editOpen: Boolean,
        globalSelectAll: Boolean,
        cartInfo: SupplyChainCartInfo?,
        normalProductList: List<SupplyChainCartSupplierInfo>?,
        unBindProductSelectedMap: MutableMap<String, SupplyChainCartProductInfo>,
        selectAll: Boolean
    ): SupplyChainCartSupplierListParam {
        // Collects only suppliers with goodsState 1 goods, which are what the returned payload
        // reports with their new checkState.
        val supplierList = mutableListOf<SupplyChainCartSupplierInfoParam>()

        normalProductList?.forEach { supplier ->
            val supplierParam = SupplyChainCartSupplierInfoParam(
                supplierCode = supplier.supplierCode,
                supplierTenantId = supplier.supplierTenantId
            )
            var invalidSelect = false

            supplier.goodsList?.forEach { product ->
                if (product.goodsState == 1) {
                    // Goods in state 1 take the requested state and go into the payload; goods in
                    // other states change only in edit mode and only locally.
                    product.checkState = if (selectAll) 1 else 0
                    SupplyChainCartProductInfoParam(
                        supplierGoodsCode = product.supplierGoodsCode,
                        supplierSkuId = product.supplierSkuId,
                        checkState = product.checkState
                    ).also { supplierParam.goodsList.add(it) }
                } else {
                    if (editOpen) {
                        val stockKey = SupplyChainCartHelper.buildCartKey(
                            supplier.supplierTenantId,
                            product.supplierGoodsCode,
                            product.supplierSkuId
                        )
                        // Adding or removing the key keeps unBindProductSelectedMap in step with
                        // checkState, which classifyCartInfo and toSelectedProductParams later
                        // read.
                        if (selectAll) unBindProductSelectedMap[stockKey] = product
                        else unBindProductSelectedMap.remove(stockKey)

                        product.checkState = if (selectAll) 1 else 0
                        // Records local-only changes, so the supplier's flags still follow the
                        // request when its payload is empty.
                        invalidSelect = true
                    }
                }
            }

            if (supplierParam.goodsList.isNotEmpty()) {
                supplier.selectAll = selectAll
                supplier.selectAllForEdit = selectAll
                supplierList.add(supplierParam)
            } else if (invalidSelect) {
                supplier.selectAll = selectAll
                supplier.selectAllForEdit = selectAll
            }
        }

        // 同步更新 cartInfo 的全选状态
        if (globalSelectAll) {
            // With globalSelectAll the cart flags follow the request when anything was sent or
            // edit mode is on; otherwise they stay as they were.
            if (supplierList.isNotEmpty()) {
                cartInfo?.selectAll = selectAll
                cartInfo?.selectAllForEdit = selectAll
            } else if (editOpen) {
                cartInfo?.selectAll = selectAll
                cartInfo?.selectAllForEdit = selectAll
            }
        } else if (!selectAll) {
            // Deselecting goods from any one supplier clears both cart flags at once.
            cartInfo?.selectAll = false
            cartInfo?.selectAllForEdit = false
        } else {
            // 重新统计各供应商的全选状态
            var selectAllCount = 0
            var selectAllForEditCount = 0
            // Selecting from a single supplier recounts all of cartInfo.normalProductList with the
            // same rules as classifyCartInfo, so the cart flags turn true only when every supplier
            // qualifies.
            if (cartInfo != null && cartInfo.normalProductList != null) {
                cartInfo.normalProductList!!.forEach { s ->
                    if (!s.selectAll && s.unBindProductCount == (s.goodsList?.size ?: -1)) selectAllCount++
                    else if (s.selectAll) selectAllCount++
                    if (s.selectAllForEdit) selectAllForEditCount++
                }
            }
            if (cartInfo != null) {
                // If normalProductList is null, the -1 fallback never equals a count, so both
                // flags become false.
                cartInfo.selectAll = selectAllCount == (cartInfo.normalProductList?.size ?: -1)
                cartInfo.selectAllForEdit = selectAllForEditCount == (cartInfo.normalProductList?.size ?: -1)
            }
        }

        return SupplyChainCartSupplierListParam(supplierList)
    }

    /**
     * 切换单个商品选中 / 未选，构建参数并更新 supplier / cart 统计
     */
    fun toggleProductSelection(
        editOpen: Boolean,
        cartInfo: SupplyChainCartInfo?,
        supplierInfo: SupplyChainCartSupplierInfo,
        product: SupplyChainCartProductInfo,
        unBindProductSelectedMap: MutableMap<String, SupplyChainCartProductInfo>
    ): SupplyChainCartSupplierListParam {
        val supplierInfoParamList = mutableListOf<SupplyChainCartSupplierInfoParam>()

        // Outside edit mode only goodsState 1 goods can be toggled; any other good returns an
        // empty payload and changes nothing.
        if (!editOpen && product.goodsState != 1) return SupplyChainCartSupplierListParam(supplierInfoParamList)

        if (product.goodsState == 1) {
            // A null checkState or any value other than 1 toggles to 1.
            product.checkState = if (product.checkState == 1) 0 else 1
            val supplierParam = SupplyChainCartSupplierInfoParam(
                supplierCode = supplierInfo.supplierCode,
                supplierTenantId = supplierInfo.supplierTenantId
            )
            // The payload holds exactly this one product with its new checkState.
            supplierInfoParamList.add(supplierParam)

            val productParam = SupplyChainCartProductInfoParam(
                supplierGoodsCode = product.supplierGoodsCode,
                supplierSkuId = product.supplierSkuId,
                checkState = product.checkState
            )
            supplierParam.goodsList.add(productParam)
        } else if (editOpen) {
            val stockKey = SupplyChainCartHelper.buildCartKey(
                supplierInfo.supplierTenantId,
                product.supplierGoodsCode,
                product.supplierSkuId
            )
            // The map is updated before checkState flips, so both read the old state: an unchecked
            // good is added to the map and checked, a checked one is removed and unchecked.
            if (product.checkState != 1) unBindProductSelectedMap[stockKey] = product
            else unBindProductSelectedMap.remove(stockKey)

            product.checkState = if (product.checkState != 1) 1 else 0
        }

        // 更新 supplier / cart 的选择统计
        if (product.checkState != 0) {
            var selectProductCount = 0
            var checkStateSelectCount = 0
            var unBindProductCount = 0

            supplierInfo.goodsList?.forEach { pro ->
                if (pro.checkState == 1 || pro.goodsState == 0) selectProductCount++
                if (pro.goodsState == 0) unBindProductCount++

                val stockKey = SupplyChainCartHelper.buildCartKey(
                    supplierInfo.supplierTenantId,
                    pro.supplierGoodsCode,
                    pro.supplierSkuId
                )
                if (pro.checkState == 1 || unBindProductSelectedMap.containsKey(stockKey)) checkStateSelectCount++
            }

            supplierInfo.unBindProductCount = unBindProductCount
            // Example: 3 goods, 1 in state 0 and 2 checked give selectProductCount 3, which is
            // greater than 1 and equals size 3, so selectAll becomes true.
            supplierInfo.selectAll = (selectProductCount > unBindProductCount && selectProductCount == (supplierInfo.goodsList?.size ?: -1))
            supplierInfo.selectAllForEdit = (checkStateSelectCount == (supplierInfo.goodsList?.size ?: -1))

            var selectAllCount = 0
            var selectAllForEditCount = 0
            if (cartInfo != null && cartInfo.normalProductList != null) {
                // The new supplier flags are only seen here when supplierInfo is the same object
                // held in cartInfo.normalProductList.
                cartInfo.normalProductList!!.forEach { s ->
                    if (!s.selectAll && s.unBindProductCount == (s.goodsList?.size ?: -1)) selectAllCount++
                    else if (s.selectAll) selectAllCount++
                    if (s.selectAllForEdit) selectAllForEditCount++
                }
            }
            if (cartInfo != null) {
                cartInfo.selectAll = (cartInfo.normalProductList?.size ?: -1) == selectAllCount
                cartInfo.selectAllForEdit = (cartInfo.normalProductList?.size ?: -1) == selectAllForEditCount
            }
        } else {
            // Deselecting a good not in state 1 clears only the edit-mode flags, since selectAll
            // counts state-0 goods as selected whether or not they are checked; deselecting a
            // state-1 good clears both levels.
            if (product.goodsState != 1) {
                supplierInfo.selectAllForEdit = false
                cartInfo?.selectAllForEdit = false
            } else {
                supplierInfo.selectAll = false
                supplierInfo.selectAllForEdit = false
                cartInfo?.selectAll = false
                cartInfo?.selectAllForEdit = false
            }
        }

        // The payload is empty when only edit-mode state changed locally.
        return SupplyChainCartSupplierListParam(supplierInfoParamList)
    }
}
