/*
 * View model for the search demo. It exposes a bindable title and a name LiveData, plus the one
 * request that getRequests returns to the base class.
 */
package com.daldenia.component.lkui.mvvm.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.component.lkui.mvvm.request.AppUiSearchDemoRequest

/**
 * 搜索框组件演示ViewModel
 */
class AppUiSearchDemoViewModel : JPBaseViewModel() {
    val title = ObservableField<String>()
    val name: MutableLiveData<String> = MutableLiveData()
    /**
     * Built with this instance, so the request keeps a reference to this view model for as long as
     * the request exists.
     */
    val request = AppUiSearchDemoRequest(this)

    override fun getRequests(): List<JPBaseRequest> = listOf(request)

}
