/*
 * Home screen view model that adds a name field, preset by its init block before the request is
 * constructed with this. That request is the only one it returns.
 */
package com.daldenia.app.pda.allocate.ui.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.daldenia.app.pda.allocate.ui.mvvm.request.PdaAllocateOutHomeRequest

class PdaAllocateOutHomeViewModel : PdaAllocateHomeBaseViewModel() {
    val name = MutableLiveData<String>()

    init {
        name.value = "初始化数据"
    }

    val request: PdaAllocateOutHomeRequest = PdaAllocateOutHomeRequest(this)

    override fun getRequests(): List<JPBaseRequest> {
        return listOf(request)
    }
}
