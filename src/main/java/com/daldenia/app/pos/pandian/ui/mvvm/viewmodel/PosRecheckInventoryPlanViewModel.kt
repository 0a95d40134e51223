/*
 * Prepares a recheck plan screen. On creation it reads the cached plan from InventoryCache to set
 * the type, plate and count flags. It also provides live data for the reviewed and in-review task
 * lists, give-up results and give-up authority, plus one request tied to this view model. If no
 * plan is cached, the flags stay null.
 */
package com.daldenia.app.pos.pandian.ui.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.pos.pandian.model.PosRecheckGiveUpTaskResponse
import com.daldenia.app.pos.pandian.model.PosRecheckTaskResponse
import com.daldenia.app.pos.pandian.ui.mvvm.request.PosRecheckInventoryPlanRequest
import app.pos.inventory.InventoryCache

class PosRecheckInventoryPlanViewModel: JPBaseViewModel() {
    override fun getRequests(): List<JPBaseRequest> = listOf(request)

    val plateEnabled = MutableLiveData<Boolean>()
    val twoType = MutableLiveData<Boolean>()
    val countStarted = MutableLiveData<Boolean>()

    val reviewedData = MutableLiveData<PosRecheckTaskResponse>()
    val reviewingListData = MutableLiveData<PosRecheckTaskResponse>()

    val giveUpTaskData = MutableLiveData<PosRecheckGiveUpTaskResponse>()
    val giveUpAuthority = MutableLiveData<Boolean>()

    val request = PosRecheckInventoryPlanRequest(this)

    init {
        val result = InventoryCache.getInstance().planResultBean
        if (result!= null) {
            twoType.value = "2" == result?.type
            plateEnabled.value = "1" == result?.isPlate
            // Inside the null check, a null countState still compares unequal to "0", so it reads
            // as started just like any non-"0" code.
            countStarted.value = "0" != result?.countState
        }
    }
}
