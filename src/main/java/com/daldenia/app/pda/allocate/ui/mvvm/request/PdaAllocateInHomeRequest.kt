/*
 * Loads one page of allocation-in bills for a list screen and marks the bill that is held in a
 * stash. loadBillList turns the optional search condition into query fields, fetches on an io
 * thread and, on the main thread, hands the reply to onBillListLoaded or onBillListError, both of
 * which set viewModel.listData. markStashedBills walks that same list, so it has to run after
 * listData is set.
 */
package com.daldenia.app.pda.allocate.ui.mvvm.request

import android.annotation.SuppressLint

import app.login.UserSession
import app.pda.api.PdaApi
import app.redeploy.RedeployUrls
import app.service.ServiceLocator

import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.common.net.bean.AppBean4ContentResult
import com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateInHomeViewModel
import com.daldenia.app.pda.model.PdaAllocateBill
import com.daldenia.app.pda.model.PdaAllocateBillResult
import com.daldenia.app.pda.model.PdaSearchCondition
import com.daldenia.app.pda.model.PdaStashBill

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import jp.lorronia.ListDataModel

import util.DateUtils

class PdaAllocateInHomeRequest(val viewModel: PdaAllocateInHomeViewModel) : JPBaseRequest() {
    /**
     * Created once per request object through ServiceLocator and used for every page load.
     */
    val pdaApi: PdaApi = ServiceLocator.createService(PdaApi::class.java)
    private fun onBillListLoaded(stash: PdaStashBill?, result: AppBean4ContentResult<*>) {
        viewModel.listData.value = ListDataModel(
            (result.content?.result as? PdaAllocateBillResult)?.list,
            true
        )
        markStashedBills(stash)
        // The total count comes from pageCond.count and falls back to 0 when the result or its
        // page info is missing.
        viewModel.dataSize.set((result.content?.result as? PdaAllocateBillResult)?.pageCond?.count ?: 0)
    }

    private fun onBillListError(e: Throwable) {
        showToast(e.message)
        // A failed load replaces the previous list model with one holding no list.
        viewModel.listData.value = ListDataModel(null, true)
    }

    @SuppressLint("CheckResult")
    fun loadBillList(condition: PdaSearchCondition?, pageIndex: Int, stash: PdaStashBill?) {
        val loginInfo = UserSession.getInstance().lsLoginInfoModel
        // Every page asks for 10 bills with billState 1; mobile and platform number go in as they
        // are, even when null.
        val map = mutableMapOf<String, Any?>(
            "mobile" to loginInfo.mobile,
            "_platform_num" to loginInfo.platformNum,
            "pageIndex" to pageIndex,
            "isRedeployIn" to "true",
            "billState" to 1,
            "pageSize" to 10
        )
        condition?.let {
            // Null times in the condition default to a window from 29 days ago up to now.
            map["startTime"] =
                DateUtils.formatDateFromMillis10(it.startTime ?: DateUtils.getDateBefore(29).time)
            map["endTime"] = DateUtils.formatDateFromMillis10(it.endTime ?: System.currentTimeMillis())
            var code = it.outDepartment?.deptCode
            // Each filter field is sent only when non-null and non-empty, so blank search fields
            // do not narrow the query.
            if (null != code && code.isNotEmpty()) {
                map["deptCode"] = code
            }
            code = it.inDepartment?.deptCode
            if (null != code && code.isNotEmpty()) {
                map["inDeptCode"] = code
            }
            var text = it.billNum
            if (null != text && text.isNotEmpty()) {
                map["keyWord"] = text
            }
            text = it.goods
            if (null != text && text.isNotEmpty()) {
                map["goodsName"] = text
            }
            text = it.remark
            if (null != text && text.isNotEmpty()) {
                map["remark"] = text
            }
        }
        // These defaults only take effect when condition is null, because the block above always
        // sets both times.
        if (!map.containsKey("startTime")) {
            map["startTime"] = DateUtils.formatDateFromMillis10(DateUtils.getDateBefore(29).time)
        }
        if (!map.containsKey("endTime")) {
            map["endTime"] = DateUtils.formatDateFromMillis10(System.currentTimeMillis())
        }
        pdaApi.getAllocateBillResult(RedeployUrls.redeployInListUrl, map)
            .compose(handleEverythingResult(false))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onBillListLoaded(stash, it) },
                { e -> onBillListError(e) })
    }

    fun markStashedBills(stash: PdaStashBill?) {
        // Each bill gets stash set to whether its billNumber equals the stashed bill's number;
        // when stash or its bill is null, stashNO is null and only bills with a null billNumber
        // get true.
        val stashNO = stash?.bill?.billNumber
        viewModel.listData.value?.list?.forEach{
            if(it is PdaAllocateBill){
                it.stash = stashNO == it.billNumber
            }
        }
    }
}
