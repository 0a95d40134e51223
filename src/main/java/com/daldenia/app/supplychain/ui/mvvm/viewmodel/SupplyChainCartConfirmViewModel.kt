/*
 * Holds the bindable title, the list model and the bill number, and exposes one
 * SupplyChainCartConfirmRequest built around this view model through getRequests.
 */
package com.daldenia.app.supplychain.ui.mvvm.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.supplychain.ui.mvvm.request.SupplyChainCartConfirmRequest

import jp.lorronia.ListDataModel

class SupplyChainCartConfirmViewModel : JPBaseViewModel() {
    val title = ObservableField<String>()
    val listData = MutableLiveData<ListDataModel>()

    val billNumber = MutableLiveData<String>()

    init {
        listData.value = ListDataModel(null, false)
    }

    /**
     * The request is built after the init block, so listData already holds its initial
     * ListDataModel when the request receives this view model.
     */
    val request = SupplyChainCartConfirmRequest(this)

    override fun getRequests(): List<JPBaseRequest>? {
        return listOf(request)
    }
}
