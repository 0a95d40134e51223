/*
 * Holds the list state for binding goods. The main list and the search results are separate
 * LiveData, searchStr holds the query text, and one goods-bind request built with this view model
 * is registered.
 */
package com.daldenia.app.supplychain.ui.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.supplychain.model.SupplyChainProductInfo
import com.daldenia.app.supplychain.ui.mvvm.request.SupplyChainGoodsBindRequest
import jp.lorronia.ListDataModel

class SupplyChainGoodsBindViewModel : JPBaseViewModel() {
    val listData = MutableLiveData<ListDataModel>()
    val searchListData = MutableLiveData<ListDataModel>()
    val searchStr = MutableLiveData<String>()
    /**选中商品绑定的商品信息**/
    val selectedProduct = MutableLiveData<SupplyChainProductInfo>()
    override fun getRequests(): List<JPBaseRequest>? {
        return listOf(request)
    }

    val request = SupplyChainGoodsBindRequest(this)

    init {
        // Seeds listData so it holds a value from construction on.
        listData.value = ListDataModel(null, false)
    }
}
