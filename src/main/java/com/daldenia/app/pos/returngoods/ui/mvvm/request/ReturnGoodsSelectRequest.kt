/*
 * Backs the return-goods selection screen: it edits per-item return quantities and selection
 * flags, fetches batch info and submits the chosen items. Edits change the AfterSaleProductInfo
 * objects in place and then notify through notifyCurrentListChanged. replaceItem instead swaps in
 * a new list. submitSelected posts an AfterSaleEvent with the selected items and closes the
 * screen.
 */
package com.daldenia.app.pos.returngoods.ui.mvvm.request

import android.text.TextUtils
import config.ApiPaths
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.common.model.BaseAppEntity
import com.quarinex.pos.event.AfterSaleEvent
import com.quarinex.pos.model.AfterSaleProductInfo
import com.quarinex.pos.model.QueryBatchInfoRequest
import com.quarinex.pos.model.QueryBatchInfoResponse
import com.daldenia.app.pos.returngoods.ui.mvvm.viewmodel.ReturnGoodsSelectViewModel
import app.event.EventBusHelper
import io.reactivex.Observable
import java.util.Calendar
import java.util.TimeZone
import app.service.ServiceLocator
import crypto.HashUtils
import app.pos.api.PosApiService
import app.login.UserSession
import pos.util.PosSettingsHelper

class ReturnGoodsSelectRequest(val viewModel: ReturnGoodsSelectViewModel) :
    JPBaseRequest() {
    val posApi =
        ServiceLocator.getService(PosApiService::class.java)

    //更新退货数量

    fun updateReturnNum(newValue: Int, item: AfterSaleProductInfo) {
        // The limit comes from 可售后数量, with the stock-check flag treated as false when unset. A
        // larger value is rejected with a toast, and the item is left unchanged.
        if (newValue > item.可售后数量(viewModel.是否检查库存.value ?: false)) {
            showToast("退货数量不能大于可退数量")
            return
        }
        item.returnNum = newValue
        // An item counts as selected exactly when its return count is positive, so setting 0
        // deselects it.
        item.isSelect = item.returnNum > 0

        item.subItemList?.forEach {
            // Sub-items are scaled by integer division. With parent tradeNum 4, a sub-item's
            // tradeNum of 8 and returnNum 2, the result is 2*8/4 = 4, and any remainder is
            // dropped.
            it?.returnNum = item.returnNum * (it?.tradeNum ?: 0) / item.tradeNum
        }
        viewModel.notifyCurrentListChanged.value = true
    }

    /**
     * 提交选择
     */
    fun submitSelected() {
        val list = ArrayList<AfterSaleProductInfo>()
        viewModel.mList.value?.forEach {
            // Both conditions must hold, so a selected item with 0 returns is left out.
            it.takeIf { it.isSelect && it.returnNum > 0 }
                ?.let {
                    list.add(it)
                }
        }
        val event = AfterSaleEvent()
        event.list = list
        EventBusHelper.post(event)
        finish()
    }

    /**
     * 查询批次信息
     */
    fun queryBatchInfo(code: String?): Observable<BaseAppEntity<QueryBatchInfoResponse>> {
        val calendar = Calendar.getInstance()
        calendar.timeZone = TimeZone.getTimeZone("GMT+8:00")
        val year = calendar[Calendar.YEAR]
        // Calendar months start at 0, hence the +1. There is no zero padding, so March contributes
        // "3" rather than "03".
        val month = calendar[Calendar.MONTH]
        val yearMonth = "$year${month + 1}"

        val queryBatchInfoRequest = QueryBatchInfoRequest()
        queryBatchInfoRequest._platform_num = UserSession.getInstance().platformNum
        queryBatchInfoRequest.deptCode = PosSettingsHelper.getPosSettingModel().deptCode
        queryBatchInfoRequest.saleBillNum = code
        // Labels and values are joined in a fixed order before hashing. A null code appends the
        // text "null".
        val beforeSign =
            "dralezo_platform_num" + UserSession.getInstance().platformNum + "deptCode" + PosSettingsHelper.getPosSettingModel().deptCode + "saleBillNum" + code
        queryBatchInfoRequest.sign =
            HashUtils.hash(beforeSign, true)
        queryBatchInfoRequest.setYM(yearMonth)
        return posApi.postQueryBatchInfo(
            ApiPaths.QUERY_BATCH_INFO,
            queryBatchInfoRequest
        )
            .compose(handleEverythingResult(false))
    }

    //切换展开收起
    fun toggleExpanded(item: AfterSaleProductInfo) {
        item.expanded = !item.expanded
    }

    //切换勾选状态
    fun toggleSelect(item: AfterSaleProductInfo) {
        item.isSelect = item.isSelect.xor(true)
    }

    //用新数据替换相同skuId的商品，保持原位置
    fun replaceItem(info: AfterSaleProductInfo) {
        // Working on a copy and assigning it back gives the LiveData a new list object.
        val list = viewModel.mList.value?.toMutableList() ?: ArrayList()
        var index = 0
        for (i in 0 until list.size) {
            if ((TextUtils.equals(list[i].skuId, info.skuId))) {
                list.removeAt(i)
                index = i
                break
            }
        }
        // When no skuId matches, index stays 0, so the new item is inserted at the front.
        list.add(index, info)
        viewModel.mList.value = list
    }
}
