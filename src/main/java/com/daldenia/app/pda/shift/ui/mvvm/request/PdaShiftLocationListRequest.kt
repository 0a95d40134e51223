/*
 * Searches a department's storage locations by keyword and publishes the matches to the location
 * list view model. queryLocationList puts both inputs into one request body, makes the call on an
 * IO thread, and delivers the outcome to one of two handlers on the main thread. Each handler sets
 * queryLocationByLocationResp directly with value, which works because these handlers run on the
 * main thread.
 */
package com.daldenia.app.pda.shift.ui.mvvm.request

import android.annotation.SuppressLint
import app.service.ServiceLocator
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.common.model.BaseDataEntity6
import com.daldenia.app.pda.shift.model.PdaShiftQueryByLocationRequest
import com.daldenia.app.pda.shift.model.PdaShiftQueryByLocationResp
import com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftLocationListViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import shiftapi.PdaShiftApi

class PdaShiftLocationListRequest(val viewModel: PdaShiftLocationListViewModel) : JPBaseRequest() {
    private val api: PdaShiftApi = ServiceLocator.createService(PdaShiftApi::class.java)

    @SuppressLint("CheckResult")
    fun queryLocationList(deptCode: String?, keyWord: String?) {
        val request = PdaShiftQueryByLocationRequest(
            deptCode,
            keyWord
        )
        api.queryByLocation(PdaShiftApi.PDA_QUERY_BY_LOCATION, request)
            .compose(handleEverythingResult("加载储位信息"))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ handleLocationListResult(it) }, { handleLocationListError(it) })
    }

    private fun handleLocationListResult(result: BaseDataEntity6<List<PdaShiftQueryByLocationResp>>?) {
        viewModel.queryLocationByLocationResp.value = result?.data
    }

    private fun handleLocationListError(error: Throwable) {
        showToast(error.message)
        // A failure replaces the previous result with null, so observers must read null as no data
        // and not as an empty search.
        viewModel.queryLocationByLocationResp.value = null
    }
}
