/*
 * Holds only a bindable title and registers no requests, since getRequests returns an empty list.
 */
package com.daldenia.app.supplychain.ui.mvvm.viewmodel

import androidx.databinding.ObservableField

import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel

class SupplyChainCreateOrderSuccessViewModel: JPBaseViewModel() {
    val title = ObservableField<String>()

    override fun getRequests(): List<JPBaseRequest>? {
        return listOf()
    }
}
