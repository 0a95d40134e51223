/*
 * Drives the screen for creating a refund inspection bill by sending API calls through RxJava and
 * writing each outcome into the shared view model's observable fields. The bill number lookup and
 * the bill detail load both fill viewModel.bill, and saveOrAudit later reads that same bill to
 * build its request. The goods search runs a product lookup, then an optional location lookup,
 * then a price lookup on one pipeline, and publishes the finished specification. Failures are
 * shown as toasts, and most of them also publish a null or an error PdaResult so observers can
 * react.
 */
package com.daldenia.app.pda.check.ui.mvvm.request

import android.annotation.SuppressLint
import app.pda.api.PdaUrls
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckRefundAddBillViewModel
import com.daldenia.app.pda.model.PdaBill
import com.daldenia.app.pda.model.PdaLocationInfo
import com.daldenia.app.pda.model.PdaProductSpecification
import com.daldenia.app.pda.model.PdaResult
import com.daldenia.app.pda.ui.mvvm.request.PdaCommonRequest
import app.common.toNonNullMap
import jp.lorronia.ListDataModel
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.login.UserSession
import pdacheck.PdaCheckApi
import pdacheck.PdaCheckUrls
import pda.product.ProductGiftHelper
import app.service.ServiceLocator
import app.pda.util.PdaUtils

/**
 * PDA退货验货-新建验货单 requset
 */
class PdaCheckRefundAddBillRequest(
    val viewModel: PdaCheckRefundAddBillViewModel
) : JPBaseRequest() {

    /**
     * Created once per request instance and shared by every call below.
     */
    private val api: PdaCheckApi = ServiceLocator.createService(PdaCheckApi::class.java)

    /**
     * 生成验货单号
     */
    @SuppressLint("CheckResult")
    fun queryAcceptBillNumber() {
        // The platform number comes from the logged-in session; the code and digits values are
        // sent to the server unchanged.
        val params: MutableMap<String?, Any?> = mutableMapOf(
            "_platform_num" to UserSession.getInstance().lsLoginInfoModel.platformNum,
            "code" to "ACCEPTBILL",
            "digits" to 8
        )
        api.getBillNumber(PdaUrls.billNumberUrl, params)
            .compose(handleEverythingResult(true))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // When a number comes back, the existing bill is reused if there is one, so fields
                // already loaded are kept. The bill is then assigned back to the value so
                // observers see the change, even though the same object was changed in place.
                if (it?.content?.result.isNullOrEmpty().not()) {
                    val bill: PdaBill = viewModel.bill.value ?: PdaBill()
                    bill.billNumber = it?.content?.result
                    viewModel.bill.value = bill
                } else {
                    // A null or empty result publishes PdaResult code 1. A network error only
                    // shows a toast.
                    viewModel.pdaResult.value =  PdaResult(1, "生成订单号失败，请稍后重试")
                }
            }, {
               // 生成验货单号失败
               showToast(it.message)
            })
    }

    /**
     * Each detail line becomes one map in spuGoodsList, and the bill's orderBillNumber is repeated
     * on every line. When the bill or its detail list is null, spuGoodsList is null.
     */
    fun buildSaveParams(billDirection: Int, bill: PdaBill?, operateState: String?): Map<String, Any?> {
        val spuGoodsList = bill?.newDetailList?.map {
            toNonNullMap(
                "goodsCode" to it.goodsCode, // 商品编码
                "accAmount" to it.amount.toLong(), // 验货数量
                "purchPrice" to it.purchPrice, // 采购价
                "accGiftAmount" to it.giftAmount, // 赠送数量
                "remark" to it.remark, // 备注
                "locationCode" to it.locationCode, //  商品仓位编码
                "locationName" to it.locationName, // 商品仓位名称
                "orderBillNumber" to bill?.orderBillNumber, // 订单单号
                "orderInBillId" to it.insideid, // 订单插入id
                "giftOrderInBillId" to it.giftInsideid, // 赠送订单插入id
                "oldPrice" to it.oldPrice, // 旧价
                "strcirculationmodecode" to it.strcirculationmodecode, // 流通模式
                "strworkstatecode" to it.strworkstatecode  // 工作状态编码
            )
        }

        // supplierCode and remark fall back to an empty string. repairsignid is read from the
        // first detail line only, so it is null when the list is empty. directSign is always "0".
        val params = toNonNullMap(
            "supplierCode" to (bill?.supplierCode ?: ""), // 供应商编码
            "billNumber" to bill?.billNumber, // 单据号
            "type" to operateState, // 1:保存,2:审核
            "deptCode" to bill?.deptCode, // 部门编码
            "contractNumber" to bill?.contractNumber, // 合同编码
            "repairsignid" to bill?.newDetailList?.getOrNull(0)?.info?.repairsignid,
            "billDirection" to billDirection, // 单据方向
            "directSign" to "0", // 直通签收
            "remark" to (bill?.remark ?: ""), // 单据备注
            "spuGoodsList" to spuGoodsList
        )
        return params
    }

    /**
     * 整单保存或者审核
     */
    @SuppressLint("CheckResult")
    fun saveOrAudit(billDirection: Int, operateState: String) {
        // The bill is read when the call is made. If it is still null, only billDirection, type,
        // directSign and the empty-string defaults carry values.
        val it = viewModel.bill.value
        val params = buildSaveParams(billDirection, it, operateState)

        api.saveOrAudit(PdaCheckUrls.SAVE_OR_AUDIT, params)
            .compose(handleEverythingResult())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Only "1" (save) and "2" (audit) show a toast; any other state is still published
                // without a message.
                when(operateState) {
                    "1"-> showToast("单据保存成功")
                    "2"-> showToast("单据审核成功")
                }

                // Success publishes the operate state and failure publishes null, so an observer
                // can tell which outcome happened.
                viewModel.saveOrAuditResult.value = operateState
            }, {
                showToast(it.message)

                viewModel.saveOrAuditResult.value = null
            })
    }

    // 查询单据详情
    @SuppressLint("CheckResult")
    fun loadBillDetail(billNumber: String?) {
        // The billNumber key is left out entirely when the argument is null.
        api.getBillDetail(PdaCheckUrls.BILL_DETAIL, mutableMapOf<String, Any>().apply {
            if (billNumber != null) {
                put("billNumber", billNumber)
            }
            put("_platform_num", UserSession.getInstance().lsLoginInfoModel.platformNum)
        }).compose(handleEverythingResult(true))
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map {
                // 检查返回结果
                val bill = it.content?.result ?: throw IllegalArgumentException("单据信息获取失败")

                // Runs on the io scheduler before the switch to the main thread. A missing result
                // throws above and goes to the error consumer instead.
                bill.newDetailList = ProductGiftHelper.mergeGifts(bill.newDetailList)
                bill
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The bill and the list model are set together, so both show the same detail
                // lines.
                viewModel.bill.value = it
                viewModel.listData.value = ListDataModel(it.newDetailList)
            }, {
                showToast(it.message)

                // The error message is shown as a toast and also published as PdaResult code 1.
                viewModel.pdaResult.value = PdaResult(1, it.message)
            })
    }

    /**
     * 搜索商品
     */
    @SuppressLint("CheckResult")
    fun searchGoods(request: PdaCommonRequest, searchStr: String?, bill: PdaBill?) {
        // For a contract manager whose bill already has lines, isQueryGoods is raised to limit
        // scanning. Both subscribe callbacks clear it again.
        if (viewModel.permission?.isContractManager == true && bill?.newDetailList?.isNotEmpty() == true) {
            // 限制扫码
            viewModel.isQueryGoods = true
        }

        // The bill's contract number is passed only under the same contract-manager condition;
        // otherwise null is passed.
        request.queryProductSpecification(1, searchStr, bill?.supplierCode, bill?.deptCode, -2, if (viewModel.permission?.isContractManager == true && bill?.newDetailList?.isNotEmpty() == true) {
            bill.contractNumber
        } else {
            null
        }).subscribeOn(Schedulers.io())
            .map<PdaProductSpecification> {
                // 1.检查商品
                val list = it.result?.data
                // Each rejection below throws, and the subscriber shows the exception message as a
                // toast. An empty list, a non-zero flag on the first item, or isBatchGood == 1 all
                // stop the chain. A flag error with a null message produces an empty toast.
                if (list.isNullOrEmpty()) {
                    // 没有找到该商品的信息
                    throw IllegalArgumentException("没有找到该商品的信息，请稍后重试")
                }

                // 获取第一个商品信息
                val result = list[0]
                if (result.flag != 0) {
                    // 如果有错误信息
                    throw IllegalArgumentException(result.message ?: "")
                }

                if (result.isBatchGood == 1) {
                    // 效期商品限制扫码
                    throw IllegalArgumentException("该商品为效期商品")
                }

                result
            }
            .flatMap {
                // The location lookup runs only when bill.isDelivery is true. A null bill or false
                // skips it.
                if (bill?.isDelivery != true) {
                    // 2.不需要查询仓位 直接查询下一个
                    Observable.just(it)
                } else {
                    // 2.查询商品仓位
                    request.queryStoreList(-1, bill.deptCode, it.goodsCode).map { map ->
                        // 检查返回结果
                        val location: PdaLocationInfo? = map.result?.getOrNull(0)
                        // Only the first returned location is used; an empty result aborts the
                        // search.
                        if (location == null) {
                            throw IllegalArgumentException("没有查询到商品的仓位，请稍后重试")
                        } else {
                            // 将仓位信息赋值
                            it.locationCode = location.locationCode
                            it.locationName = location.locationName
                            it.locationState = location.locationState

                            it
                        }
                    }
                }
            }

            // 3.查询商品价格
            .flatMap({
                // The price lookup runs last, so its purchase and old prices overwrite the ones on
                // the specification.
                queryGoodsPrice(bill, request, it)
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Cleared on both paths so scanning is not left locked.
                viewModel.isQueryGoods = false

                viewModel.specification.value = it
            }, {
                viewModel.isQueryGoods = false

                showToast(it.message)

                // 是否震动
                if (PdaUtils.isPdaDev()) {
                    // Vibration happens only on PDA devices.
                    PdaUtils.vibrate()
                }

                // Publishing null on failure lets the screen drop any previous specification.
                viewModel.specification.value = null
            })
    }

    // 获取商品价格
    private fun queryGoodsPrice(
        bill: PdaBill?,
        request: PdaCommonRequest,
        it: PdaProductSpecification
    ): ObservableSource<PdaProductSpecification> {
        // A one-element list is sent. Missing department, supplier, goods code or old price become
        // empty strings, and the current oldPrice is sent before it is replaced from the response.
        val params = arrayListOf(
            mutableMapOf<String, Any>(
                "dept_code" to (bill?.deptCode ?: ""), // 部门编码
                "supp_code" to (bill?.supplierCode ?: ""), // 供应商编码
                "goods_code" to (it.goodsCode ?: ""), // 商品编码
                "is_tune_order" to 0, // 固定为0
                "billType" to "-1", // 单据类型
                "oldPrice" to (it.oldPrice ?: "")
            )
        )

        // Only the first price entry is used; an empty list throws and fails the whole search.
        return request.queryGoodsPriceList(params).map({ list ->
            val priceInfo = list.getOrNull(0) ?: throw IllegalArgumentException("获取价格异常，请稍后重试")

            it.purchPrice = priceInfo.purchPrice
            it.oldPrice = priceInfo.oldPrice

            it
        })
    }
}
