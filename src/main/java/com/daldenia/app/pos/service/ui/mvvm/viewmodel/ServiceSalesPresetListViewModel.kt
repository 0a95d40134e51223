/*
 * Holds the state of a preset item list, namely the chosen category, the gift flag sent as a
 * request parameter, whether tabs show, and the items. The item list starts as an empty list
 * instead of null, and getRequests returns the single request, which receives this view model when
 * it is built.
 */
package com.daldenia.app.pos.service.ui.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import app.constants4.AppConstants
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.pos.service.model.ServiceSalesCategoryModel
import com.daldenia.app.pos.service.model.ServiceSalesItemModel
import com.daldenia.app.pos.service.ui.mvvm.request.ServiceSalesPresetListRequest

class ServiceSalesPresetListViewModel : JPBaseViewModel() {

    /**
     * This is nullable, so observers must handle the case where no category is set.
     */
    val category = MutableLiveData<ServiceSalesCategoryModel?>()

    var giveFlag: Int = AppConstants.GiftSettings.NOT_GIFT //赠送标志，仅用于接口参数使用

    var needShowTab: Boolean = true // 是否使用tab，套餐卡或者会员权益不使用Tab

    val notifyCurrentListChanged = MutableLiveData<Boolean>()

    val listData = MutableLiveData<List<ServiceSalesItemModel?>?>()

    val request = ServiceSalesPresetListRequest(this)

    init {
        listData.value = listOf<ServiceSalesItemModel?>() //用以判空，设置默认值
    }

    override fun getRequests(): List<JPBaseRequest> {
        return listOf(request)
    }
}
