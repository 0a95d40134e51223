/*
 * Runs two server queries for the goods-selection screen and writes the results into the view
 * model: queryCardByCode fills pkgCardInfo and queryGoodsList fills listData. Both calls use one
 * PosServiceApi instance from ServiceLocator, subscribe on the io scheduler and deliver results on
 * the main thread. On any failure each shows a toast and still publishes a placeholder value, so
 * observers receive an update for every call.
 */
package com.daldenia.app.pos.service.ui.mvvm.request

import android.annotation.SuppressLint
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.daldenia.app.pos.service.model.ServiceSalesPkgCardInfo
import com.daldenia.app.pos.service.ui.mvvm.viewmodel.ServiceSalesSelectGoodsViewModel
import app.constants4.AppConstants
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.lorronia.ListDataModel
import app.service.ServiceLocator
import pos.util.PosSettingsHelper
import sales.util.SalesHelper
import app.pos.PosServiceUrls
import app.pos.PosServiceApi

/**
 * 选择销售物
 */
class ServiceSalesSelectGoodsRequest(val viewModel: ServiceSalesSelectGoodsViewModel) : JPBaseRequest() {

    val api: PosServiceApi = ServiceLocator.createService(PosServiceApi::class.java)

    fun queryCardByCode(cardNo: String?) {
        val params = HashMap<String, Any?>()
        // todo:这个店铺代码应该从哪里获取？
        // 获取部门code
        val deptCode = PosSettingsHelper.getPosSettingModel().deptCode
        params["storeCode"] = deptCode
        // A null card number is sent as an empty string.
        params["cardCode"] = cardNo ?: ""
        api.getSalesPackageCard(PosServiceUrls.CARD_BY_CODE_URL, params)
                .compose(handleEverythingResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    viewModel.pkgCardInfo.value = it.data
                }, {
                    showToast(it.message)
                    // Publishes an empty info object on failure, so pkgCardInfo changes even when
                    // the lookup fails.
                    viewModel.pkgCardInfo.value = ServiceSalesPkgCardInfo()
                })
    }

    /**
     * 加载列表数据
     */
    @SuppressLint("CheckResult")
    fun queryGoodsList(showLoading: Boolean, page: Int, memberUid: String?, groupType: String?, isGift: Boolean, nameOrCode: String?) {

        // 获取部门code
        val deptCode = PosSettingsHelper.getPosSettingModel().deptCode

        // 如果uid为临时用户，则使用空
        val uidTemp = if (SalesHelper.isTempUid(memberUid ?: ""))
            ""
        else
            memberUid ?: ""

        val params = HashMap<String, Any?>()
        params["page"] = page
        // The page size is fixed at 20, so page 3 asks for items 41 to 60.
        params["limit"] = 20
        params["uid"] = uidTemp
        params["saleCode"] = deptCode ?: ""
        params["groupType"] = groupType ?: ""
        params["groupId"] = ""

        // 赠送时传入giveFlag
        if (isGift) {
            // giveFlag is added only for gift queries; for other queries the key is left out.
            params["giveFlag"] = AppConstants.GiftSettings.GIFT
        }

        //  搜索条件
        params["nameOrCode"] = nameOrCode ?: ""

        api.getSalesItems(PosServiceUrls.SALABLE_LIST_URL, params)
                .compose(handleEverythingResult(showLoading))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // In RxJava the exception thrown here goes to the error consumer below, so an
                    // empty or null result shows the toast "未查询到服务套餐" and sets listData to
                    // ListDataModel(null, true).
                    if (it.data.isNullOrEmpty()) {
                        throw Exception("未查询到服务套餐")
                    }
                    viewModel.listData.value = ListDataModel(it.data, true)
                }, {
                    showToast(it.message)
                    viewModel.listData.value = ListDataModel(null, true)
                })
    }
}
