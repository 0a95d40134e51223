/*
 * Holds the state of a settings screen with only an enabled flag, which starts as false.
 * getRequests returns null, so no request object is handed to the base class.
 */
package com.daldenia.app.pda.allocate.ui.mvvm.viewmodel

import androidx.databinding.ObservableField
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel

class PdaAllocateInSettingViewModel : JPBaseViewModel() {

    val enabledFlag = ObservableField<Boolean>()

    init {
        enabledFlag.set(false)
    }

    override fun getRequests(): List<JPBaseRequest>? {
        return null
    }
}
