/*
 * Loads pages of allocation bills for the original-order screen and fetches the full detail of one
 * chosen bill, writing both results into the view model's LiveData. loadList builds a query from
 * fixed filters plus any search text and department codes the view model holds, then publishes a
 * ListDataModel. fetchBill requests the bill and, when the returned bill's outDeptType is "2",
 * passes it through selectLocations before posting it. Both calls run on the io scheduler, handle
 * results on the main thread and show failures as toasts.
 */
package com.daldenia.app.pda.allocate.ui.mvvm.request

import android.annotation.SuppressLint
import app.pda.api.PdaApi
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.common.net.bean.AppBean4ContentResult
import com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateOriginalOrderViewModel
import com.daldenia.app.pda.model.PdaAllocateBill
import jp.lorronia.ListDataModel
import data.LoadingHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.login.UserSession
import app.redeploy.RedeployUrls
import app.service.ServiceLocator
import util.DateUtils

class PdaAllocateOriginalOrderRequest(val viewModel: PdaAllocateOriginalOrderViewModel) : JPBaseRequest() {

    val api: PdaApi = ServiceLocator.createService(PdaApi::class.java)

    @SuppressLint("CheckResult")
    fun loadList(page: Int, isShowLoading: Boolean = false) {
        // Page size 10, billCate 1, billState 1 and directSign 0 are sent on every page; the
        // platform number falls back to an empty string when login info is missing.
        var map = mutableMapOf<String, Any?>(
            "_platform_num" to UserSession.getInstance().lsLoginInfoModel?.platformNum.orEmpty(),
            "pageIndex" to page,
            "pageSize" to 10,//默认为10条一页
            "billCate" to 1,
            "billState" to 1,
            "directSign" to 0
        )
        // Each optional filter is added only when it is non-empty, so a blank search box sends no
        // keyWord key at all.
        viewModel.searchStr.get()?.takeIf { it.isNotEmpty() }?.let {
            map["keyWord"] = it
        }
        viewModel.outDeptCode.get()?.takeIf { it.isNotEmpty() }?.let {
            map["outDeptCode"] = it
        }
        viewModel.inDeptCode.get()?.takeIf { it.isNotEmpty() }?.let {
            map["inDeptCode"] = it
        }
        api.queryAllocateBills(
            RedeployUrls.orderListUrl,
            map
        ).compose(
            handleEverythingResult<AppBean4ContentResult<List<PdaAllocateBill>>>(
                isShowLoading
            )
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (result == null || result.content?.result.isNullOrEmpty()) {
                    // RxJava routes an exception thrown in the success callback to the error
                    // callback below, so an empty page gets a toast and a null list, just like a
                    // network failure.
                    throw IllegalArgumentException(result?.message ?: "数据为空")
                } else {
                    viewModel.listData.value = ListDataModel(result.content?.result, true)
                }
            }, { throwable ->
                showToast(throwable.message)
                // The list LiveData is set on both the success and the failure path.
                viewModel.listData.value = ListDataModel(null, true)
            })
    }

    @SuppressLint("CheckResult")
    fun fetchBill(bill: PdaAllocateBill) {
        // ISPS is 1 only when the view model's outDeptType is exactly "2", otherwise 0; a missing
        // bill id is sent as an empty string.
        var map = mutableMapOf<String, Any?>(
            "_platform_num" to UserSession.getInstance().lsLoginInfoModel?.platformNum.orEmpty(),
            "id" to (bill.id ?: ""),
            "buildDate" to DateUtils.formatDate(bill.createTime),
            "ISPS" to if (viewModel.outDeptType.get() == "2") 1 else 0
        )
        LoadingHelper.Loader.show(this)
        api.getAllocateBill(
            RedeployUrls.newOrderUrl,
            map
        ).compose(handleEverythingResult<AppBean4ContentResult<PdaAllocateBill>>(true))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (result?.content?.result == null) {
                    // A null result becomes an error toast through the error callback, and no bill
                    // is posted.
                    throw IllegalArgumentException(result?.message ?: "获取订单详情失败")
                } else {
                    // This tests the returned bill's own outDeptType, not the view model field
                    // that chose ISPS above.
                    if (result?.content?.result?.outDeptType == "2") {
                        viewModel.bill.postValue(selectLocations(result.content?.result))
                    } else {
                        viewModel.bill.postValue(result?.content?.result)
                    }
                }
            }, { throwable ->
                showToast(throwable.message)
            })
    }

    // For each product, keeps only the location with the largest amount
    fun selectLocations(result: PdaAllocateBill?): PdaAllocateBill? {
        result?.detailList?.forEach { product ->
            val info = product.locationList?.takeUnless { list -> list.isEmpty() }?.run {
                // The first location is the starting pick, and a later one replaces it only on a
                // strictly greater amount, with null counting as 0.0. For example, amounts [5,
                // null, 8, 8] pick the third entry.
                var max = first()
                forEach { location ->
                    val value = location.amount ?: 0.0
                    if (value > (max.amount ?: 0.0)) {
                        max = location
                    }
                }
                max
            }
            // Products with a null or empty locationList are left unchanged. For the rest, the
            // chosen code and name are copied onto the product and the list is cleared, which
            // changes the passed bill in place; a null bill returns null.
            info?.let {
                val locationCode = info.locationCode
                val locationName = info.locationName
                product.location_code = locationCode
                product.location_name = locationName
                product.locationList = null
            }
        }
        return result
    }
}
