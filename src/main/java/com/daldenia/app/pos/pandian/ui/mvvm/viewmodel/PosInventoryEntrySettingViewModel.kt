/*
 * Holds state for an inventory-entry settings screen: a loading flag and one request bound to this
 * view model, which getRequests hands to the base class.
 */
package com.daldenia.app.pos.pandian.ui.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.pos.pandian.ui.mvvm.request.PosInventoryEntrySettingRequest

class PosInventoryEntrySettingViewModel: JPBaseViewModel() {
    override fun getRequests(): List<JPBaseRequest> = listOf(request)

    val loadState: MutableLiveData<Boolean> = MutableLiveData()
    val request = PosInventoryEntrySettingRequest(this)
}
