/*
 * Holds the cart screen's search-input and header state. The init block sets the hint text from
 * SalesHelper and empties keywords. The title, actions and notifyCurrentListChanged fields start
 * unset. No requests are attached.
 */
package com.daldenia.app.pos.service.ui.mvvm.viewmodel

import app.actionbar.ActionList
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import sales.util.SalesHelper

/**
 * 购物车
 */
class ServiceSalesCartViewModel : JPBaseViewModel() {

    val actions: ObservableField<ActionList> = ObservableField()
    val hint: MutableLiveData<String> = MutableLiveData()
    val keywords: MutableLiveData<String> = MutableLiveData()

    val title: ObservableField<String> = ObservableField()

    val notifyCurrentListChanged: MutableLiveData<Boolean> = MutableLiveData()

    init {
        hint.value = SalesHelper.getHintText4SearchInput()
        // keywords starts as "", not null, so readers see an empty search before any input.
        keywords.value = ""
    }

    override fun getRequests(): List<JPBaseRequest> {
        return emptyList()
    }


}
