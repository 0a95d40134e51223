/*
 * Owns the jump-URL request and the url LiveData it fills, and returns the request from
 * getRequests for the base view model.
 */
package com.daldenia.app.veltevel.ui.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.veltevel.ui.mvvm.request.VelteVelRequest

class VelteVelViewModel : JPBaseViewModel() {

    val request: VelteVelRequest
    val url: MutableLiveData<String> = MutableLiveData()

    init {
        // The url initializer runs before this init block, so the request receives a view model
        // whose url already exists.
        request = VelteVelRequest(this)
    }

    override fun getRequests(): List<JPBaseRequest?>? {
        return listOf(request)
    }
}
