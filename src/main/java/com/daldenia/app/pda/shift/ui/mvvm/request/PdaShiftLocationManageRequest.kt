/*
 * Loads the data for the location management screen: goods stored at a location, page by page; the
 * locations holding a given product; and the departments the user may pick. Each public query
 * builds its request, makes the call on an IO thread, and passes the response on the main thread
 * to a paired handler. That handler writes one LiveData on the view model by direct assignment.
 * The queries do not depend on each other, and a failure sets the matching LiveData to null.
 */
package com.daldenia.app.pda.shift.ui.mvvm.request

import android.annotation.SuppressLint
import app.common.toNonNullMap
import app.login.UserSession
import app.service.ServiceLocator
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.common.model.BaseDataEntity4
import com.quarinex.common.model.BaseDataEntity6
import com.daldenia.app.pda.shift.model.PdaShiftQueryChargeDepartmentResp
import com.daldenia.app.pda.shift.model.PdaShiftQueryGoodsByLocationRequest
import com.daldenia.app.pda.shift.model.PdaShiftQueryGoodsByLocationResp
import com.daldenia.app.pda.shift.model.PdaShiftQueryGoodsLocationRequest
import com.daldenia.app.pda.shift.model.PdaShiftQueryGoodsLocationResp
import com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftLocationManageViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import shiftapi.PdaShiftApi

class PdaShiftLocationManageRequest(val viewModel: PdaShiftLocationManageViewModel):JPBaseRequest() {
    private val api: PdaShiftApi = ServiceLocator.createService(PdaShiftApi::class.java)

    @SuppressLint("CheckResult")
    fun queryGoodsByLocation(
        deptCode: String?,
        locationCode: String?,
        pageIndex: Int,
        isDesc: Boolean = true,
        pageSize: Int = 20
    ) {
        val request = PdaShiftQueryGoodsByLocationRequest()
        request.deptCode = deptCode
        // The location code is sent in the keyWord field of the request.
        request.keyWord = locationCode
        request.pageIndex = pageIndex
        request.pageSize = pageSize
        // isDesc defaults to true, so callers who leave it out get "desc", while false gives
        // "asc".
        request.order = if (isDesc) "desc" else "asc"
        api.queryGoodsByLocation(PdaShiftApi.PDA_QUERY_GOODS_BY_LOCATION, request)
            .compose(handleEverythingResult(true))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ handleGoodsByLocationResult(it) }, { handleGoodsByLocationError(it) })
    }

    private fun handleGoodsByLocationResult(result: BaseDataEntity6<PdaShiftQueryGoodsByLocationResp>?) {
        viewModel.queryGoodsByLocationResp.value = result?.data

    }

    private fun handleGoodsByLocationError(error: Throwable) {
        showToast(error.message)
        viewModel.queryGoodsByLocationResp.value = null
    }

    @SuppressLint("CheckResult")
    fun queryGoodsLocation(deptCode: String?, productCode: String?) {
        api.queryGoodsLocation(
            PdaShiftApi.PDA_QUERY_GOODS_LOCATION,
            PdaShiftQueryGoodsLocationRequest(deptCode, productCode)
        )
            .compose(handleEverythingResult(false))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ handleGoodsLocationResult(it) }, { handleGoodsLocationError(it) })
    }

    private fun handleGoodsLocationResult(result: BaseDataEntity6<List<PdaShiftQueryGoodsLocationResp>>?) {
        // A missing body becomes an empty list, so null reaches queryGoodsLocationResp only from
        // the error handler, and observers can tell no matches apart from a failed call.
        val data = result?.data ?: emptyList()
        viewModel.queryGoodsLocationResp.value = data
    }

    private fun handleGoodsLocationError(error: Throwable) {
        showToast(error.message)
        viewModel.queryGoodsLocationResp.value = null
    }

    @SuppressLint("CheckResult")
    fun queryChargeDepartments() {
        // Asks for up to 10000 rows in a single page; type and status are fixed filter values sent
        // with every call.
        api.queryChargeDepartment(
            PdaShiftApi.PDA_QUERY_CHARGE_DEPARTMENT,
            toNonNullMap(
                "platformNo" to UserSession.getInstance()?.platformNum,
                "userId" to UserSession.getInstance().lsLoginInfoModel.empId,
                "type" to "2",
                "status" to "1",
                "pageSize" to "10000"
            )
        )
            .compose(handleEverythingResult(true))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ handleChargeDepartmentResult(it) }, { handleChargeDepartmentError(it) })
    }

    private fun handleChargeDepartmentResult(result: BaseDataEntity4<PdaShiftQueryChargeDepartmentResp>?) {
        // keep only enabled departments that manage locations
        val list = result?.content
            ?.result?.list
            ?.filter { it.isEnable() && it.isLocation() }
        // The filtered list replaces the list inside the response before it is published, so
        // observers see only departments that are both enabled and location departments. For
        // example, three departments with one disabled and one not a location department leave
        // one. A null list stays null.
        viewModel.queryChargeDepartmentResp.value = result?.content?.apply {
            this.result?.list = list as ArrayList<PdaShiftQueryChargeDepartmentResp.Result.Department>?
        }
    }

    /**
     * Unlike the other error handlers, this one shows no toast, so observers see only the null.
     */
    private fun handleChargeDepartmentError(error: Throwable) {
        viewModel.queryChargeDepartmentResp.value = null
    }
}
