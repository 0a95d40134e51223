/*
 * Handles the network calls of the allocation out-bill detail screen on top of
 * PdaAllocateDetailBaseRequest, using outDetailViewModel.bill as shared state. requestBillNumber
 * fills in the bill's number. queryProductSpecs sends the bill's department codes and goods codes
 * from the list, writes the returned prices back into the items and signals a list refresh.
 * saveBill sends the bill fields and product list with flags chosen from operate and the bill
 * state, then posts a PdaResult. Most failures become toasts, but a bill-number failure posts
 * PdaResult code 1 instead.
 */
package com.daldenia.app.pda.allocate.ui.mvvm.request

import android.annotation.SuppressLint
import app.pda.api.PdaUrls
import util.CollectionUtils
import com.quarinex.common.model.BaseAppEntity
import com.quarinex.common.net.bean.AppBean4ContentResult
import com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateOutDetailViewModel
import com.daldenia.app.pda.model.PdaAllocateBill
import com.daldenia.app.pda.model.PdaAllocateDetailItem
import com.daldenia.app.pda.model.PdaAllocateProduct
import com.daldenia.app.pda.model.PdaBillResult
import com.daldenia.app.pda.model.PdaProductSpecification
import com.daldenia.app.pda.model.PdaResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.login.UserSession
import app.redeploy.RedeployUrls
import stack.ActivityStackHolder
import util.DateUtils

class PdaAllocateOutDetailRequest(viewModel: PdaAllocateOutDetailViewModel) :
    PdaAllocateDetailBaseRequest(viewModel) {

    /**
     * This keeps the view model under its subclass type so the out-detail LiveData fields are
     * reachable; the base class receives the same object.
     */
    val outDetailViewModel: PdaAllocateOutDetailViewModel = viewModel

    @SuppressLint("CheckResult")
    fun requestBillNumber() {
        var map = mutableMapOf<String, Any?>(
            "_platform_num" to UserSession.getInstance().lsLoginInfoModel.platformNum,
            "code" to "REDEPLOYOUT",
            "digits" to 8
        )
        api.queryBillResult(PdaUrls.billNumberUrl, map).compose(
            handleEverythingResult<BaseAppEntity<PdaBillResult>>(true)
        ).observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe({
                if (it?.content?.result.isNullOrEmpty()) {
                    // The thrown error reaches the error callback, which posts PdaResult(1,
                    // message) rather than showing a toast.
                    throw IllegalArgumentException("生成拨出单号失败，请稍后重试")
                } else {
                    // The current bill is reused, or a new one is created if there is none, so its
                    // other fields survive. postValue is needed because observeOn places this
                    // callback on an io thread.
                    outDetailViewModel.bill.postValue(
                        (outDetailViewModel.bill.value ?: PdaAllocateBill()).apply {
                            billNumber = it.content.result
                        })
                }
            }, { throwable ->
                outDetailViewModel.pdaResult.postValue(PdaResult(1, throwable.message))
            })
    }

    @SuppressLint("CheckResult")
    fun queryProductSpecs(list: List<PdaAllocateDetailItem>?) {
        // The filter goes under a "param" key next to the platform number, which here comes from
        // UserSession.platformNum rather than from the login info.
        val maps = HashMap<String, Any?>()
        maps["_platform_num"] = UserSession.getInstance().platformNum
        val paramMap = HashMap<String, Any?>().apply {
            put("outDeptCode", outDetailViewModel.bill.value?.deptCode)
            put("inDeptCode", outDetailViewModel.bill.value?.inDeptCode)
            val goodsCodeList = mutableListOf<String>()
            // Only the first detail product's goodsCode of each item is sent, and items whose
            // detailList is null or empty add nothing. For example, three items with one empty
            // list send two codes.
            list?.forEach { item ->
                item.detailList?.takeIf { detailList -> detailList.isNotEmpty() }?.first()?.let { product ->
                    product.goodsCode?.let { goodsCodeList.add(it) }
                }
            }
            put("goodsCodeList", goodsCodeList)
        }
        maps["param"] = paramMap
        api.queryProductSpecifications(PdaUrls.goodsPriceBatchAllotUrl, maps)
            .compose(handleEverythingResult<AppBean4ContentResult<List<PdaProductSpecification>>>(false))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                var update = false
                // Each returned spec is matched against every item with the same goodsCode.
                // oldPrice is copied onto all of that item's products; purchPrice is copied only
                // when the current activity's params have isMonkeyLook set, and is otherwise
                // masked as "****".
                result.content.result?.takeIf { it.isNotEmpty() }?.forEach { report ->
                    run {
                        list?.forEach { item ->
                            if (report.goodsCode == item.goodsCode) {
                                item.detailList?.forEach { product ->
                                    product.oldPrice = report.oldPrice
                                    product.purchPrice =
                                        if (ActivityStackHolder.current.get().params.isMonkeyLook) {
                                            report.purchPrice
                                        } else {//隐藏采购价
                                            "****"
                                        }
                                }
                                update = true
                            }
                        }
                    }
                }
                // A refresh is signalled only when at least one item matched a returned spec.
                if (update) {
                    outDetailViewModel.notifyCurrentListChanged.postValue(true)
                }
            }, { throwable -> showToast(throwable.message) })
    }

    @SuppressLint("CheckResult")
    fun saveBill(list: List<PdaAllocateProduct>, operate: Int = 0) {
        val model = UserSession.getInstance().lsLoginInfoModel
        val bill = outDetailViewModel.bill.value ?: PdaAllocateBill()
        val billMap = mutableMapOf<String, Any?>(
            "platformNum" to model.platformNum,
            "_platform_num" to model.platformNum,
            "buildManCode" to model.code,
            "buildManName" to model.name,
            "billDirection" to 1,
            "detailList" to list,
            "id" to bill.id,
            "billYm" to DateUtils.formatYearMonth(System.currentTimeMillis()),
            "deptCode" to bill.deptCode,
            "deptName" to bill.deptName,
            "billNumber" to bill.billNumber,
            "inDeptCode" to bill.inDeptCode,
            "inDeptName" to bill.inDeptName,
            "remark" to bill.remark
        )
        // isNew is true only when a bill exists and its billState is 0; a missing bill counts as
        // not new.
        val isNew = outDetailViewModel.bill.value?.let { it.billState == 0 } ?: false
        when (operate) {
            1 -> {//调整单（提交）
                billMap["isSubmit"] = 0
                billMap["isUpdate"] = 1
                billMap["billState"] = 1
            }
            // For operate 2, new bills are sent with isUpdate 1 and isTempStorage 0, and existing
            // bills with isUpdate 0.
            2 -> {
                billMap["isSubmit"] = 0//是否提交
                billMap["billState"] = 1
                if (isNew) {//新单
                    billMap["isUpdate"] = 1
                    billMap["isTempStorage"] = 0
                } else {//调整单（保存）
                    billMap["isUpdate"] = 0
                }
            }
            else -> {
                // Any operate value other than 1 or 2, including the default 0, submits with
                // billState -1 and temp storage on.
                billMap["isSubmit"] = 1
                billMap["billState"] = -1
                billMap["isTempStorage"] = 1
                if (isNew) {//新单
                    billMap["isUpdate"] = 1
                } else {
                    billMap["isUpdate"] = 0
                }
            }
        }
        // A bill with a non-empty orderBillNumber goes to the adjust-save URL with orderBillNumber
        // and moreOrder=false added; any other bill uses the plain save URL.
        val isOldBill: Boolean = !bill.orderBillNumber.isNullOrEmpty()
        val url: String = if (isOldBill) {
            billMap["orderBillNumber"] = bill.orderBillNumber
            billMap["moreOrder"] = false
            RedeployUrls.redeployAdjustSaveUrl
        } else {
            RedeployUrls.redeploySaveUrl
        }
        api.getAllocateBillInfo(url, mutableMapOf<String, Any?>("param" to billMap))
            .compose(handleEverythingResult<AppBean4ContentResult<PdaAllocateBill>>(true))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (!response.isSuccessful) {
                    throw IllegalArgumentException(response.message)
                } else {
                    // Only operate 0 copies the returned id onto the current bill, changing it in
                    // place; if the bill is null it stays null.
                    if (operate == 0) {
                        response.content?.result?.id?.let { id ->
                            outDetailViewModel.bill.value =
                                outDetailViewModel.bill.value?.apply { this.id = response.content?.result?.id }
                        }
                    }
                    // Operate 1 or 2 posts result code 3, and every other value posts 2.
                    outDetailViewModel.pdaResult.postValue(
                        PdaResult(
                            if (operate in arrayListOf(2, 1)) 3 else 2
                        )
                    )
                }
            }, { throwable -> showToast(throwable.message) })

    }

}
