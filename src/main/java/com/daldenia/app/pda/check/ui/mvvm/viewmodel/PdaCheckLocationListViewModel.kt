/*
 * Holds a location list's state: list contents, a change flag, the location the user picked and
 * one request returned by getRequests.
 */
package com.daldenia.app.pda.check.ui.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.pda.check.ui.mvvm.request.PdaCheckLocationListRequest
import com.daldenia.app.pda.model.PdaLocationInfo
import jp.lorronia.ListDataModel

class PdaCheckLocationListViewModel : JPBaseViewModel() {

    val notifyCurrentListChanged = MutableLiveData<Boolean>()

    val listData = MutableLiveData<ListDataModel>()

    /**
     * No initial value is set, so observers see no selection until one is posted.
     */
    val selectedPdaLocationInfo = MutableLiveData<PdaLocationInfo>()

    val request = PdaCheckLocationListRequest(this)

    /**
     * listData gets ListDataModel(null, false) up front, so the list has a value before loading.
     */
    init {
        listData.value = ListDataModel(null, false)
    }

    override fun getRequests(): List<JPBaseRequest>? {
        return listOf(request)
    }

}
