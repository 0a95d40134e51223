/*
 * Reads the cached plan from InventoryCache once, when the view model is created, and turns its
 * string codes into screen flags. It also exposes one request and live data for the input list and
 * the task response. If no plan is cached, every flag stays null.
 */
package com.daldenia.app.pos.pandian.ui.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.pos.pandian.ui.mvvm.request.PosRecheckInventoryEntryRequest
import jp.lorronia.ListDataModel
import app.pos.inventory.InventoryCache

class PosRecheckInventoryEntryViewModel: JPBaseViewModel() {
    override fun getRequests(): List<JPBaseRequest> = listOf(request)

    val request = PosRecheckInventoryEntryRequest(this)

    val plateEnabled = MutableLiveData<Boolean>()
    val shelfEnabled = MutableLiveData<Boolean>()
    val planTypeTwo = MutableLiveData<Boolean>()
    val countStarted = MutableLiveData<Boolean>()
    val inputListData = MutableLiveData<ListDataModel>()
    val inputTaskResponse = MutableLiveData<Boolean>()

    init {
        val result = InventoryCache.getInstance().planResultBean
        if (result != null) {
            planTypeTwo.value = "2" == result.type
            // Shelf use is enabled only for plans whose type is not "2". For example, type "2"
            // with useShelf "1" still gives false.
            shelfEnabled.value = planTypeTwo.value != true && "1" == result.useShelf
            plateEnabled.value = "1" == result.isPlate
            // A countState that is null, or anything other than "0", counts as started.
            countStarted.value = "0" != result.countState
        }
    }
}
