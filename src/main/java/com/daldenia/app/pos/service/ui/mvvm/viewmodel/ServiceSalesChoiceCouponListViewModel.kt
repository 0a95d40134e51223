/*
 * Holds state for the coupon choice list. The caller sets posId, uId and packageType. listData
 * starts as ListDataModel(null, false). count and totalMoney hold display strings that start at
 * "0".
 */
package com.daldenia.app.pos.service.ui.mvvm.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.pos.service.ui.mvvm.request.ServiceSalesChoiceCouponListRequest
import jp.lorronia.ListDataModel

class ServiceSalesChoiceCouponListViewModel : JPBaseViewModel() {

    //主单号
    var posId: String? = null

    //参数用户Id
    var uId: String? = null

    var packageType: Int? = null

    val notifyCurrentListChanged: MutableLiveData<Boolean> = MutableLiveData()

    val listData: MutableLiveData<ListDataModel> = MutableLiveData()

    /**
     * Kotlin runs property initializers and init blocks in source order, so this request is
     * created before the init block below sets listData, count and totalMoney.
     */
    val request = ServiceSalesChoiceCouponListRequest(this)

    var list = MutableLiveData<MutableList<String>>()
    var count = ObservableField<String>()
    var totalMoney = ObservableField<String>()
    var success = MutableLiveData<Boolean>()

    override fun getRequests(): List<JPBaseRequest>? {
        return listOf(request)
    }

    init {
        listData.value = ListDataModel(null, false)
        // count and totalMoney are kept as strings for display, so any arithmetic must parse them
        // first.
        count.set("0");
        totalMoney.set("0");
    }
}
