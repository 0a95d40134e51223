/*
 * Holds the state for picking an original order: a list model built with null and false, search
 * text and department code and type fields, the chosen bill, and one request handed to the base
 * class through getRequests.
 */
package com.daldenia.app.pda.allocate.ui.mvvm.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.pda.allocate.ui.mvvm.request.PdaAllocateOriginalOrderRequest
import com.daldenia.app.pda.model.PdaAllocateBill
import jp.lorronia.ListDataModel

class PdaAllocateOriginalOrderViewModel : JPBaseViewModel() {
    val notifyCurrentListChanged = MutableLiveData<Boolean>()
    val listData = MutableLiveData<ListDataModel>()

    init {
        listData.value = ListDataModel(null, false)
    }

    /**
     * Built with this after the init block has run, so listData is already set during construction
     * while the fields declared below are still null.
     */
    val request = PdaAllocateOriginalOrderRequest(this)
    val searchStr = ObservableField<String>()
    val outDeptCode = ObservableField<String>()
    val inDeptCode = ObservableField<String>()
    val outDeptType = ObservableField<String>()
    val bill = MutableLiveData<PdaAllocateBill>()

    override fun getRequests(): List<JPBaseRequest> {
        return listOf(request)
    }
}
