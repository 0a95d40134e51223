/*
 * Drives the recheck task list: it loads pending (state 1) or finished (state 2) recheck items
 * page by page, checks whether the user may give up a task, and gives up a single item. Each call
 * posts through PandianApi on the io scheduler, returns on the main thread, and hands its result
 * to the view model's LiveData fields, which the screen observes.
 */
package com.daldenia.app.pos.pandian.ui.mvvm.request

import android.annotation.SuppressLint
import app.pandian.net.PandianApi
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.common.model.BaseDataEntity6
import com.daldenia.app.pos.pandian.model.PosRecheckGiveUpTaskRequest
import com.daldenia.app.pos.pandian.model.PosRecheckGiveUpTaskResponse
import com.daldenia.app.pos.pandian.model.PosRecheckTaskRequest
import com.daldenia.app.pos.pandian.model.PosRecheckTaskResponse
import com.daldenia.app.pos.pandian.ui.mvvm.viewmodel.PosRecheckInventoryPlanViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.service.ServiceLocator
import app.inventory.urls.InventoryUrls

/**
 * 功能：复盘盘点任务；
 */
class PosRecheckInventoryPlanRequest(val viewModel: PosRecheckInventoryPlanViewModel) : JPBaseRequest() {
    private val api: PandianApi = ServiceLocator.getService(PandianApi::class.java)

    @SuppressLint("CheckResult")
    fun giveUp(dataPosition: Int, planBillNum: String, recheckItem: PosRecheckTaskResponse.RecheckItem) {
        val request = PosRecheckGiveUpTaskRequest()
        // The server id arrives as a string; one that is null or not a number is sent as -1, and
        // the request always carries exactly one id.
        request.ids = arrayOf(recheckItem.id?.toLongOrNull() ?: -1L) //复盘记录id
        request.planBillNum = planBillNum //盘点单号
        api.giveUpRecheckTask(InventoryUrls.giveUpTaskUrl, request).compose(
            this.handleEverythingResult(true)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onGiveUpTaskResponse ->
                onGiveUpSuccess(
                    dataPosition,
                    recheckItem,
                    onGiveUpTaskResponse
                )
            }, { error -> onGiveUpError(error) })
    }

    /**
     * Passes back the adapter position and the item together so the screen can tell which row was
     * given up; the response body itself is not read.
     */
    private fun onGiveUpSuccess(dataPosition: Int, recheckItem: PosRecheckTaskResponse.RecheckItem, response: BaseDataEntity6<*>) {
        viewModel.giveUpTaskData.value = PosRecheckGiveUpTaskResponse().apply {
            this.dataPosition = dataPosition
            this.giveUpItem = recheckItem
        }
    }

    private fun onGiveUpError(error: Throwable) {
        showToast(error.message)
    }

    @SuppressLint("CheckResult")
    fun loadAuthority() {
        // The type argument "1" asks for the give-up permission flag; errors are ignored, leaving
        // giveUpAuthority unchanged.
        api.queryFlagByType(InventoryUrls.queryAppAuthorityUrl, "1") //是否有放弃权限
            .compose(this.handleEverythingResult(true))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onAuthorityResponse -> onAuthorityLoaded(onAuthorityResponse) }, { })
    }

    private fun onAuthorityLoaded(response: BaseDataEntity6<Boolean>) {
        viewModel.giveUpAuthority.value = response.data
    }

    /**
     * Only states 1 and 2 load anything; any other state returns without a request. The defaults
     * ask for page 1 with 50 rows.
     */
    fun loadRecheckList(state: Int, planBillNum: String, deptCode: String, pageIndex: Int = 1, pageSize: Int = 50) {
        when (state) {
            1 -> {//待复核
                loadReviewingList(planBillNum, deptCode, pageIndex, pageSize)
            }
            2 -> {//已复核
                loadReviewedList(planBillNum, deptCode, pageIndex, pageSize)
            }
        }
    }

    /**
     * 待复核list;
     */
    @SuppressLint("CheckResult")
    private fun loadReviewingList(planBillNum: String, deptCode: String, pageIndex: Int, pageSize: Int) {
        val request = PosRecheckTaskRequest()
        // A stateList of 1 selects pending items; loadReviewedList differs only in sending 2 and
        // writing reviewedData.
        request.stateList = arrayOf(1)
        request.pageIndex = pageIndex
        request.pageSize = pageSize
        request.planBillNum = planBillNum
        request.deptCode = deptCode
        api.recheckTask(InventoryUrls.queryCountTaskUrl, request).compose(
            this.handleEverythingResult(false)
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ planResponse -> onReviewingListSuccess(planResponse) }, { error ->
                onReviewingListError(
                    pageIndex,
                    error
                )
            })
    }

    private fun onReviewingListSuccess(response: BaseDataEntity6<PosRecheckTaskResponse>) {
        viewModel.reviewingListData.value = response.data
    }

    /**
     * Clears the list data so observers see null, but shows the error only for later pages; a
     * failed first page stays silent.
     */
    private fun onReviewingListError(pageIndex: Int, error: Throwable) {
        viewModel.reviewingListData.value = null
        if (1 != pageIndex) {
            showToast(error.message)
        }
    }

    /**
     * 已复核list;
     */
    @SuppressLint("CheckResult")
    private fun loadReviewedList(planBillNum: String, deptCode: String, pageIndex: Int, pageSize: Int) {
        val request = PosRecheckTaskRequest()
        request.stateList = arrayOf(2)
        request.pageIndex = pageIndex
        request.pageSize = pageSize
        request.planBillNum = planBillNum
        request.deptCode = deptCode
        api.recheckTask(InventoryUrls.queryCountTaskUrl, request).compose(
            this.handleEverythingResult(false)
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ planResponse -> onReviewedSuccess(planResponse) }, { error -> onReviewedError(pageIndex, error) })
    }

    private fun onReviewedSuccess(response: BaseDataEntity6<PosRecheckTaskResponse>) {
        // Only a successful response updates reviewedData; otherwise the server message is thrown
        // as an IllegalArgumentException.
        if (response.isSuccessful) {
            viewModel.reviewedData.value = response.data
        } else {
            throw IllegalArgumentException(response.message.toString())
        }
    }

    /**
     * Same rule as onReviewingListError: the data is cleared, and the toast appears only when
     * pageIndex is not 1.
     */
    private fun onReviewedError(pageIndex: Int, error: Throwable) {
        viewModel.reviewedData.value = null
        if (1 != pageIndex) {
            showToast(error.message)
        }
    }
}
