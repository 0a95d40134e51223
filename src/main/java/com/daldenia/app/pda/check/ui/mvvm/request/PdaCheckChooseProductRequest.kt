/*
 * Ties a JPBaseRequest subclass to the product-choosing view model and exposes a search call that
 * takes a nullable string.
 */
package com.daldenia.app.pda.check.ui.mvvm.request

import android.annotation.SuppressLint
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckChooseProductViewModel

class PdaCheckChooseProductRequest(val viewModel: PdaCheckChooseProductViewModel) :
    JPBaseRequest() {

    @SuppressLint("CheckResult")
    fun search(searchStr: String?) {

    }
}
