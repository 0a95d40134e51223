/*
 * Keeps LiveData for a goods info response and a Double max value, plus the current out-location
 * code, and exposes one PdaShiftProductEditRequest built with this view model through getRequests.
 */
package com.daldenia.app.pda.shift.ui.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.pda.shift.model.PdaShiftQueryGoodInfoResp
import com.daldenia.app.pda.shift.ui.mvvm.request.PdaShiftProductEditRequest

class PdaShiftProductEditViewModel: JPBaseViewModel() {
    override fun getRequests(): List<JPBaseRequest>? {
        return listOf(request)
    }
    val request = PdaShiftProductEditRequest(this)
    val info = MutableLiveData<PdaShiftQueryGoodInfoResp>()
    val max = MutableLiveData<Double>()
    var currentOutLocationCode : String? = null
}
