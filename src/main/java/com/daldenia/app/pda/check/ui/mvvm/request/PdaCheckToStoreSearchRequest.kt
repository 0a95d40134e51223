/*
 * Ties a search request to PdaCheckToStoreSearchViewModel. search takes an activity id, but its
 * body is empty, so it sends nothing.
 */
package com.daldenia.app.pda.check.ui.mvvm.request

import android.annotation.SuppressLint
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckToStoreSearchViewModel

class PdaCheckToStoreSearchRequest(val viewModel: PdaCheckToStoreSearchViewModel) :
    JPBaseRequest() {

    @SuppressLint("CheckResult")
    fun search(activityId: String?) {
    }
}
