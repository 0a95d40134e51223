/*
 * Holds shared state and makes no requests of its own; its only field, homeRefresh, is a Boolean
 * LiveData that signals a refresh to observers.
 */
package com.daldenia.app.pda.ui.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel

/**
 * 调拨单全局viewModel
 * 保存一些需要全局生命周期的对象，数据
 */
class PdaAllocateGlobalStateViewModel : JPBaseViewModel() {

    override fun getRequests(): List<JPBaseRequest>? =
            null

    val homeRefresh = MutableLiveData<Boolean>()
}
