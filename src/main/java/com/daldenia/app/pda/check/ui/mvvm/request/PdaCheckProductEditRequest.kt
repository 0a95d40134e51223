/*
 * Binds PdaCheckProductEditViewModel to a request object whose only method, onActivityChanged,
 * accepts an activity id and does nothing.
 */
package com.daldenia.app.pda.check.ui.mvvm.request

import android.annotation.SuppressLint
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckProductEditViewModel

class PdaCheckProductEditRequest(private val viewModel: PdaCheckProductEditViewModel) : JPBaseRequest() {


    @SuppressLint("CheckResult")
    fun onActivityChanged(activityId: String?) {


    }



}
