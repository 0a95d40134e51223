/*
 * Queries goods info for the view model's dept code and search string. It publishes the outcome
 * twice, as a QueryResult state and as a list model. The call runs on the IO scheduler and
 * delivers on the main thread.
 */
package com.daldenia.app.pda.shift.ui.mvvm.request

import android.annotation.SuppressLint
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.common.model.BaseDataEntity6
import com.daldenia.app.pda.shift.model.PdaShiftQueryGoodInfoRequest
import com.daldenia.app.pda.shift.model.PdaShiftQueryGoodInfoResp
import com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftProductListViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.lorronia.ListDataModel
import queryresult.QueryResult
import queryresult.ResultState
import app.service.ServiceLocator
import app.login.UserSession
import shiftapi.PdaShiftApi

class PdaShiftProductListRequest(private val viewModel: PdaShiftProductListViewModel) :
    JPBaseRequest() {

    private val api = ServiceLocator.createService(PdaShiftApi::class.java)


    private fun handleResult(entity: BaseDataEntity6<List<PdaShiftQueryGoodInfoResp>>?) {
        // A null entity or an empty data list makes require throw inside the success consumer.
        // RxJava's lambda subscriber passes that exception to the error consumer, so handleError
        // posts EMPTY and a null list.
        require(!entity?.data.isNullOrEmpty()){""}
        viewModel.result.postValue(QueryResult(ResultState.SUCCESS, entity?.data))
        viewModel.listData.postValue(ListDataModel(entity?.data))
    }

    private fun handleError(e: Throwable?) {
        viewModel.result.postValue(QueryResult(ResultState.EMPTY))
        showToast(e?.message)
        viewModel.listData.postValue(ListDataModel(null))
    }

    @SuppressLint("CheckResult")
    fun loadGoodInfo() {
        api.queryGoodInfo(PdaShiftApi.PDA_GET_GOOD_INFO, PdaShiftQueryGoodInfoRequest().apply {
            billType = "3"
            isShowStock = "1"
            // The LiveData values are read once, when the request body is built, so later edits to
            // deptCode or searchStr need another loadGoodInfo call.
            deptCode = viewModel.deptCode.value
            searchWord = viewModel.searchStr.value
            _platform_num = UserSession.getInstance().platformNum
        }).compose(handleEverythingResult("加载商品信息"))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ handleResult(it) }, { handleError(it) })
    }
}
