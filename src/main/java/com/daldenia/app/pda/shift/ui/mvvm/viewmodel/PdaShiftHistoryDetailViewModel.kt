/*
 * Holds the data of a shift history detail screen: the raw detail response, a list model for its
 * rows, the history record being viewed and two count strings.
 */
package com.daldenia.app.pda.shift.ui.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.pda.shift.model.PdaShiftDetailResp
import com.daldenia.app.pda.shift.model.PdaShiftQueryListWithPageResp
import com.daldenia.app.pda.shift.ui.mvvm.request.PdaShiftHistoryDetailRequest
import jp.lorronia.ListDataModel

class PdaShiftHistoryDetailViewModel : JPBaseViewModel() {

    val queryShiftDetailResp = MutableLiveData<List<PdaShiftDetailResp>>()

    //明细列表数据
    val detailListData = MutableLiveData<ListDataModel>()

    val recordDetail = MutableLiveData<PdaShiftQueryListWithPageResp.Record>()

    val itemNum = MutableLiveData<String>()
    val pieceNum = MutableLiveData<String>()

    /**
     * Declared after every other field, so the request receives a fully initialized view model.
     */
    val request = PdaShiftHistoryDetailRequest(this)

    override fun getRequests(): List<JPBaseRequest> {
        return listOf(request)
    }
}
