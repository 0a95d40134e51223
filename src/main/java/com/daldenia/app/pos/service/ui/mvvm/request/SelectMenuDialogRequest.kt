/*
 * Declares a request that holds a SelectMenuDialogViewModel and adds no members to JPBaseRequest.
 */
package com.daldenia.app.pos.service.ui.mvvm.request

import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.daldenia.app.pos.service.ui.mvvm.viewmodel.SelectMenuDialogViewModel

class SelectMenuDialogRequest(val viewModel: SelectMenuDialogViewModel) : JPBaseRequest(){



}
