/*
 * Holds location query results for a location list screen: the raw response list, a list model, a
 * loading flag and a first-load flag, plus the request returned by getRequests.
 */
package com.daldenia.app.pda.shift.ui.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.pda.shift.model.PdaShiftQueryByLocationResp
import com.daldenia.app.pda.shift.ui.mvvm.request.PdaShiftLocationListRequest
import jp.lorronia.ListDataModel

class PdaShiftLocationListViewModel : JPBaseViewModel() {

    val queryLocationByLocationResp = MutableLiveData<List<PdaShiftQueryByLocationResp>>()

    //货位信息列表监听
    val locationList = MutableLiveData<ListDataModel>()

    val request = PdaShiftLocationListRequest(this)

    //加载中
    val loading = MutableLiveData<Boolean>()

    /**
     * Starts true and is a plain var, not LiveData, so changing it notifies no observer.
     */
    var isFirst = true

    override fun getRequests(): List<JPBaseRequest> {
        return listOf(request)
    }
}
