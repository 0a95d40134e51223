/*
 * Loads the category list for the preset screen into serviceCategoryListData, always led by an
 * extra "全部" entry whose groupId is empty. When the view model's giveFlag equals the gift constant
 * and the data manager's groupType is 2, no request is sent and only that entry is published.
 * Otherwise uid, department code and groupType go to the salable-group endpoint, and the returned
 * categories are appended after the "全部" entry. A failed request shows a toast and leaves the list
 * unchanged.
 */
package com.daldenia.app.pos.service.ui.mvvm.request

import android.annotation.SuppressLint
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.daldenia.app.pos.service.manager.ServiceSalesDataManager
import com.daldenia.app.pos.service.model.ServiceSalesCategoryModel
import com.daldenia.app.pos.service.ui.mvvm.viewmodel.ServiceSalesPresetViewModel
import app.constants4.AppConstants
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import pos.util.PosSettingsHelper
import sales.util.SalesHelper
import app.pos.PosServiceUrls
import app.pos.PosServiceApi

/**
 * 预设功能，加载分类
 */
class ServiceSalesPresetRequest(viewModelSales: ServiceSalesPresetViewModel) : JPBaseRequest() {
    val salesViewModel: ServiceSalesPresetViewModel = viewModelSales

    @SuppressLint("CheckResult")
    fun loadPresetCategories() {

        // 赠送且分组类型为2时，只加载默认分类
        if (salesViewModel.giveFlag == AppConstants.GiftSettings.GIFT
                && ServiceSalesDataManager.get().groupType == 2) {
            // The return is needed so the network request below is not also sent.
            loadDefaultCategories()
            return
        }

        // 获取uid
        val uid: String? = if (SalesHelper.isTempMember()) {
            ""
        } else {
            ServiceSalesDataManager.get().uid
        }
        // 获取部门code
        val deptCode = PosSettingsHelper.getPosSettingModel().deptCode

        val params = HashMap<String, Any?>()
        params["uid"] = uid
        params["saleCode"] = deptCode
        params["groupType"] = ServiceSalesDataManager.get().groupType

        PosServiceApi.INSTANCE.getSalesCategories(PosServiceUrls.SALABLE_GROUP_URL, params)
                .compose(handleEverythingResult(false))
                .subscribe({ t ->
                    // 额外增加一个类目：全部
                    val result = ArrayList<ServiceSalesCategoryModel>()
                    val default = ServiceSalesCategoryModel()
                    default.groupName = "全部"
                    default.groupId = ""
                    result.add(default)
                    // Null data from the server still yields a one-item list holding only "全部".
                    result.addAll(t.data ?: emptyList())
                    salesViewModel.serviceCategoryListData.value = result

                }, { throwable: Throwable? ->
                    showToast(throwable?.message)
                })
    }

    /**
     * 只显示“全部”分类
     */
    fun loadDefaultCategories() {

        val result = ArrayList<ServiceSalesCategoryModel>()
        val default = ServiceSalesCategoryModel()
        default.groupName = "全部"
        default.groupId = ""
        result.add(default)

        // Publishing through an Observable makes the list arrive on a later main-thread turn, as
        // in the network path, rather than during this call.
        Observable.just(result)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { salesViewModel.serviceCategoryListData.postValue(it) }

    }
}
