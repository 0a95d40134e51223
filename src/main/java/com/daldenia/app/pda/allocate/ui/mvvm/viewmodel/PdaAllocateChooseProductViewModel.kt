/*
 * Holds the state of a product-choosing screen: a bound search string, a list model seeded as
 * ListDataModel(null, true), and a change signal. It also builds one request with this view model
 * and returns it from getRequests, so the base class can reach it.
 */
package com.daldenia.app.pda.allocate.ui.mvvm.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.pda.allocate.ui.mvvm.request.PdaAllocateChooseProductRequest
import jp.lorronia.ListDataModel

class PdaAllocateChooseProductViewModel : JPBaseViewModel() {
    val notifyCurrentListChanged = MutableLiveData<Boolean>()

    val request = PdaAllocateChooseProductRequest(this)
    val searchStr = ObservableField<String>()

    val listData = MutableLiveData<ListDataModel>()
    init {
        listData.value = ListDataModel(null, true)
    }
    override fun getRequests(): List<JPBaseRequest>? {
        return listOf(request)
    }
}
