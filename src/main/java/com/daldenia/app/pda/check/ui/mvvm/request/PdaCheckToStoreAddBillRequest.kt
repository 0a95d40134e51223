/*
 * Runs the network calls for the add-bill screen: it gets a new bill number, loads a bill's
 * detail, and submits a save or an audit, each through one PdaCheckApi service and an RxJava
 * chain. Results reach the screen only through the view model's LiveData fields bill, listData,
 * pdaResult and retryLoadBill. submitOperate builds its body from viewModel.bill.value at call
 * time, so a bill number or detail must be posted first. The success and error handlers are
 * private extensions below the class, and each one also takes the request as an explicit
 * parameter.
 */
package com.daldenia.app.pda.check.ui.mvvm.request

import android.annotation.SuppressLint
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.common.model.BaseAppEntity
import com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckToStoreAddBillViewModel
import com.daldenia.app.pda.model.PdaBill
import com.daldenia.app.pda.model.PdaBillDetailResult
import com.daldenia.app.pda.model.PdaBillResult
import com.daldenia.app.pda.model.PdaResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.lorronia.ListDataModel
import app.login.UserSession
import app.pda.api.PdaUrls
import pdacheck.PdaCheckApi
import pdacheck.PdaCheckUrls
import pda.product.ProductGiftHelper
import app.service.ServiceLocator

class PdaCheckToStoreAddBillRequest(val viewModel: PdaCheckToStoreAddBillViewModel) :
    JPBaseRequest() {

    /**
     * Created once per request object and shared by all three calls.
     */
    val api: PdaCheckApi = ServiceLocator.createService(PdaCheckApi::class.java)

    /**
     * 请求单号
     */
    @SuppressLint("CheckResult")
    fun requestBillNumber() {
        val params = mutableMapOf<String, Any?>(
            "_platform_num" to UserSession.getInstance().lsLoginInfoModel.platformNum,
            "code" to "ACCEPTBILL",
            "digits" to 8
        )
        // Results are observed on Schedulers.io(), not the main thread, so handleBillNumber must
        // use postValue rather than setting the LiveData value directly.
        api.getBillNumber(PdaUrls.billNumberUrl, params)
            .compose(handleEverythingResult(false))
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe({
                handleBillNumber(this, it)
            }, {
                handleBillNumberError(this, it)
            })
    }

    /**
     * 加载单据详情
     */
    @SuppressLint("CheckResult")
    fun loadBillDetail(billNumber: String?) {
        // A null billNumber leaves the key out entirely, because this map's value type does not
        // allow null.
        val params = mutableMapOf<String, Any>()
        billNumber?.let {
            params["billNumber"] = it
        }
        params["_platform_num"] = UserSession.getInstance().lsLoginInfoModel.platformNum
        api.getBillDetail(PdaCheckUrls.billDetailUrl, params)
            .compose(handleEverythingResult(true))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // In RxJava 2, an exception thrown from this onNext callback is caught and sent to
                // the error callback. A missing result in handleBillDetail therefore ends in
                // handleBillDetailError.
                handleBillDetail(this, it)
            }, {
                handleBillDetailError(this, it)
            })
    }

    /**
     * 单据保存(操作)
     * @param operateState 1:保存，其他:审核
     */
    @SuppressLint("CheckResult")
    fun submitOperate(operateState: String) {
        // A null bill still yields a request: supplierCode and remark become empty strings, the
        // other bill fields are null, and spuGoodsList is omitted.
        val params = buildOperateParams(viewModel.bill.value, operateState)
        api.postBillOperate(PdaCheckUrls.billOperateUrl, params)
            .compose(handleEverythingResult())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // operateState is passed through so the success toast can tell a save from an
                // audit.
                handleOperateSuccess(operateState, this, it)
            }, {
                handleOperateError(this, it)
            })
    }

    /**
     * 提交操作参数
     */
    fun buildOperateParams(bill: PdaBill?, operateState: String): Map<String, Any?> {
        val orderDeliveryCoded = bill?.supplierCode ?: ""
        // repairsignid is read only from the first detail line. An empty or null list sends null.
        val signid = bill?.newDetailList?.firstOrNull()?.info?.repairsignid
        val remark = bill?.remark ?: ""
        val params = mutableMapOf<String, Any?>(
            "supplierCode" to orderDeliveryCoded,
            "billNumber" to bill?.billNumber,//单据编号
            "type" to operateState,//1-保存
            "deptCode" to bill?.deptCode,
            "contractNumber" to bill?.contractNumber,
            "repairsignid" to signid,
            "billDirection" to 1,
            "directSign" to "0",
            "remark" to remark
        )
        // spuGoodsList is added only when the list has at least one entry. An empty or null list
        // leaves the key absent.
        bill?.newDetailList?.let { list ->
            if (list.isNotEmpty()) {
                val spuList = arrayListOf<Map<String, Any?>>()
                // The list is stored before it is filled. The map holds the same reference, so
                // entries added below are still sent.
                params["spuGoodsList"] = spuList
                // Each detail line becomes one entry. orderBillNumber is the bill-level value,
                // repeated in every entry.
                list.forEach {
                    //SPU列表
                    spuList.add(
                        mutableMapOf(
                            "goodsCode" to it.goodsCode,//商品Code
                            "accAmount" to it.amount.toLong(),//进仓数量
                            "purchPrice" to it.purchPrice,//采购价格
                            "accGiftAmount" to it.giftAmount,//赠品数量
                            "remark" to it.remark,
                            "locationCode" to it.locationCode,//库位编码
                            "locationName" to it.locationName,//库位名称
                            "orderBillNumber" to bill.orderBillNumber,//订货单编号（采购要货单编号）
                            "orderInBillId" to it.insideid,//订货商品内码(采购要货单商品内码)
                            "giftOrderInBillId" to it.giftInsideid//订货赠品商品内码(采购要货单赠品商品内码)
                        )
                    )
                }
            }
        }
        return params
    }
}

private fun PdaCheckToStoreAddBillRequest.handleBillNumber(
    request: PdaCheckToStoreAddBillRequest,
    it: BaseAppEntity<PdaBillResult>?,
) {
    val billNumber: String? = it?.content?.result
    if (!billNumber.isNullOrEmpty()) {
        // When a bill already exists, apply changes that same object in place. Otherwise a fresh
        // PdaBill carries only the number.
        viewModel.bill.postValue((viewModel.bill.value
            ?: PdaBill()).apply { this.billNumber = billNumber })
    } else {
        // A null or empty number is reported as code 1 through pdaResult instead of changing the
        // bill.
        viewModel.pdaResult.postValue(
            PdaResult(
                code = 1,
                message = "生成订单号失败，请稍后重试"
            )
        )
    }
}

private fun PdaCheckToStoreAddBillRequest.handleBillNumberError(
    request: PdaCheckToStoreAddBillRequest,
    it: Throwable,
) {
    // Only a toast is shown; nothing is posted to the view model, unlike the detail error.
    request.showToast(it.message)
}

private fun PdaCheckToStoreAddBillRequest.handleBillDetail(
    request: PdaCheckToStoreAddBillRequest,
    it: BaseAppEntity<PdaBillDetailResult>?,
) {
    val bill = it?.content?.result
        ?: throw IllegalArgumentException("单据信息获取失败")
    // The merged list replaces newDetailList, so the bill and listData share it. A later submit
    // then iterates the merged lines.
    bill.newDetailList = ProductGiftHelper.mergeGifts(bill.newDetailList)
    viewModel.bill.postValue(bill)
    viewModel.listData.postValue(ListDataModel(bill.newDetailList, true))
}

private fun PdaCheckToStoreAddBillRequest.handleBillDetailError(
    request: PdaCheckToStoreAddBillRequest,
    it: Throwable,
) {
    request.showToast(it.message)
    // The same message goes to both the toast and pdaResult with code 1.
    viewModel.pdaResult.postValue(PdaResult(code = 1, message = it.message))
}

private fun PdaCheckToStoreAddBillRequest.handleOperateSuccess(
    operateState: String,
    request: PdaCheckToStoreAddBillRequest,
    it: BaseAppEntity<*>?,
) {
    // Only "1" counts as save; any other value is reported as an audit.
    if (operateState == "1") {
        request.showToast("单据保存成功")
    } else {
        request.showToast("单据审核成功")
    }
    // Either outcome asks the view model side to reload the bill.
    viewModel.retryLoadBill.postValue(true)
}

private fun PdaCheckToStoreAddBillRequest.handleOperateError(
    request: PdaCheckToStoreAddBillRequest,
    it: Throwable,
) {
    request.showToast(it.message)
}
