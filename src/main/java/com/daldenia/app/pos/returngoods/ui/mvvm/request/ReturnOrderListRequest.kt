/*
 * Loads and selects orders on the return order list screen, fetching each order's after-sale
 * details on demand and storing them on the PosUserOrder itself. Both expanding an order and
 * confirming a selection go through requestCanAfterSaleList, after which the details are attached
 * to the order and notifyCurrentListChanged is set so the list redraws; on confirmation the
 * OrderCallback also receives the order. Selection lives in the view model's posOrderList, where
 * selectOrder leaves at most one order selected, and confirmation reads 是否选中 and 选中项 from the view
 * model.
 */
package com.daldenia.app.pos.returngoods.ui.mvvm.request

import app.pos.api.PosApiService
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.network.exception.KResultException
import com.quarinex.common.model.BApiDataEntity4
import com.quarinex.pos.model.CanAfterSaleListResponse
import com.daldenia.app.pos.returngoods.model.PosUserOrder
import com.daldenia.app.pos.returngoods.ui.mvvm.viewmodel.ReturnOrderListViewModel
import config.ApiPaths
import io.reactivex.Observable
import app.service.ServiceLocator

class ReturnOrderListRequest(val viewModel: ReturnOrderListViewModel) : JPBaseRequest() {

    var posApi: PosApiService = ServiceLocator.createService(PosApiService::class.java)

    /**
     * 提取可退货明细响应中  “data” 的具体内容
     * 去掉外层包装
     */
    @Throws(KResultException::class)
    private fun unwrapCanAfterSaleList(response: BApiDataEntity4<CanAfterSaleListResponse>): CanAfterSaleListResponse {
        if (!response.isSuccessful) {
            throw KResultException(response.code, response.message)
        }
        return response.data as CanAfterSaleListResponse
    }

    private fun onOrderDetailsLoaded(
        order: PosUserOrder,
        owner: ReturnOrderListRequest,
        callBack: OrderCallback?,
        response: CanAfterSaleListResponse?,
    ) {
        // Details are cached on the order before the callback fires, so a later confirm on the
        // same order skips the network call.
        if (response != null) {
            order.details = response
            owner.viewModel.notifyCurrentListChanged.value = true
            callBack?.onOrderSelected(order)
        } else {
            owner.showToast("获取售后单失败")
        }
    }

    private fun onOrderDetailsError(owner: ReturnOrderListRequest, e: Throwable) {
        owner.showToast(e.message)
    }

    @Throws(KResultException::class)
    private fun unwrapDetailsList(response: BApiDataEntity4<CanAfterSaleListResponse>): CanAfterSaleListResponse {
        if (!response.isSuccessful) {
            throw KResultException(response.code, response.message)
        }
        return response.data as CanAfterSaleListResponse
    }

    private fun onExpandedDetailsLoaded(order: PosUserOrder, owner: ReturnOrderListRequest, response: CanAfterSaleListResponse?) {
        if (response != null) {
            // Opens the order once details arrive, so a first tap both fetches and expands it.
            order.expanded = true
            order.details = response
            owner.viewModel.notifyCurrentListChanged.value = true
        } else {
            owner.showToast("获取售后单失败")
        }
    }

    private fun onExpandedDetailsError(owner: ReturnOrderListRequest, e: Throwable) {
        owner.showToast(e.message)
    }

    /**
     * 根据交易单号 获取售后单  更新出来的结果 要放入原始的PosUserOrder.details方便页面使用
     */
    fun fetchOrderDetails(dealcode: String?, order: PosUserOrder) {
        requestCanAfterSaleList(dealcode, order)
            .map { unwrapDetailsList(it) }
            .subscribe(
                { onExpandedDetailsLoaded(order, this, it) },
                { onExpandedDetailsError(this, it) }
            )
    }

    /**
     * 获取退款售后单
     *
     */
    fun requestCanAfterSaleList(
        dealcode: String?,
        order: PosUserOrder
    ): Observable<BApiDataEntity4<CanAfterSaleListResponse>> {
        // The Observable is returned unsubscribed; callers map and subscribe it themselves, so
        // nothing is sent until they do.
        return posApi.getCanAfterSaleList(ApiPaths.CAN_AFTER_SALE_LIST, dealcode, "1")
            .compose(handleEverythingResult(true))
    }

    fun toggleOrderExpanded(item: PosUserOrder) {
        // Cached details with a non-empty dealList just flip expanded; otherwise, including cached
        // details whose list is empty, the details are fetched again and the order opens on
        // success.
        if (item.details?.dealList?.isNotEmpty() == true) {
            item.expanded = !item.expanded
        } else {
            fetchOrderDetails(item.bdealCode, item)
        }
    }

    fun selectOrder(item: PosUserOrder) {
        val posOrderList = viewModel.posOrderList
        val list = posOrderList.value
        list?.posUserOrderResps?.forEach {
            // Tapping the selected order clears it, and tapping another selects it and clears all
            // the others; matching uses ==, so it depends on how PosUserOrder defines equality.
            if (it == item) {
                it.selected = !item.selected
            } else {
                it.selected = false
            }
        }
        // postValue republishes the same mutated list object, delivering it to observers on the
        // main thread from whichever thread calls this.
        posOrderList.postValue(list)
    }

    /**
     * 确认选中的订单。响应一个回调接口 朝页面输出一个事件
     */
    fun confirmSelectedOrder(callBack: OrderCallback?) {
        // A null 是否选中 does not stop here; the null check on 选中项 below covers that case.
        if (viewModel.是否选中.value == false) {
            showToast("请选择订单")
            return
        }
        val value = viewModel.选中项.value
        if (value == null) {
            showToast("请选择订单")
            return
        }
        //未读取订单的商品 先网络请求
        if (value.details == null) {
            // Runs only when details were never loaded; the callback then fires after they arrive,
            // or not at all if the request fails.
            requestCanAfterSaleList(value.bdealCode, value)
                .map { unwrapCanAfterSaleList(it) }
                .subscribe(
                    { onOrderDetailsLoaded(value, this, callBack, it) },
                    { onOrderDetailsError(this, it) }
                )
        } else {
            callBack?.onOrderSelected(value)
        }
    }

    interface OrderCallback {
        fun onOrderSelected(order: PosUserOrder)
    }
}
