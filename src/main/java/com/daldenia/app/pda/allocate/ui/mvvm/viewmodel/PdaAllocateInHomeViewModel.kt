/*
 * Holds the state of the inbound-allocation home screen. On top of the home base, it adds a list
 * model seeded as ListDataModel(null, false) and a change signal. It also builds one request with
 * this view model and returns it from getRequests.
 */
package com.daldenia.app.pda.allocate.ui.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.daldenia.app.pda.allocate.ui.mvvm.request.PdaAllocateInHomeRequest
import jp.lorronia.ListDataModel

class PdaAllocateInHomeViewModel : PdaAllocateHomeBaseViewModel() {
    val notifyCurrentListChanged = MutableLiveData<Boolean>()
    val listData = MutableLiveData<ListDataModel>()

    val request = PdaAllocateInHomeRequest(this)
    init {
        listData.value = ListDataModel(null, false)
    }
    override fun getRequests(): List<JPBaseRequest>? {
        return listOf(request)
    }
}
