/*
 * Fetches and holds PDA user permission data through a single request. The class is open, so other
 * view models can extend it and inherit the same request and permission field.
 */
package com.daldenia.app.pda.check.ui.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.pda.check.ui.mvvm.request.PdaCheckPermissionRequest
import com.daldenia.app.pda.model.PdaUserPermission

/**
 * 这个ViewModel主要用于获取PDA用户的权限信息
 */
open class PdaCheckPermissionViewModel: JPBaseViewModel() {

    /**
     * 网络请求
     */
    val request = PdaCheckPermissionRequest(this)

    /**
     * 权限信息
     */
    val userPermission = MutableLiveData<PdaUserPermission>()

    /**
     * The field starts as a default PdaUserPermission rather than null, so readers get an object
     * before the request returns.
     */
    init {
        userPermission.value = PdaUserPermission()
    }

    override fun getRequests(): List<JPBaseRequest>? {
        return listOf(request)
    }

}
