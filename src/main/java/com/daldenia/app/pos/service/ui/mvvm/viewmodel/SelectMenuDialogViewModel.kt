/*
 * Holds one SelectMenuDialogRequest bound to this view model and returns it as the only entry of
 * getRequests.
 */
package com.daldenia.app.pos.service.ui.mvvm.viewmodel

import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.pos.service.ui.mvvm.request.SelectMenuDialogRequest

class SelectMenuDialogViewModel : JPBaseViewModel() {

    val request = SelectMenuDialogRequest(this)

    override fun getRequests(): List<JPBaseRequest> {
        return listOf(request)
    }
}
