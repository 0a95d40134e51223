/*
 * Holds two on/off settings bound to the view, both switched off at start. It makes no network
 * calls, so it declares no request.
 */
package com.daldenia.app.pda.check.ui.mvvm.viewmodel

import androidx.databinding.ObservableField
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel

class PdaCheckSettingViewModel : JPBaseViewModel() {

    val enableAutoCheck = ObservableField<Boolean>()

    val enableBatchCheck = ObservableField<Boolean>()

    init {
        enableAutoCheck.set(false)
        enableBatchCheck.set(false)
    }


    /**
     * Returns null rather than an empty list, since this view model has no request.
     */
    override fun getRequests(): List<JPBaseRequest>? {
        return null
    }

}
