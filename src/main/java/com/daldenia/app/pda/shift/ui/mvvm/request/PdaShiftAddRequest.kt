/*
 * Drives the screen that builds a stock-move bill. It creates a bill number, resolves the
 * out-location of a picked good, keeps the goods list, and posts the save request. Each network
 * call runs on the io scheduler, and its outcome is handled on the main thread, where handlers
 * post into view-model LiveData. All shared state lives in the view model: department, billNumber,
 * sourceList, the in and out locations, and remark. buildSaveParams reads the department and bill
 * number as they stand at save time, so applyDepartmentFromIntent and createBillNumber are
 * expected to have run first.
 */
package com.daldenia.app.pda.shift.ui.mvvm.request

import android.annotation.SuppressLint
import android.content.Intent
import app.common.toNonNullMap
import app.login.UserSession
import app.service.ServiceLocator
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.common.model.BaseDataEntity6
import com.daldenia.app.pda.shift.model.PdaShiftLocationInfo
import com.daldenia.app.pda.shift.model.PdaShiftQueryChargeDepartmentResp
import com.daldenia.app.pda.shift.model.PdaShiftQueryGoodInfoResp
import com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftAddViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import queryresult.QueryResult
import queryresult.ResultState
import shiftapi.PdaShiftApi

class PdaShiftAddRequest(val viewModel: PdaShiftAddViewModel) : JPBaseRequest() {
    /**
     * Looked up from the ServiceLocator once, when the request object is built, and reused by
     * every call.
     */
    val api: PdaShiftApi = ServiceLocator.getService(PdaShiftApi::class.java)

    /**
     * 创建单号
     */
    @SuppressLint("CheckResult")
    fun createBillNumber() {
        // A successful reply goes to onBillNumberResult and any failure goes to onBillNumberError,
        // which closes the screen.
        api.createBillNumber(
            PdaShiftApi.ApiUrls.PDA_CREATE_BILL_NUMBER,
            toNonNullMap("_platform_num" to UserSession.getInstance().platformNum, "code" to 103)
        )
            .compose(
                handleEverythingResult("创建单号...")
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onBillNumberResult(it) }, { onBillNumberError(it) }
            )
    }

    private fun onBillNumberResult(entity: BaseDataEntity6<String>?) {
        // The RxJava lambda observer catches this throw and passes it to onBillNumberError. So a
        // reply with no bill number also ends in a CLOSE result, carrying the server msg or the
        // fallback text.
        if (entity?.data.isNullOrEmpty()) {
            throw IllegalArgumentException(entity?.msg ?: "创建单号失败")
        }
        viewModel.billNumber.postValue(entity?.data)
    }

    /**
     * Any bill-number failure posts CLOSE with the error text, so the screen cannot go on without
     * a bill number.
     */
    private fun onBillNumberError(it: Throwable?) {
        viewModel.result.postValue(
            QueryResult(
                ResultState.CLOSE, it?.message
            )
        )
    }

    /**
     * 保存
     */
    @SuppressLint("CheckResult")
    fun saveBill(isBind: Boolean = true) {
        // The check throws and catches locally, so a null or empty goods list only shows the
        // message as a toast and no request is sent.
        try {
            if (viewModel.sourceList.value.isNullOrEmpty()) {
                throw IllegalArgumentException("您还没有添加移动商品")
            }
        } catch (e: Exception) {
            showToast(e.message)
            return
        }
        // The isBind flag is copied into every detail row as bindFlag.
        api.save(PdaShiftApi.ApiUrls.PDA_SAVE, buildSaveParams(isBind))
            .compose(handleEverythingResult("正在保存信息"))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onSaveResult(it) }, { onSaveError(it) }
            )
    }

    /**
     * The server's message is carried in the SUCCESS result for observers to show.
     */
    private fun onSaveResult(entity: BaseDataEntity6<Any?>?) {
        viewModel.result.postValue(
            QueryResult(
                ResultState.SUCCESS, entity?.message
            )
        )
    }

    /**
     * A failed save only shows a toast and posts no result, so the screen and its goods list stay
     * as they are.
     */
    private fun onSaveError(it: Throwable?) {
        showToast(it?.message)
    }

    /**
     * Builds one header map plus a detailList with one map per good, each row repeating the
     * platform number and department. The good's in-location goes to inLoc*, and its out-location
     * goes to location_*. With no goods, detailList is an empty list.
     */
    fun buildSaveParams(isBind: Boolean = true): Map<String, Any?> {
        val deptCode = viewModel.department.value?.storeId
        val deptName = viewModel.department.value?.storeName
        val platformNum = UserSession.getInstance().platformNum
        val detailList = mutableListOf<Map<String, Any?>>()
        viewModel.sourceList.value?.forEach { bean ->
            val inLocation = bean.inLocation
            val outLocatioin = bean.outLocatioin
            detailList.add(
                toNonNullMap(
                    "platform_num" to platformNum,
                    "dept_code" to deptCode,
                    "dept_name" to deptName,
                    "goods_code" to bean.goodsCode,
                    "amount" to bean.amount,
                    "outAmount" to bean.storeAmountStr,
                    "bindFlag" to isBind,
                    "inLocCode" to inLocation?.locationCode,
                    "inLocName" to inLocation?.locationName,
                    "location_code" to outLocatioin?.locationCode,
                    "location_name" to outLocatioin?.locationName
                )
            )
        }
        return toNonNullMap(
            "deptCode" to deptCode,
            "deptName" to deptName,
            "billNumber" to viewModel.billNumber.value,
            "changeLocType" to 0,
            "remark" to viewModel.remark.value,
            "_platform_num" to platformNum,
            "detailList" to detailList
        )
    }

    /**
     * Stamps the current in-location and department onto the good. With no out-location chosen,
     * the good goes straight to the editor. Otherwise the server is asked first whether that
     * out-location holds movable stock for the good.
     */
    fun prepareGoodInfo(goodInfo: PdaShiftQueryGoodInfoResp) {
        goodInfo.inLocation = viewModel.inLocationInfo.value
        goodInfo.deptCode = viewModel.department.value?.storeId
        if (viewModel.outLocationInfo.value == null) {
            viewModel.currentEditGoodInfo.postValue(goodInfo)
        } else {
            queryOutLocations(goodInfo)
        }

    }

    @SuppressLint("CheckResult")
    fun queryOutLocations(goodInfo: PdaShiftQueryGoodInfoResp) {
        // The good is captured in both callbacks, so the reply is applied to the good that asked
        // for it.
        api.queryProductOutLocationList(
            PdaShiftApi.ApiUrls.PDA_QUERY_PRODUCT_OUT_LOCATION_LIST,
            toNonNullMap(
                "deptCode" to viewModel.department.value?.storeId, "goodsCode" to goodInfo.goodsCode
            )
        )
            .compose(handleEverythingResult("正在查询商品储位信息"))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onOutLocationResult(goodInfo, it) }, { onOutLocationError(goodInfo, it) }
            )

    }

    private fun onOutLocationResult(
        goodInfo: PdaShiftQueryGoodInfoResp,
        entity: BaseDataEntity6<MutableList<PdaShiftLocationInfo>>?
    ) {
        // A null message means the good can be moved. A message is built when the list is null or
        // empty, when no entry matches the chosen code, or when the match has moveEnableAmount of
        // 0 or less (null counts as 0.0). Example: chosen code A1 and the server returns A1 with
        // 5.0 gives null; the same entry with 0.0 gives the warning naming that location.
        val message = if (entity != null && !entity.data.isNullOrEmpty()) {
            val location = entity.data?.find {
                // Blank codes are excluded, so a chosen location with no code never matches a
                // server entry that also has no code.
                !it.locationCode.isNullOrEmpty() && it.locationCode == viewModel.outLocationInfo.value?.locationCode
            }
            if (location != null) {
                // The server's entry replaces the out-location even when it then fails the amount
                // check.
                goodInfo.outLocatioin = location
                val moveEnableAmount = goodInfo.outLocatioin?.moveEnableAmount ?: 0.0
                if (moveEnableAmount > 0.0) {
                    null
                } else {
                    "${goodInfo.outLocatioin?.locationName}储位下没有可移动的库存，请核实后重新选择"
                }
            } else {
                "${viewModel.outLocationInfo.value?.locationName}储位下没有可移动的库存，请核实后重新选择"
            }
        } else {
            "${viewModel.outLocationInfo.value?.locationName}储位下没有可移动的库存，请核实后重新选择"
        }

        // The array always has two slots, and the second may be null.
        viewModel.currentEditGoodInfoAndMessage.postValue(arrayOf(goodInfo, message))
    }

    private fun onOutLocationError(
        goodInfo: PdaShiftQueryGoodInfoResp,
        throwable: Throwable?
    ) {
        showToast(throwable?.message)
        // Here the array has only one slot, with no message, so observers must handle arrays of
        // size one as well as two.
        viewModel.currentEditGoodInfoAndMessage.postValue(arrayOf(goodInfo))
    }

    /**
     * 从 Intent 中读取仓库信息
     */
    fun applyDepartmentFromIntent(intent: Intent) {
        val code = intent.getStringExtra(
            "key_dept_code"
        )

        val name = intent.getStringExtra(
            "key_dept_name"
        )
        // If either extra is missing or empty, the screen is closed. setValue is used, so this
        // must run on the main thread.
        if (code.isNullOrEmpty() || name.isNullOrEmpty()) {
            viewModel.result.value = QueryResult(
                ResultState.CLOSE, "仓库数据不能为空"
            )
            return
        } else {
            viewModel.department.value = PdaShiftQueryChargeDepartmentResp.Result.Department().apply {

                storeId = code
                storeName = name
            }
        }
    }


    /**
     * Matches by key. An existing entry is replaced at the same index to keep its place, and a new
     * one goes to the top. The list held by the LiveData is changed in place and then posted
     * again. If the list is null, nothing is added and null is posted.
     */
    fun upsertGoodInfo(goodInfo: PdaShiftQueryGoodInfoResp) {
        val list = viewModel.sourceList.value
        val index = list?.indexOfFirst { it.key == goodInfo.key } ?: -1
        if (index > -1) {
            list?.removeAt(index)
            list?.add(index, goodInfo)
        } else {
            list?.add(0, goodInfo)
        }
        viewModel.sourceList.postValue(list)
    }

    /**
     * Removes the first element equal to goodInfo. If the list is null, null is posted.
     */
    fun removeGoodInfo(goodInfo: PdaShiftQueryGoodInfoResp?) {
        if (goodInfo == null) {
            return
        }
        viewModel.sourceList.postValue(viewModel.sourceList.value?.apply {
            remove(goodInfo)
        })
    }
}
