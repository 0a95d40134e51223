/*
 * Request object for the department view model that builds a PdaApi service through ServiceLocator
 * when constructed and keeps it private.
 */
package com.daldenia.app.pda.allocate.ui.mvvm.request

import app.pda.api.PdaApi
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateDepartmentViewModel
import app.service.ServiceLocator

class PdaAllocateDepartmentRequest(private val viewModel: PdaAllocateDepartmentViewModel): JPBaseRequest() {

    private val api  = ServiceLocator.createService(PdaApi::class.java)

}
