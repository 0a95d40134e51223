/*
 * Loads the line items of one shift bill for the history detail screen. queryDetail sends the bill
 * number, department and platform number, runs the call on the io scheduler, and handles the reply
 * on the main thread. Both handlers write directly into queryShiftDetailResp with setValue.
 */
package com.daldenia.app.pda.shift.ui.mvvm.request

import android.annotation.SuppressLint
import app.common.toNonNullMap
import app.login.UserSession
import app.service.ServiceLocator
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.common.model.BaseDataEntity6
import com.daldenia.app.pda.shift.model.PdaShiftDetailResp
import com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftHistoryDetailViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import shiftapi.PdaShiftApi

class PdaShiftHistoryDetailRequest(val viewModel: PdaShiftHistoryDetailViewModel) :
    JPBaseRequest() {
    val api: PdaShiftApi = ServiceLocator.getService(PdaShiftApi::class.java)

    /**
     * 查询单据详情
     */
    @SuppressLint("CheckResult")
    fun queryDetail(deptCode: String?, billNumber: String?) {
        api.queryDetail(
            PdaShiftApi.ApiUrls.PDA_QUERY_DETAIL, toNonNullMap(
                "billNumber" to billNumber,
                "deptCode" to deptCode,
                "_platform_num" to UserSession.getInstance()?.platformNum
            )
        )
            .compose(handleEverythingResult(true))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onDetailResult(it) }, { onDetailError(it) }
            )

    }

    private fun onDetailResult(entity: BaseDataEntity6<MutableList<PdaShiftDetailResp>>?) {
        viewModel.queryShiftDetailResp.value = entity?.data
    }

    /**
     * On failure the message is shown as a toast and the LiveData is set to null, the same value
     * observers get from a reply with no data.
     */
    private fun onDetailError(it: Throwable) {
        showToast(it.message)
        viewModel.queryShiftDetailResp.value = null
    }

}
