/*
 * A settings view model with no requests, holding one observable switch state that starts false so
 * bindings begin from false rather than null.
 */
package com.daldenia.app.pda.shift.ui.mvvm.viewmodel

import androidx.databinding.ObservableField

import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel

class PdaShiftSettingViewModel : JPBaseViewModel() {
    override fun getRequests(): List<JPBaseRequest>? {
        return emptyList()
    }

    val switchState = ObservableField<Boolean>()

    init {
        switchState.set(false)
    }
}
