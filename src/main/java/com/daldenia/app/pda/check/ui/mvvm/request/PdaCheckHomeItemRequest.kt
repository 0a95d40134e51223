/*
 * Builds a paged bill-list query from a search condition and session data, sends it through
 * PdaCheckApi and writes the outcome into PdaCheckHomeItemViewModel. loadBills assembles the
 * parameter map, subscribes on the IO scheduler and delivers on the main thread, then passes
 * control to handleListResult or handleListError. Both handlers publish a ListDataModel and clear
 * the view model's isShowLoading flag. loadBills reads that flag when it composes the next
 * request.
 */
package com.daldenia.app.pda.check.ui.mvvm.request

import android.annotation.SuppressLint
import pdacheck.PdaCheckApi
import pdacheck.PdaCheckUrls
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.common.model.BaseAppEntity
import com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckHomeItemViewModel
import com.daldenia.app.pda.model.PdaBillContent
import com.daldenia.app.pda.model.PdaSearchCondition
import jp.lorronia.ListDataModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.login.UserSession
import app.service.ServiceLocator
import util.DateUtils

class PdaCheckHomeItemRequest(private val viewModel: PdaCheckHomeItemViewModel) : JPBaseRequest() {

    private val api = ServiceLocator.getService(PdaCheckApi::class.java)

    @SuppressLint("CheckResult")
    fun loadBills(condition: PdaSearchCondition?, billDirection: Int, status: Int, page: Int) {
        val mobile = UserSession.getInstance().lsLoginInfoModel.mobile
        val param = mutableMapOf<String, Any>("mobile" to mobile)

        // -2 means no state filter
        if (status != -2) {
            param["billState"] = status
        }

        condition?.let {
            // A missing start falls back to 30 days before now, and a missing end falls back to
            // the current time, so a condition with only a start still sends a full range.
            val start = it.startTime ?: DateUtils.getDateBefore(30).time
            param["startDate"] = DateUtils.formatDateFromMillis2(start)

            val end = it.endTime ?: System.currentTimeMillis()
            param["endDate"] = DateUtils.formatDateFromMillis2(end)

            // A null or blank supplier code, bill number, remark or goods name is left out of the
            // map rather than sent empty.
            it.provider?.supplierCode?.let { providerCode ->
                if (providerCode.isNotBlank()) {
                    param["supplierCode"] = providerCode
                }
            }
            it.billNum?.let { billNum ->
                if (billNum.isNotBlank()) {
                    param["billNumber"] = billNum
                }
            }
            it.remark?.let { remark ->
                if (remark.isNotBlank()) {
                    param["remark"] = remark
                }
            }
            it.goods?.let { goods ->
                if (goods.isNotBlank()) {
                    param["goodsName"] = goods
                }
            }
        }
        // These two checks fill the range when condition is null: a null condition yields a
        // startDate of 30 days ago and an endDate of now.
        if (!param.containsKey("startDate")) {
            param["startDate"] = DateUtils.formatDateFromMillis2(DateUtils.getDateBefore(30).time)
        }
        if (!param.containsKey("endDate")) {
            param["endDate"] = DateUtils.formatDateFromMillis2(System.currentTimeMillis())
        }
        param["page"] = page
        param["billDirection"] = billDirection
        param["pageSize"] = 20
        param["_platform_num"] = UserSession.getInstance()?.lsLoginInfoModel?.platformNum ?: ""

        api.queryBills(PdaCheckUrls.billListUrl, param)
                .compose(handleEverythingResult(viewModel.isShowLoading))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    handleListResult(it)
                }, {
                    handleListError(it)
                })
    }

    private fun handleListResult(entity: BaseAppEntity<PdaBillContent>) {
        entity.content.let {
            // If content or result is null, the list is published as null and dataSize falls to 0.
            val list = it?.result?.list
            viewModel.listData.value = ListDataModel(list, true)
            viewModel.dataSize.set(it?.result?.pageCond?.count ?: 0)

            // Clearing the flag makes later loadBills calls pass false to handleEverythingResult.
            viewModel.isShowLoading = false
        }
    }

    private fun handleListError(e: Throwable) {
        showToast(e.message)
        viewModel.listData.value = ListDataModel(null, true)
        viewModel.isShowLoading = false
    }

}
