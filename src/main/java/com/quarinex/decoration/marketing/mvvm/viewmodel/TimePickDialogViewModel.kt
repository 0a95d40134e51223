/*
 * Holds a dialog title and a name field, and builds one TimePickDialogRequest bound to this view
 * model.
 */
package com.quarinex.decoration.marketing.mvvm.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.decoration.marketing.mvvm.request.TimePickDialogRequest

class TimePickDialogViewModel : JPBaseViewModel() {
    val title = ObservableField<String>()
    val name = MutableLiveData<String>()

    val request = TimePickDialogRequest(this)

    /**
     * Sets name to a fixed initial text. This init block follows the request field, so the request
     * is built while name is still null.
     */
    init {
        name.value = "初始化数据"
    }


    override fun getRequests(): List<JPBaseRequest> {
        return listOf(request)
    }
}
