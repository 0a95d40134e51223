/*
 * Fetches every storage location of a department and hands the list to the all-locations view
 * model. loadAllLocations makes the call on an IO thread, and one of two handlers receives the
 * outcome on the main thread. On success, the raw list is kept in allListData before the wrapped
 * list is posted, so both fields come from the same response.
 */
package com.daldenia.app.pda.shift.ui.mvvm.request

import android.annotation.SuppressLint
import app.common.toNonNullMap
import app.service.ServiceLocator
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.common.model.BaseDataEntity6
import com.daldenia.app.pda.shift.model.PdaShiftQueryByLocationResp
import com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftLocationAllListViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.lorronia.ListDataModel
import shiftapi.PdaShiftApi

class PdaShiftLocationAllListRequest(val viewModel:PdaShiftLocationAllListViewModel):JPBaseRequest() {
    private val api: PdaShiftApi = ServiceLocator.createService(PdaShiftApi::class.java)

    @SuppressLint("CheckResult")
    fun loadAllLocations(deptCode: String?) {
        api.queryAllLocation(
            PdaShiftApi.PDA_ALL_LOCATION,
            toNonNullMap("deptCode" to deptCode)
        )
            .compose(handleEverythingResult(false))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ handleAllListResult(it) }, { handleAllListError(it) })
    }
    private fun handleAllListResult(result: BaseDataEntity6<List<PdaShiftQueryByLocationResp>>?) {
        // This is assigned at once, while postValue delivers later, so allListData already holds
        // this list when observers of listData react.
        viewModel.allListData = result?.data
        viewModel.listData.postValue(ListDataModel(result?.data))

    }

    private fun handleAllListError(error: Throwable) {
        showToast(error.message)
        // Posting a model with null data after a failure still sends observers an update, one that
        // carries no rows.
        viewModel.listData.postValue(ListDataModel(null))
    }
}
