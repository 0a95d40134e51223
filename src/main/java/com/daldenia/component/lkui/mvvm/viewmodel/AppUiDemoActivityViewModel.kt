/*
 * View model of the demo list screen. AppUiDemoActivityRequest, built with this instance, writes
 * the item list into demoItems, which the screen can observe.
 */
package com.daldenia.component.lkui.mvvm.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.component.lkui.mvvm.request.AppUiDemoActivityRequest

import ui.demo.AppUiDemoItem

class AppUiDemoActivityViewModel : JPBaseViewModel(){
    val title = ObservableField<String>()
    val name: MutableLiveData<String> = MutableLiveData()
    val request = AppUiDemoActivityRequest(this)
    /**
     * Holds null until loadDemoItems assigns the list.
     */
    val demoItems = MutableLiveData<List<AppUiDemoItem>>()

    override fun getRequests(): List<JPBaseRequest>  = listOf(request)

}
