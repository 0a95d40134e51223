/*
 * Fetches credit figures for the view model's current supplier and merges them into that supplier
 * object. loadCreditInfo sends a batch-shaped request holding one supplier. On success the handler
 * copies the first returned entry's credit fields onto viewModel.supplier and reposts it; on
 * failure it only shows a toast.
 */
package com.daldenia.app.supplychain.ui.mvvm.request

import android.annotation.SuppressLint
import app.login.UserSession
import app.service.ServiceLocator
import api.SupplyChainApi
import api.SupplyChainUrls
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.common.net.bean.AppBean4ContentResult
import com.daldenia.app.supplychain.model.SupplyChainSupplierInfo
import com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainCreditInfoViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * desc: 获取授信/账期的余量/占比/还款日—批量
 */
class SupplyChainCreditInfoRequest(val viewModel: SupplyChainCreditInfoViewModel) :
    JPBaseRequest() {
    private val api: SupplyChainApi = ServiceLocator.createService(SupplyChainApi::class.java)

    private fun handleCreditInfoSuccess(response: AppBean4ContentResult<*>) {
        // Only the first entry is read, because the request carries a single supplier.
        val result = response.content?.result as List<SupplyChainSupplierInfo>
        viewModel.supplier.value?.creditAvailRat = result[0].creditAvailRat
        viewModel.supplier.value?.creditOccupyRat = result[0].creditOccupyRat
        viewModel.supplier.value?.creditPeriod = result[0].creditPeriod
        viewModel.supplier.value?.creditPeriodRat = result[0].creditPeriodRat
        // The fields were set on the existing object, so reposting the same instance is what
        // notifies observers; with no supplier value the setters are skipped and null is posted.
        viewModel.supplier.postValue(viewModel.supplier.value)
    }

    private fun handleCreditInfoError(e: Throwable) {
        showToast(e.message)
    }

    /**
     * 获取授信/账期的余量/占比/还款日—批量
     */
    @SuppressLint("CheckResult")
    fun loadCreditInfo(activityId: String?) {
        // Body shape: platform_num holds the session's platformNum, and list holds one map whose
        // supPlatformNum is the supplier's tenantId, possibly null.
        val params = LinkedHashMap<String, Any>()
        val platformNum = UserSession.getInstance().platformNum
        params["platform_num"] = platformNum

        val list = mutableListOf<LinkedHashMap<String, String?>>()
        val item = LinkedHashMap<String, String?>()
        item["supPlatformNum"] = viewModel.supplier.value?.tenantId

        list.add(item)
        params["list"] = list

        val url = SupplyChainUrls.URL_QUERY_JOB_CUSTRAT_SET_LIST
        api.queryCreditInfo(url, params)
            .compose(handleEverythingResult(true))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bean ->
                handleCreditInfoSuccess(bean)
            }, { e ->
                handleCreditInfoError(e)
            })
    }

}
