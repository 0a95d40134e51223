/*
 * Holds the state of the inbound-allocation scan screen: the scanned detail items, an error
 * message, the out and in department codes and types, the bill direction, title and search text, a
 * list model and a change signal. It also builds one request with this view model and returns it
 * from getRequests.
 */
package com.daldenia.app.pda.allocate.ui.mvvm.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.pda.allocate.ui.mvvm.request.PdaAllocateInProductScanRequest
import com.daldenia.app.pda.model.PdaAllocateDetailItem
import jp.lorronia.ListDataModel
import stack.ActivityStackHolder

class PdaAllocateInProductScanViewModel : JPBaseViewModel() {
    val errorWarings = MutableLiveData<String>()
    val detailItems = MutableLiveData<MutableList<PdaAllocateDetailItem>>()
    val deptCode = MutableLiveData<String>()
    val inDeptCode = MutableLiveData<String>()
    val billDirection = MutableLiveData<Int>() //单据类型
    val outDeptType = MutableLiveData<String>() //调出门店类型
    val inDeptType =  MutableLiveData<String>() //调入门店类型
    val title = ObservableField<String>()
    val searchStr = ObservableField<String>()

    val notifyCurrentListChanged = MutableLiveData<Boolean>()
    val listData = MutableLiveData<ListDataModel>()
    val erp_isAllocateInEditAmountEnable = MutableLiveData<Boolean>()
    val request = PdaAllocateInProductScanRequest(this)

    init {
        // The list model starts as ListDataModel(null, true). The edit-amount flag is copied once
        // from the app config while the view model is built, so a later config change does not
        // reach this instance unless the flag is set again.
        listData.value = ListDataModel( null, true)
        erp_isAllocateInEditAmountEnable.value =
            ActivityStackHolder.config.get().params.isAllocateInEditAmountEnable
    }


    override fun getRequests(): List<JPBaseRequest>? {
        return listOf(request)
    }
}
