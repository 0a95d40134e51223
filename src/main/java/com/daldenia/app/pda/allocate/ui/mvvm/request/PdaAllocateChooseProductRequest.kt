/*
 * Request object tied to a PdaAllocateChooseProductViewModel, extending JPBaseRequest with a
 * search entry that takes a nullable search string.
 */
package com.daldenia.app.pda.allocate.ui.mvvm.request

import android.annotation.SuppressLint
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateChooseProductViewModel

class PdaAllocateChooseProductRequest(
    private val viewModel: PdaAllocateChooseProductViewModel
): JPBaseRequest() {

    @SuppressLint("CheckResult")
    fun search(searchStr: String?) {
    }

}
