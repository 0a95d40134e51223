/*
 * Holds state for a searchable provider list: the search text, the list data, and a change flag.
 * Its single request is created with this view model and returned from getRequests.
 */
package com.daldenia.app.pda.check.ui.mvvm.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.pda.check.ui.mvvm.request.PdaCheckToStoreProviderListRequest
import jp.lorronia.ListDataModel

class PdaCheckToStoreProviderListViewModel : JPBaseViewModel(){
    val notifyCurrentListChanged = MutableLiveData<Boolean>()
    val listData = MutableLiveData<ListDataModel>()
    val searchStr = ObservableField<String?>()
    val request = PdaCheckToStoreProviderListRequest(this)
    init {
        // The list starts empty, with false passed where the add-bill screen passes true.
        listData.value = ListDataModel(null, false)
    }
    override fun getRequests(): List<JPBaseRequest>? {
        return listOf(request)
    }
}
