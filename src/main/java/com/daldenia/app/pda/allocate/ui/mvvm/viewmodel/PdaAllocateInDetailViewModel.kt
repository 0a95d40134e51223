/*
 * Holds the state of the inbound-allocation detail screen. On top of the shared detail base, it
 * adds an action list, a title, a stash flag and a held detail item. It also builds one request
 * with this view model and returns it from getRequests.
 */
package com.daldenia.app.pda.allocate.ui.mvvm.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.actionbar.ActionList
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.daldenia.app.pda.allocate.ui.mvvm.request.PdaAllocateInDetailRequest
import com.daldenia.app.pda.model.PdaAllocateDetailItem

class PdaAllocateInDetailViewModel : PdaAllocateDetailBaseViewModel() {

    val actions = ObservableField<ActionList>()

    val title = ObservableField<String>()

    val useStash = MutableLiveData<Boolean>()
    val tempSourceItemDetail = MutableLiveData<PdaAllocateDetailItem>()

    val request = PdaAllocateInDetailRequest(this)
    override fun getRequests(): List<JPBaseRequest>? {
        return listOf(request)
    }
}
