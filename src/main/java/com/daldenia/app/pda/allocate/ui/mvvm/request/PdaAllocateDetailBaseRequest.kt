/*
 * Loads an allocate bill's detail, either from the redeploy-out endpoint or from a stashed bill,
 * and publishes the bill, its grouped items and any error to the view model. On the network path
 * the bill first gets default amounts, then is grouped by detail key, and the same list is posted
 * to both sourceList and listData. Every failure, including a missing bill, arrives as
 * PdaResult(1, message). dataUpdateOriginal sums needed product and gift counts from a grouped
 * list in place.
 */
package com.daldenia.app.pda.allocate.ui.mvvm.request

import android.annotation.SuppressLint
import app.pda.api.PdaApi
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateDetailBaseViewModel
import com.daldenia.app.pda.model.PdaAllocateBill
import com.daldenia.app.pda.model.PdaAllocateDetailItem
import com.daldenia.app.pda.model.PdaResult
import com.daldenia.app.pda.model.PdaStashBill
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.login.UserSession
import jp.lorronia.ListDataModel
import app.redeploy.RedeployUrls
import app.service.ServiceLocator

open class PdaAllocateDetailBaseRequest(private val viewModel: PdaAllocateDetailBaseViewModel) : JPBaseRequest() {

    val api = ServiceLocator.createService(PdaApi::class.java)

    @SuppressLint("CheckResult")
    fun queryAllocateBillDetail(billId: String, viewPageType: Int = 1) {
        // viewPageType is sent as "redeploy", and the platform number comes from the current
        // UserSession.
        val hashMap = mutableMapOf<String, Any?>(
            "_platform_num" to UserSession.getInstance().lsLoginInfoModel.platformNum,
            "id" to billId,
            "ISPS" to "1",
            "redeploy" to viewPageType,
            "unfurl" to "1"
        )

        api.getAllocateBillDetail(RedeployUrls.redeployOutUrl, hashMap)
            .compose(handleEverythingResult(true))
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    // A null content or a result that is not a PdaAllocateBill throws inside
                    // onNext, and RxJava hands that to the error callback with this message.
                    val bill = it?.content?.result as? PdaAllocateBill
                        ?: throw IllegalArgumentException("查询单据详情失败，请稍后重试")

                    viewModel.bill.postValue(bill)

                    buildDetailItems(applyDefaultAmounts(bill)).also {
                        viewModel.sourceList.postValue(it)
                        viewModel.listData.postValue(ListDataModel(it, true))
                    }
                },
                {
                    viewModel.pdaResult.postValue(PdaResult(1, it.message))
                }
            )
    }

    /**
     * Groups the products of the bill by their key for the given out department type.
     */
    fun buildDetailItems(allocateBill: PdaAllocateBill?): MutableList<PdaAllocateDetailItem> {
        // mutableMapOf keeps first-seen order, so details with keys A, B, A give two items: A with
        // two details, then B.
        val tempMap = mutableMapOf<String, PdaAllocateDetailItem>()

        allocateBill?.detailList?.forEach {
            val key = it.getKey(allocateBill.outDeptType)

            // A key seen for the first time gets a new item with count 0 and an empty list.
            val detailItem = tempMap[key] ?: PdaAllocateDetailItem(0, arrayListOf())
            detailItem.detailList?.add(it)
            tempMap[key] = detailItem
        }

        return tempMap.values.toMutableList()
    }

    /**
     * Unless maskFlag is set, the actual amount defaults to the bill amount.
     */
    fun applyDefaultAmounts(allocateBill: PdaAllocateBill?) = allocateBill.apply {
        // A null maskFlag counts as false, so the amounts are copied.
        val maskFlag = viewModel.maskFlag.get() == true
        this?.detailList?.forEach {
            if (!maskFlag) {
                it.actualAmount = it.amount
            }
            // Set for every detail, whether or not the amount was copied.
            it.goodsTypeChanged = true
        }
    }

    fun dataUpdateOriginal(
        list: List<PdaAllocateDetailItem>,
        isOutDefaultOriginalAmount: Boolean = false
    ): List<PdaAllocateDetailItem> {
        // Mutates the given items and returns the same list instance.
        return list.apply {
            forEach { item ->
                item.detailList?.forEach {
                    it.fromOriginal = true

                    // For a gift detail of 2 and a normal detail of 5, needGiftCount grows by 2
                    // and needProductCount by 5; the counts add to existing values, so a second
                    // call doubles them.
                    if (it.isGiftGoods) {
                        item.needGiftCount += it.amount

                    } else {
                        item.needProductCount += it.amount
                    }
                    if (!isOutDefaultOriginalAmount) {
                        // The amounts are read into the counts before being cleared to 0.
                        it.amount = 0
                    }
                }
            }
        }
    }

    fun loadStashBill(bill: PdaStashBill?) {
        // A null bill throws here and reaches the error callback as PdaResult(1, message).
        Observable.fromCallable { bill ?: throw IllegalArgumentException("查询单据详情失败，请稍后重试") }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
               if(it == null){
                   throw IllegalArgumentException("查询单据详情失败，请稍后重试")
               }

                viewModel.bill.postValue(it.bill)

                // The stash's saved list is republished as it is, without regrouping or default
                // amounts.
                it.sourceList.also {
                    viewModel.sourceList.postValue(it)
                    viewModel.listData.postValue(ListDataModel(it, true))
                }

            }, {
                viewModel.pdaResult.postValue(PdaResult(1, it.message))
            })
    }

}
