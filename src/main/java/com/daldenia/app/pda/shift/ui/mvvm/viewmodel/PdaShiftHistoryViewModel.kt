/*
 * Holds the shift history screen's raw paged response and the list model built for display, plus
 * the request that fills them, which getRequests returns.
 */
package com.daldenia.app.pda.shift.ui.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.pda.shift.model.PdaShiftQueryListWithPageResp
import com.daldenia.app.pda.shift.ui.mvvm.request.PdaShiftHistoryRequest
import jp.lorronia.ListDataModel

class PdaShiftHistoryViewModel : JPBaseViewModel() {

    val queryHistoryResp = MutableLiveData<PdaShiftQueryListWithPageResp>()

    //历史列表数据
    val historyListData = MutableLiveData<ListDataModel>()

    /**
     * Built after both LiveData fields exist.
     */
    val request = PdaShiftHistoryRequest(this)

    override fun getRequests(): List<JPBaseRequest>? {
        return listOf(request)
    }
}
