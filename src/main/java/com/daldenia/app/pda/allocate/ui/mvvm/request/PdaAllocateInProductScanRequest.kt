/*
 * Applies scans, picked locations, batch periods and typed quantities to the allocate-in detail
 * items held by the view model. A scan matches items with findItemsByKeyword, chooses a main or
 * gift item with pickItemToScan, and zeroes any matched item not yet checked. It then either adds
 * one to the chosen item or sets it to its planned amount, stamps its check time and republishes
 * listData, newest first. isChecked marks an item as touched, so the first scan starts from zero
 * and later scans add up. The apply methods find items by the key built with inDeptType, change
 * every detail row, then post detailItems and notifyCurrentListChanged.
 */
package com.daldenia.app.pda.allocate.ui.mvvm.request

import android.annotation.SuppressLint
import android.text.TextUtils
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateInProductScanViewModel
import com.daldenia.app.pda.model.PdaAllocateDetailItem
import com.daldenia.app.pda.model.PdaAllocateProductPeriodInfo
import com.daldenia.app.pda.model.PdaLocationInfo
import jp.lorronia.ListDataModel
import java.util.Comparator

class PdaAllocateInProductScanRequest(val viewModel: PdaAllocateInProductScanViewModel): JPBaseRequest() {


    /**
     * Used when amount editing is off: each detail row takes its planned amount, so repeated scans
     * do not change the total.
     */
    fun setActualAmount2DefaultAmount(pdaAllocateDetailItem: PdaAllocateDetailItem) {
        pdaAllocateDetailItem.detailList?.forEach {
            it.actualAmount = it.amount
        }
        pdaAllocateDetailItem.isChecked=true
    }

    /**
     * 自增实际调拨数
     */
    fun incrementActualAmount(pdaAllocateDetailItem: PdaAllocateDetailItem){
        // Batch items add one unit to a single row; other items add one to every row.
        if(pdaAllocateDetailItem.isBatchGood){
            incrementBatchAmount(pdaAllocateDetailItem)
        }else{
            incrementAmount(pdaAllocateDetailItem)
        }
    }

    /**
     * 自增实际调拨数
     */
    fun incrementBatchAmount(pdaAllocateDetailItem: PdaAllocateDetailItem){
        // When no row is below its amount, the extra unit goes to the first row, so over-scans
        // build up there; otherwise the first short row gets it, e.g. amounts 2 and 3 with actuals
        // 2 and 1 give actuals 2 and 2.
        if(pdaAllocateDetailItem.detailList?.all {
                false == (it.actualAmount < it.amount)
            } == true){
            pdaAllocateDetailItem.detailList?.apply {
                first().apply {
                    actualAmount += 1
                }
            }

        }else {
            pdaAllocateDetailItem.detailList?.firstOrNull{
                it.actualAmount < it.amount
            }?.apply {
                actualAmount += 1
            }
        }
        pdaAllocateDetailItem.isChecked=true
    }



    fun incrementAmount(pdaAllocateDetailItem: PdaAllocateDetailItem){
        // Every row gains one, so an item with two rows grows by two units in total per call.
        pdaAllocateDetailItem.detailList?.forEach {
            it.actualAmount += 1
        }
        pdaAllocateDetailItem.isChecked=true
    }

    /**
     * 挑选商品
     */
    fun pickItemToScan(main: PdaAllocateDetailItem?, gift: PdaAllocateDetailItem?): PdaAllocateDetailItem? {
        // An unchecked item, or a checked one still below outProductCount, is taken; main comes
        // before gift. For example, main checked at 5 of 5 and gift unchecked gives gift; if both
        // are full, main is returned, which may be null.
        if ((main?.isChecked==true && (main.actualInProductCount < main.outProductCount))  || main?.isChecked==false) {
            return main
        }
        if (gift?.isChecked==true && (gift.actualInProductCount < gift.outProductCount) || gift?.isChecked==false) {
            return gift
        }
        return main
    }

    /**
     *  应用扫码货位
     */
    fun applyLocation(key: String, location: PdaLocationInfo?) {
        // Keys depend on the department type, with an empty string when it is unset, so the
        // caller's key must be built the same way.
        val deptType = viewModel.inDeptType.value?:""
        viewModel.detailItems.value?.forEach { pdaAllocateProductList ->
            if (TextUtils.equals(key, pdaAllocateProductList.getKey(deptType))) {
                pdaAllocateProductList.detailList?.forEach {
                    it.location_code =location?.locationCode
                    it.location_name = location?.locationName
                }
            }
        }
        // The same list is re-posted only to wake observers; postValue also allows calls from a
        // background thread.
        viewModel.detailItems.postValue(viewModel.detailItems.value)
        viewModel.notifyCurrentListChanged.postValue(true)
    }

    /**
     *  应用批次
     */
    fun applyBatchPeriods(key: String, list: List<PdaAllocateProductPeriodInfo>) {
        val deptType = viewModel.inDeptType.value?:""
        viewModel.detailItems.value?.forEach { pdaAllocateProductList->
            if (TextUtils.equals(key, pdaAllocateProductList.getKey(deptType))) {
                // Each period sets its batch number on the rows whose batch-goods key matches; the
                // item is marked checked even if no row matched.
                list.forEach { periodInfo->
                    pdaAllocateProductList.detailList?.filter {
                        TextUtils.equals(it.makeBatchGoodsKey(), periodInfo.makeKey())
                    }?.forEach {
                        it.batchNum= periodInfo.batchNum
                        it.isBatchGood=1
                    }
                }
                pdaAllocateProductList.isChecked=true
            }
        }

        viewModel.detailItems.postValue(viewModel.detailItems.value)
        viewModel.notifyCurrentListChanged.postValue(true)
    }

    /**
     * 重置实际调拨数，重新扫码
     */
    fun resetActualAmount(pdaAllocateDetailItem: PdaAllocateDetailItem){
        // Only unchecked items are zeroed (null counts as unchecked); checked items keep their
        // count so scans add up.
        if(pdaAllocateDetailItem.isChecked!=true){
            pdaAllocateDetailItem.detailList?.forEach {
                it.actualAmount =0
            }
            pdaAllocateDetailItem.isChecked=true
        }
    }

    /**
     * 应用手工重置数量
     */
    fun applyActualAmount(key: String, actualAmount: String) {
        // Empty input and text that is not an integer are ignored.
        if(TextUtils.isEmpty(actualAmount)){
            return
        }
        val amount = actualAmount.toIntOrNull() ?: return
        val deptType = viewModel.inDeptType.value?:""
        viewModel.detailItems.value?.forEach { pdaAllocateProductList->
            if (TextUtils.equals(key, pdaAllocateProductList.getKey(deptType))) {
                pdaAllocateProductList.detailList?.forEach {
                    // The typed value is written to every row as it is, not split across rows.
                    it.actualAmount = amount
                }
                pdaAllocateProductList.isChecked=true
            }
        }
        viewModel.detailItems.postValue(viewModel.detailItems.value)
        viewModel.notifyCurrentListChanged.postValue(true)
    }

    /**
     * 商品扫码
     */
    @SuppressLint("CheckResult")
    fun scanKeywords(keywords: String?){
        if(TextUtils.isEmpty(keywords)){
            return
        }
        // The current list is copied so that a new ListDataModel can be built and assigned in one
        // step.
        val tmpDataSource:MutableList<Any> = mutableListOf()
        val listDataModel =  (viewModel.listData.value as? ListDataModel)
        listDataModel?.list?.run {
            tmpDataSource.addAll(this)
        }
        //通过匹配规则筛选的数据
        val filterItems = findItemsByKeyword(keywords)

        var mainDetailItem:PdaAllocateDetailItem? = null
        var giftDetailItem:PdaAllocateDetailItem? = null
        // If several main or gift items match, the last one in map order wins.
        filterItems.values.forEach { detailItem->
            if(detailItem.isGiftGoods == true){
                giftDetailItem = detailItem
            }
            if(! detailItem.isGiftGoods){
                mainDetailItem = detailItem
            }
        }

        // More than one match with no gift among them is ambiguous, so the user must enter the
        // full barcode; a main-plus-gift pair passes.
        if(giftDetailItem ==null && filterItems.size>1){
            viewModel.errorWarings.postValue("商品信息存在多个，请输入完整条码")
            return
        }

        val pickDetailItem:PdaAllocateDetailItem? = pickItemToScan(mainDetailItem,giftDetailItem)
        // Null when nothing matched, or when only a gift matched and it is already full.
        if(pickDetailItem ==null){
            viewModel.errorWarings.postValue("未找到该商品信息，请重新搜索")
            return
        }
        //重置匹配到的商品的实际调拨数
        filterItems.values.forEach { detailItem->
            resetActualAmount(detailItem)
        }

        // With editing on, each scan adds one unit; with it off, the item jumps to its planned
        // amount.
        if(viewModel.erp_isAllocateInEditAmountEnable.value==true){
            //自增实际调拨数
            incrementActualAmount(pickDetailItem)
        }else {
            //实际调拨数等于调拨数
            setActualAmount2DefaultAmount(pickDetailItem)
        }
        //设置商品最新的扫描时间
        pickDetailItem.checkTime=System.currentTimeMillis()
        //判断刚扫码的项是否存在源数据集合中
        var isContainsItem = false
        tmpDataSource.forEach {
            if (it is PdaAllocateDetailItem) {

                // Items are compared by key, so an equal item already in the list counts as
                // present.
                if(TextUtils.equals(it.getKey(viewModel.inDeptType.value?:""), pickDetailItem.getKey(viewModel.inDeptType.value?:""))){
                    isContainsItem = true
                }
            }
        }

        if(!isContainsItem){
            // When the picked item is new, every matched item is added, including its main or gift
            // partner.
            tmpDataSource.addAll(filterItems.values)
        }

        // Newest check time comes first, so the item just scanned rises to the top.
        if(tmpDataSource.size>1){
            //对数组按时间倒序排列
            tmpDataSource.sortWith(CheckTimeComparator())
        }
        viewModel.listData.value =  ListDataModel(
            tmpDataSource,
            true)

        // Clears the search field ready for the next scan.
        viewModel.searchStr.set("")
    }

    /**
     * Exact match in the order barcode, goods code, goods number, name; each item is added once.
     * Items with the same key share one map entry, and the last one wins.
     */
    fun findItemsByKeyword(keywords: String?): Map<String, PdaAllocateDetailItem> {
        val filterItems:MutableMap<String, PdaAllocateDetailItem> = mutableMapOf()
        viewModel.detailItems.value?.forEach {
            if(TextUtils.equals(keywords,it.barCode)){
                filterItems[it.getKey(viewModel.inDeptType.value?:"")]=it
                return@forEach
            }
            if(TextUtils.equals(keywords,it.getProduct()?.goodsCode)){
                filterItems[it.getKey(viewModel.inDeptType.value?:"")]=it
                return@forEach
            }
            if(TextUtils.equals(keywords,it.getProduct()?.goodsNo)){
                filterItems[it.getKey(viewModel.inDeptType.value?:"")]=it
                return@forEach
            }
            if(TextUtils.equals(keywords,it.getProduct()?.goodsName)){
                filterItems[it.getKey(viewModel.inDeptType.value?:"")]=it
                return@forEach
            }
        }
        return filterItems
    }

    class CheckTimeComparator : Comparator<Any> {
            override fun compare(o1: Any?, o2: Any?): Int {
                // Anything that is not a detail item counts as time 0 and sorts last.
                val left = (o1 as? PdaAllocateDetailItem)?.checkTime ?: 0L
                val right = (o2 as? PdaAllocateDetailItem)?.checkTime ?: 0L
                return right.compareTo(left)
            }
    }

}
