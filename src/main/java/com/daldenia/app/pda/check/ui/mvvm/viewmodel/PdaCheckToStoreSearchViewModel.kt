/*
 * Holds the search condition and the bill direction for the store-check search screen. It exposes
 * one request, created with this view model, through getRequests.
 */
package com.daldenia.app.pda.check.ui.mvvm.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.pda.check.ui.mvvm.request.PdaCheckToStoreSearchRequest
import com.daldenia.app.pda.model.PdaSearchCondition

class PdaCheckToStoreSearchViewModel : JPBaseViewModel() {

    val condition = MutableLiveData<PdaSearchCondition?>()
    val billDirection = ObservableField<Int?>()
    val request = PdaCheckToStoreSearchRequest(this)

    init {
        // Direction defaults to 1, which matches PdaAllocateBill's default billDirection.
        billDirection.set(1)
    }

    override fun getRequests(): List<JPBaseRequest> {
        return listOf(request)
    }
}
