/*
 * Submits the receipt of an allocation-in bill and filters its detail items by pick state, reading
 * the bill, source list and filters from the view model on each call. submitReceive sends its
 * request on an io thread and handles the reply on the main thread, where success posts a
 * PdaResult with code 1 and any failure ends in a toast.
 */
package com.daldenia.app.pda.allocate.ui.mvvm.request

import android.annotation.SuppressLint

import app.common.toNonNullMap
import app.login.UserSession
import app.pda.permission2.PickStatus
import app.redeploy.RedeployUrls

import com.quarinex.common.net.bean.AppBean4ContentResult
import com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateInDetailViewModel
import com.daldenia.app.pda.model.PdaAllocateDetailItem
import com.daldenia.app.pda.model.PdaResult

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PdaAllocateInDetailRequest(val viewModel: PdaAllocateInDetailViewModel) : PdaAllocateDetailBaseRequest(viewModel) {
    private fun onSubmitSuccess(result: AppBean4ContentResult<*>) {

        // Throwing here still reaches onSubmitError, because RxJava catches an exception from the
        // success callback and passes it to the error callback, so a rejected reply shows its
        // message as a toast.
        if (result.isSuccessful) {
            viewModel.pdaResult.postValue(PdaResult(1, "收货成功"))
        } else {
            throw IllegalArgumentException(result.message.toString())
        }
    }

    private fun onSubmitError(e: Throwable) {
        showToast(e.message)
    }

    @SuppressLint("CheckResult")
    fun submitReceive() {
        val loginInfo = UserSession.getInstance().lsLoginInfoModel
        val params = hashMapOf<String, Any>(
            "_platform_num" to (loginInfo.platformNum ?: ""),
            "employeeCode" to (loginInfo.code ?: ""),
            "employeeName" to (loginInfo.name ?: ""),
        )
        // The list goes into params now and is filled later; the map holds this same list, so
        // items added below are still sent.
        val inRemarkArr = ArrayList<Any>()
        params["inRemarkArr"] = inRemarkArr

        val redeployParams = viewModel.bill.value

        // With no bill loaded the request still goes out, carrying only the employee fields and an
        // empty inRemarkArr.
        redeployParams?.let {

            // Optional keys are set only when non-empty, so blank values are left out of the
            // request.
            it.billNumber?.let { if (it.isNotEmpty()) params["outBillNumber"] = it }
            it.deptCode?.let { if (it.isNotEmpty()) params["outDetptCode"] = it }
            it.inputRemark?.let { if (it.isNotEmpty()) params["remark"] = it }
            params["outBuildDate"] = it.createTime

            viewModel.sourceList.value?.let {
                // Every product of every source becomes one entry, e.g. two sources with three and
                // two products give five entries.
                it.forEach { source ->

                    source.detailList?.forEach { product ->

                        var item = toNonNullMap(
                            "InsideId" to product.insideId,
                            "actualAmount" to product.actualAmount,
                            "remark" to product.inRemark,
                            "location_code" to product.location_code,
                            "location_name" to product.location_name
                        )

                        inRemarkArr.add(item)
                    }
                }

            }

        }
        // The whole payload is nested under a single "param" key.
        val requestBodyParams = hashMapOf<String, Any>("param" to params)
        api.queryStringResult(RedeployUrls.generateRedeployInUrl, requestBodyParams)
            .compose(handleEverythingResult(true))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSubmitSuccess(it) }, { onSubmitError(it) })

    }

    fun getPageList(): List<PdaAllocateDetailItem> {
        return filterDetailList()
    }

    // Keeps the source items whose pick state matches one of the selected filters.
    fun filterDetailList(): List<PdaAllocateDetailItem> {

        // With no filter list nothing matches, so the result is empty.
        val filterList = viewModel.filterList.value ?: ArrayList()
        val noPick = filterList.contains(PickStatus.NO_PICK)
        val partPick = filterList.contains(PickStatus.PART_PICK)
        val picked = filterList.contains(PickStatus.PICKED)

        val result = ArrayList<PdaAllocateDetailItem>()
        viewModel.sourceList.value?.let {
            it.forEach { item ->
                if (noPick && partPick && picked) {
                    result.add(item)
                } else if (noPick && !item.isChecked) {
                    result.add(item)
                } else if (partPick && item.isChecked
                    && (item.actualInDiffOutCount ?: 0) != 0
                ) {
                    result.add(item)
                } else if (picked && item.isChecked
                    && (item.actualInDiffOutCount ?: 0) == 0) {
                    result.add(item)
                }

            }
        }

        return result
    }

}
