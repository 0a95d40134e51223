/*
 * Exposes stash bill data for the home flow. It is seeded once at construction from
 * AmountChecker.allocationInStashInfo and returns an empty request list.
 */
package com.daldenia.app.pda.allocate.ui.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.daldenia.app.pda.model.PdaStashBill
import amount.AmountChecker

class PdaAllocateStashModel : PdaAllocateHomeBaseViewModel() {
    val stashBill: MutableLiveData<PdaStashBill> = MutableLiveData()

    init {
        stashBill.value = AmountChecker.allocationInStashInfo
    }

    override fun getRequests(): List<JPBaseRequest> {
        return listOf()
    }
}
