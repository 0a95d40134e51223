/*
 * Holds shared state for the supply-chain home screen as LiveData that other code sets and
 * observes. This covers the supplier list, cart contents, per-key product counts, dialog triggers
 * and Boolean refresh signals. One home request built with this view model is registered.
 */
package com.daldenia.app.supplychain.ui.mvvm.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.livedata.UnPeekLiveData
import com.daldenia.app.supplychain.model.SupplyChainCartInfo
import com.daldenia.app.supplychain.model.SupplyChainProductInfo
import com.daldenia.app.supplychain.model.SupplyChainSupplierInfo
import com.daldenia.app.supplychain.ui.mvvm.request.SupplyChainHomeRequest

class SupplyChainHomeViewModel : JPBaseViewModel() {
    val title = ObservableField<String>()

    /**出现授信弹框的供应**/
    val creditAlertDialog = MutableLiveData<SupplyChainSupplierInfo>()

    /**供应商列表**/
    val supplierList = MutableLiveData<List<SupplyChainSupplierInfo>>()
    val cartInfo = MutableLiveData<SupplyChainCartInfo>()

    /**
     * Starts as an empty map, so lookups by key find nothing until counts are posted.
     */
    val cartProductCountMap = MutableLiveData<Map<String, Int>>()

    /**选中商品未绑定的商品信息**/
    val selectBindProduct = UnPeekLiveData<SupplyChainProductInfo>()

    /**弹框确认购物车数据**/
    val confirmCartInfo = MutableLiveData<SupplyChainCartInfo>()

    val refreshShopCart = MutableLiveData<Boolean>()
    val refreshSelectProductCart = MutableLiveData<Boolean>()
    val refreshOrder = MutableLiveData<Boolean>()
    val reBuySuccess = MutableLiveData<Boolean>()
    override fun getRequests(): List<JPBaseRequest>? {
        return listOf(request)
    }

    val request = SupplyChainHomeRequest(this)

    init {
        // An empty cart object instead of null lets observers read cartInfo.value straight after
        // construction.
        cartInfo.value = SupplyChainCartInfo()
        cartProductCountMap.value = mutableMapOf<String, Int>()
    }
}
