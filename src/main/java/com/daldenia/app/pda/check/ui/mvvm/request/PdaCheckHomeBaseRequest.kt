/*
 * A JPBaseRequest subclass that only holds the home base view model given to it.
 */
package com.daldenia.app.pda.check.ui.mvvm.request

import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckHomeBaseViewModel

class PdaCheckHomeBaseRequest(val viewModel: PdaCheckHomeBaseViewModel) : JPBaseRequest()
