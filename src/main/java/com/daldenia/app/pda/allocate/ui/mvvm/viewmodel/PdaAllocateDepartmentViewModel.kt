/*
 * Holds the state of a department-picking screen: a search string, scene, filter and enabled
 * fields bound through data binding, a list model, and a change signal. It also builds one request
 * with this view model and returns it from getRequests.
 */
package com.daldenia.app.pda.allocate.ui.mvvm.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.pda.allocate.ui.mvvm.request.PdaAllocateDepartmentRequest
import jp.lorronia.ListDataModel

class PdaAllocateDepartmentViewModel : JPBaseViewModel() {

    val notifyCurrentListChanged = MutableLiveData<Boolean>()
    val listData = MutableLiveData<ListDataModel>()

    val request = PdaAllocateDepartmentRequest(this)

    val searchStr = ObservableField<String>()
    val departmentScene = ObservableField<Int>()
    val allocateScene = ObservableField<Int>()
    val filterCodeList = ObservableField<List<String>>()
    val filterType = ObservableField<String>()
    val enabledFlag = ObservableField<Boolean>()

    /**
     * Both scene fields start at 0, and the filter code list starts empty rather than null, so
     * readers get a value before any screen sets them. enabledFlag, filterType and searchStr stay
     * null until set.
     */
    init {
        listData.value = ListDataModel(null, false)
        departmentScene.set(0)
        allocateScene.set(0)
        filterCodeList.set(emptyList())
    }

    override fun getRequests(): List<JPBaseRequest>? {
        return listOf(request)
    }
}
