/*
 * Fetches one page of shift bill history for a department, over a date window that ends at the
 * given time. queryHistory fills a paged request, runs the call on the io scheduler, and writes
 * the page, or null, into queryHistoryResp on the main thread.
 */
package com.daldenia.app.pda.shift.ui.mvvm.request

import android.annotation.SuppressLint
import app.service.ServiceLocator
import app.login.UserSession
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.common.model.BaseDataEntity6
import com.daldenia.app.pda.shift.model.PdaShiftQueryListWithPageRequest
import com.daldenia.app.pda.shift.model.PdaShiftQueryListWithPageResp
import com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftHistoryViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import util.DateUtils
import java.util.Calendar
import shiftapi.PdaShiftApi

class PdaShiftHistoryRequest(val viewModel: PdaShiftHistoryViewModel) : JPBaseRequest() {
    val api: PdaShiftApi = ServiceLocator.getService(PdaShiftApi::class.java)

    /**
     * 查询历史单据
     */
    @SuppressLint("CheckResult")
    fun queryHistory(deptCode: String, endTime: Long, page: Int, pageSize: Int = 20) {
        val request = PdaShiftQueryListWithPageRequest()
        request._platform_num = UserSession.getInstance().platformNum
        request.deptCode = deptCode
        request.endTime = DateUtils.format(endTime, "yyyyMMdd")
        // 起始时间为结束时间往前 6 个月
        Calendar.getInstance().apply { timeInMillis = endTime }.apply {
            set(Calendar.MONTH, get(Calendar.MONTH) - 6)
        }.let {
            // The start date is six months before the end date. Calendar rolls a negative month
            // back into the year before, so an end in month 3 gives a start in month 9 of the
            // previous year. Days that don't exist roll forward: day 31 of month 8 becomes day 31
            // of month 2, which lands early in month 3.
            request.startTime = DateUtils.format(it.timeInMillis, "yyyyMMdd")
        }
        request.page = page
        request.pageSize = pageSize
        api.queryListWithPage(
            PdaShiftApi.ApiUrls.PDA_QUERY_LIST_WITH_PAGE, request
        )
            .compose(handleEverythingResult(false))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    onHistoryResult(it)
                }, {
                    onHistoryError(it)
                }
            )
    }

    private fun onHistoryResult(entity: BaseDataEntity6<PdaShiftQueryListWithPageResp>?) {
        viewModel.queryHistoryResp.value = entity?.data
    }

    /**
     * On failure the message is shown as a toast and the page is cleared to null, so observers
     * cannot tell it apart from a reply with no data.
     */
    private fun onHistoryError(it: Throwable) {
        showToast(it.message)
        viewModel.queryHistoryResp.value = null

    }

}
