/*
 * Holds the state of the goods selection screen, covering the paged list, the package card info,
 * the loading flag, the search and member inputs, and the goods picked so far. listEmpty maps
 * listData to true when either the model or its list is null or empty, and frameVisible is the
 * very same LiveData object. The list starts as an empty ListDataModel, and getRequests hands the
 * select-goods request and a cart request to the base view model.
 */
package com.daldenia.app.pos.service.ui.mvvm.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.pos.service.model.ServiceSalesItemModel
import com.daldenia.app.pos.service.model.ServiceSalesPkgCardInfo
import com.daldenia.app.pos.service.ui.mvvm.request.ServiceSalesCartRequest
import com.daldenia.app.pos.service.ui.mvvm.request.ServiceSalesSelectGoodsRequest
import jp.lorronia.ListDataModel
import java.util.ArrayList

class ServiceSalesSelectGoodsViewModel : JPBaseViewModel() {

    val title = ObservableField<String>()

    val notifyCurrentListChanged = MutableLiveData<Boolean>()

    val listData = MutableLiveData<ListDataModel?>()

    val pkgCardInfo = MutableLiveData<ServiceSalesPkgCardInfo?>()

    val loadingStatus = MutableLiveData<Boolean>()

    val listEmpty = listData.map { //是否空数据
        // For example, the seeded ListDataModel(null, false) has a null list, so this starts out
        // true.
        it == null || it.list.isNullOrEmpty()
    }

    /**
     * The gift screen's frame beside the list shows while the list is empty.
     */
    val frameVisible = listEmpty
    var isGift: Boolean = false //是否赠送

    var keyword: String? = null //搜索关键字

    var memberUid: String? = null

    var onePageListData: List<Any>? = null //按套餐卡，第一页的请求数据会返回上级的信息
    var groupType: String? = null //按套餐卡，第一页的请求数据会返回上级的类型

    var selectedGoods: MutableList<ServiceSalesItemModel> = ArrayList<ServiceSalesItemModel>() //已选择商品

    val request = ServiceSalesSelectGoodsRequest(this)

    val cartRequest = ServiceSalesCartRequest()

    init {
        listData.value = ListDataModel(null, false)  //用以判空，设置默认值
    }

    override fun getRequests(): List<JPBaseRequest>? {
        return listOf(request, cartRequest)
    }
}
