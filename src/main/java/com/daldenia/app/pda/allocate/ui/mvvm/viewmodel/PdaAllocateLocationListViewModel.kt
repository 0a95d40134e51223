/*
 * Holds the state of a location list screen: a title, the selected location, department and goods
 * codes and a bill direction, all bound through data binding. It also keeps a list model, a change
 * signal, and one request built with this view model.
 */
package com.daldenia.app.pda.allocate.ui.mvvm.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.pda.allocate.ui.mvvm.request.PdaAllocateLocationListRequest
import com.daldenia.app.pda.model.PdaLocationInfo
import jp.lorronia.ListDataModel

class PdaAllocateLocationListViewModel : JPBaseViewModel() {

    val title = ObservableField<String>()
    val selectedItem = ObservableField<PdaLocationInfo>()
    val dept_code = ObservableField<String>()
    val goods_code = ObservableField<String>()
    val billDirection = ObservableField<Int>()

    val notifyCurrentListChanged = MutableLiveData<Boolean>()
    val listData = MutableLiveData<ListDataModel>()

    val request = PdaAllocateLocationListRequest(this)

    init {
        // Bill direction defaults to 1 until a caller sets it.
        billDirection.set(1)
        listData.value = ListDataModel(null, false)
    }

    /**
     * Returns a new one-element mutable list on each call. It narrows the return type to
     * MutableList, which Kotlin allows for an override.
     */
    override fun getRequests(): MutableList<JPBaseRequest>? {
        val list: MutableList<JPBaseRequest> = ArrayList(1)
        list.add(request)
        return list
    }
}
