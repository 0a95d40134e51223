/*
 * Holds the product list screen's LiveData: list data, a change signal, loading, search text,
 * department code, a search trigger and a QueryResult, plus an isFirst flag starting true. loading
 * starts false, and getRequests returns the single PdaShiftProductListRequest built with this view
 * model.
 */
package com.daldenia.app.pda.shift.ui.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.pda.shift.ui.mvvm.request.PdaShiftProductListRequest

import jp.lorronia.ListDataModel

import queryresult.QueryResult

class PdaShiftProductListViewModel : JPBaseViewModel() {
    override fun getRequests(): List<JPBaseRequest>? {
        return listOf(request)
    }

    val notifyCurrentListChanged = MutableLiveData<Boolean>()
    val listData= MutableLiveData<ListDataModel>()
    var isFirst = true
    val loading = MutableLiveData<Boolean>()
    val searchStr = MutableLiveData<String>()
    val deptCode = MutableLiveData<String>()

    val startSearch = MutableLiveData<Boolean>()
    val result = MutableLiveData<QueryResult>()

    init {
        loading.value = false
    }

    val request = PdaShiftProductListRequest(this)
}
