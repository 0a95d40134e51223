/*
 * Loads pages of purchase orders, fetches one order's detail to seed a new bill, and, for reverse
 * bills, refreshes goods prices before publishing the final bill. Results land in the view model:
 * listData and dataSize for the list, bill for the detail, and resultBill for the finished bill.
 * validateBillGoods builds its price query from viewModel.bill, so loadBillDetail must have posted
 * a bill first or no detail rows are sent. Failures are shown as toasts, and a failed list load
 * also posts a ListDataModel with a null list.
 */
package com.daldenia.app.pda.check.ui.mvvm.request

import android.annotation.SuppressLint
import app.common.toNonNullMap
import app.login.UserSession
import app.service.ServiceLocator
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.common.model.BaseAppEntity
import com.daldenia.app.pda.check.ui.activity.PdaCheckOrderListActivity
import com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckPurchaseOrderListViewModel
import com.daldenia.app.pda.model.PdaBill
import com.daldenia.app.pda.model.PdaGoodsPrice
import com.daldenia.app.pda.model.PdaPurchaseOrderContent
import com.daldenia.app.pda.model.PdaPurchaseOrderDetail
import com.daldenia.app.pda.ui.mvvm.request.PdaCommonRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import pdacheck.PdaCheckApi
import pdacheck.PdaCheckUrls
import jp.lorronia.ListDataModel
import pda.product.ProductGiftHelper
import util.DateUtils

class PdaCheckPurchaseOrderListRequest(val viewModel: PdaCheckPurchaseOrderListViewModel) : JPBaseRequest() {

    val api: PdaCheckApi = ServiceLocator.createService(PdaCheckApi::class.java)

    @SuppressLint("CheckResult")
    fun loadPage(page: Int) {
        // The query covers the 180 days up to now with billState fixed at 1, and billkey is read
        // from viewModel.billKey at call time.
        api.getOrderList(
                PdaCheckUrls.orderListUrl,
                toNonNullMap(
                        "_platform_num" to UserSession.getInstance().lsLoginInfoModel.platformNum,
                        "billCate" to viewModel.parameter?.billDirection,
                        "billState" to 1,
                        "validityDate" to DateUtils.formatTimestamp((System.currentTimeMillis() / 1000).toString()),
                        "startTime" to DateUtils.formatDate(DateUtils.getDateBefore(180).time),
                        "endTime" to DateUtils.formatDate(System.currentTimeMillis()),
                        "page" to page,
                        "billkey" to viewModel.billKey.get(),
                        "supplierCode" to viewModel.parameter?.supplierCode,
                        "deptCode" to viewModel.parameter?.deptCode
                )
        )
                .compose(handleEverythingResult(false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { onListResult(this, it) },
                        { onListError(this, it) },
                )
    }


    private fun onListResult(request: PdaCheckPurchaseOrderListRequest, entity: BaseAppEntity<*>) {
        request.viewModel.listData.value = ListDataModel(
                (entity.content as PdaPurchaseOrderContent?)?.result?.list,
                true
        )
        // The count falls back to 0 when content, result or pageCond is null.
        request.viewModel.dataSize.set((entity.content as PdaPurchaseOrderContent?)?.result?.pageCond?.count ?: 0)
    }

    private fun onListError(request: PdaCheckPurchaseOrderListRequest, it: Throwable) {
        request.showToast(it.message)
        request.viewModel.listData.value = ListDataModel(null, true)
    }

    @SuppressLint("CheckResult")
    fun loadBillDetail(billNumber: String) {
        val type = viewModel.parameter
        // Only billDirection -1 selects the reverse detail URL; any other value, including a null
        // parameter, uses the normal one.
        val url = if (type?.billDirection == -1) PdaCheckUrls.orderDetailReverseUrl else PdaCheckUrls.orderDetailUrl
        api.getOrderDetail(url,
                toNonNullMap(
                        "_platform_num" to UserSession.getInstance().lsLoginInfoModel.platformNum,
                        "ISPS" to if (type?.isSupportLocation == true) 1 else 0,
                        "billDirection" to type?.billDirection,
                        "isContractValidate" to 1,
                        "billNumber" to billNumber,
                        "directSign" to 0
                )
        )
                .compose(handleEverythingResult(false))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                        { onBillDetailResult(this, type, it) },
                        { onBillDetailError(this, it) }
                )
    }

    private fun onBillDetailResult(
        request: PdaCheckPurchaseOrderListRequest,
        type: PdaCheckOrderListActivity.PdaOrderListParameter?,
        entity: BaseAppEntity<*>,
    ) {
        val detailList = (entity.content as PdaPurchaseOrderDetail).result?.newDetailList
        // A failed require throws IllegalArgumentException inside onNext, which RxJava 2 routes to
        // onBillDetailError, so its message becomes the toast and nothing is posted.
        require((entity.content as PdaPurchaseOrderDetail).result != null && !detailList.isNullOrEmpty())
            { "单据商品信息请求失败" }

        (entity.content as PdaPurchaseOrderDetail).result?.newDetailList?.forEach { detail->
            require(detail.isBatchGood != 1) { "不能使用效期商品" }
            // Every line must have isBatchGood other than 1; only when billDirection is 1 must
            // each line also have spuFlag 0.
            if(type?.billDirection == 1){
                require(detail.spuFlag == 0){"不能使用spu商品"}
            }
        }
        val result = (entity.content as PdaPurchaseOrderDetail).result
        // The number is copied into orderBillNumber before billNumber and id are cleared, so the
        // new bill keeps a link to its source order without carrying its identity.
        result?.orderBillNumber = result?.billNumber
        result?.newDetailList = ProductGiftHelper.instance.mergeGiftsWithOrder(result?.newDetailList)
        result?.billNumber = null
        result?.id = null
        request.viewModel.bill.postValue(result)
    }

    private fun onBillDetailError(request: PdaCheckPurchaseOrderListRequest, it: Throwable) {
        request.showToast(it.message)
    }

    @SuppressLint("CheckResult")
    fun validateBillGoods(request: PdaCommonRequest, pdaBill: PdaBill) {
        // Only reverse bills (billDirection -1) are repriced; all others, including a null
        // parameter, publish pdaBill unchanged at once.
        if (viewModel.parameter?.billDirection != -1) {
            viewModel.resultBill.postValue(pdaBill)
            return
        }
        // Rows come from the detail lines of viewModel.bill, while dept and supplier codes come
        // from pdaBill; billType is always "-1" here.
        val pdaBillDetail = arrayListOf<MutableMap<String, Any>>()
        viewModel.bill.value?.newDetailList?.forEach {
            pdaBillDetail.add(
                    toNonNullMap(
                            "dept_code" to pdaBill.deptCode,
                            "supp_code" to pdaBill.supplierCode,
                            "goods_code" to it.goodsCode,
                            "is_tune_order" to 1,
                            "billType" to viewModel.parameter?.billDirection.toString(),
                            "oldPrice" to it.oldPrice,
                            "order_price" to it.purchPrice
                    ) as MutableMap<String, Any>
            )
        }
        request.queryGoodsPriceList(pdaBillDetail)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // Because observeOn precedes map, the prices are applied on the main thread.
                    applyGoodsPrices(this, it)
                }
                .subscribe(
                        { publishResultBill(this, it) },
                        { onResultBillError(this, it) }
                )
    }

    private fun applyGoodsPrices(
        request: PdaCheckPurchaseOrderListRequest,
        it: List<PdaGoodsPrice>,
    ): PdaBill? {
        // The detail lines of the current bill are changed in place and the same object is
        // returned; if no bill is loaded this returns null, which RxJava 2 map rejects, so the
        // stream ends in onResultBillError.
        val value = request.viewModel.bill.value
        it.forEach {
            // Only the first line with a matching goodsCode is updated, and a price whose code
            // matches no line is ignored.
            val product = value?.newDetailList?.find { p -> p.goodsCode == it.goodsCode }
            product?.let { p ->
                p.purchPrice = it.purchPrice
                p.oldPrice = it.oldPrice
                // Purchase money is either the unit price itself or unit price times amount
                p.purchMoney =
                    (if (ProductGiftHelper.instance.shouldMaskPrice(p.purchMoney)) p.purchPrice
                    else ((p.purchPrice?.toDoubleOrNull()?:0.0) * p.amount)).toString()
            }
        }
        return value
    }

    private fun publishResultBill(request: PdaCheckPurchaseOrderListRequest, it: PdaBill?) {
        // The repriced bill is published with postValue.
        request.viewModel.resultBill.postValue(it)
    }

    private fun onResultBillError(request: PdaCheckPurchaseOrderListRequest, it: Throwable?) {
        // A null throwable gives a null toast message.
        request.showToast(it?.message)
    }

}
