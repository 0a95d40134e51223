/*
 * Holds the state for a delivery-department list: a bound search string, list contents, a change
 * flag and a single request returned by getRequests.
 */
package com.daldenia.app.pda.check.ui.mvvm.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.pda.check.ui.mvvm.request.PdaCheckDeliveryDepartmentRequest
import jp.lorronia.ListDataModel

class PdaCheckDeliveryDepartmentViewModel : JPBaseViewModel() {

    val notifyCurrentListChanged = MutableLiveData<Boolean>()

    val listData = MutableLiveData<ListDataModel>()

    val request = PdaCheckDeliveryDepartmentRequest(this)

    val searchStr= ObservableField<String?>()

    /**
     * listData starts as ListDataModel(null, false), so observers get a value before any request
     * has filled the list.
     */
    init {
        listData.value = ListDataModel(null, false)
    }

    override fun getRequests(): List<JPBaseRequest>? {
        return listOf(request)
    }

}
