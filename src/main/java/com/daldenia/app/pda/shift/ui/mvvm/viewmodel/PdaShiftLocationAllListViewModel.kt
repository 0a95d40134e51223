/*
 * Holds the state of the full location list screen: a list model that starts with null data, a
 * change signal, an untyped allListData holder and the request returned by getRequests.
 */
package com.daldenia.app.pda.shift.ui.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.pda.shift.ui.mvvm.request.PdaShiftLocationAllListRequest
import jp.lorronia.ListDataModel

class PdaShiftLocationAllListViewModel : JPBaseViewModel() {

    val notifyCurrentListChanged = MutableLiveData<Boolean>()
    val listData = MutableLiveData<ListDataModel>()
    val request = PdaShiftLocationAllListRequest(this)
    /**
     * Untyped and null until assigned, so readers must cast it and check for null.
     */
    var allListData: List<Any>? = null

    init {
        listData.value = ListDataModel(null, false)
    }

    override fun getRequests(): List<JPBaseRequest>? {
        return listOf(request)
    }
}
