/*
 * Holds the allocate-out home list state: a list model built with null and false, and a dataSize
 * count starting at 0. The request is declared last, so both are set before it is constructed with
 * this.
 */
package com.daldenia.app.pda.allocate.ui.mvvm.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.pda.allocate.ui.mvvm.request.PdaAllocateOutHomeItemRequest
import jp.lorronia.ListDataModel

class PdaAllocateOutHomeItemViewModel : JPBaseViewModel() {
    val notifyCurrentListChanged = MutableLiveData<Boolean>()
    val listData = MutableLiveData<ListDataModel>()

    init {
        listData.value = ListDataModel(null, false)
    }

    val dataSize = ObservableField<Int>()

    init {
        dataSize.set(0)
    }

    val request: PdaAllocateOutHomeItemRequest = PdaAllocateOutHomeItemRequest(this)

    override fun getRequests(): List<JPBaseRequest> {
        return listOf(request)
    }
}
