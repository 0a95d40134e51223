package com.daldenia.app.pda.allocate.ui.mvvm.viewmodel

import androidx.databinding.ObservableField
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel

/**
 * Holds two switches, the first starting false and the second true. getRequests returns null
 * rather than an empty list.
 */
class PdaAllocateSettingViewModel : JPBaseViewModel() {

    val firstSwitch = ObservableField<Boolean>()

    init {
        firstSwitch.set(false)
    }

    val secondSwitch = ObservableField<Boolean>()

    init {
        secondSwitch.set(true)
    }

    override fun getRequests(): List<JPBaseRequest>? {
        return null
    }
}
