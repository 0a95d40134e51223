/*
 * Holds the shopping-cart screen state: list data, an edit-mode flag, the action bar's ActionList
 * and a change signal for the current list. One cart request built with this view model is
 * registered.
 */
package com.daldenia.app.supplychain.ui.mvvm.viewmodel

import app.actionbar.ActionList
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.supplychain.model.SupplyChainCartProductInfo
import com.daldenia.app.supplychain.ui.mvvm.request.SupplyChainShopCartRequest
import jp.lorronia.ListDataModel

class SupplyChainShopCartViewModel : JPBaseViewModel() {
    val title = ObservableField<String>()
    val notifyCurrentListChanged = MutableLiveData<Boolean>()
    val listData = MutableLiveData<ListDataModel>()
    val editOpen = MutableLiveData<Boolean>()
    val actions = MutableLiveData<ActionList>()

    /**未绑定的商品信息缓存**/
    val unBindProductSelectedMap = mutableMapOf<String, SupplyChainCartProductInfo>()

    override fun getRequests(): List<JPBaseRequest>? {
        return listOf(request)
    }

    val request = SupplyChainShopCartRequest(this)

    init {
        // Edit mode starts closed, and the list starts as ListDataModel(null, false).
        editOpen.value = false
        listData.value = ListDataModel(null, false)
    }
}
