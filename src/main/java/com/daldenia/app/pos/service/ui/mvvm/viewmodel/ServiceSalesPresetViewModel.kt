/*
 * Holds the service category list for the preset screen, derives from its size whether tabs show,
 * and registers its single request with the base view model.
 */
package com.daldenia.app.pos.service.ui.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.constants4.AppConstants
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.pos.service.model.ServiceSalesCategoryModel
import com.daldenia.app.pos.service.ui.mvvm.request.ServiceSalesPresetRequest

class ServiceSalesPresetViewModel : JPBaseViewModel() {

    var giveFlag: Int = AppConstants.GiftSettings.NOT_GIFT //赠送标志，仅用于接口参数使用

    val serviceCategoryListData = MutableLiveData<List<ServiceSalesCategoryModel>>()

    /**
     * For example, one category gives false and three give true, and the seeded empty list gives
     * false.
     */
    val showTab = serviceCategoryListData.map {
        return@map it.size > 1
    }

    val request = ServiceSalesPresetRequest(this)

    init {
        serviceCategoryListData.value = listOf() //用以判空，设置默认值
    }

    override fun getRequests(): List<JPBaseRequest> {
        return listOf(request)
    }
}
