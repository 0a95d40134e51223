/*
 * Open base holding a user permission that starts null and a permission request given this.
 * getRequests returns that single request, and subclasses inherit both.
 */
package com.daldenia.app.pda.allocate.ui.mvvm.viewmodel

import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.pda.allocate.ui.mvvm.request.PdaAllocatePermissionRequest
import com.daldenia.app.pda.model.PdaUserPermission

open class PdaAllocatePermissionViewModel : JPBaseViewModel() {
    var userPermission: PdaUserPermission? = null
    val request = PdaAllocatePermissionRequest(this)

    override fun getRequests(): List<JPBaseRequest> {
        return listOf(request)
    }
}
