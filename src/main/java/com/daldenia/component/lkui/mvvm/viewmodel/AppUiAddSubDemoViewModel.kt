/*
 * View model for the AddSub demo. It holds a bindable title and one AppUiAddSubDemoRequest built
 * with this instance, which getRequests hands to the JPBaseViewModel base.
 */
package com.daldenia.component.lkui.mvvm.viewmodel

import androidx.databinding.ObservableField

import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.component.lkui.mvvm.request.AppUiAddSubDemoRequest

class AppUiAddSubDemoViewModel : JPBaseViewModel(){
    val title = ObservableField<String>()
    val request = AppUiAddSubDemoRequest(this)

    override fun getRequests(): List<JPBaseRequest>  = listOf(request)

}
