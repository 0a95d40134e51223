/*
 * Fetches the jump URL and hands it to the owning view model. requestJumpUrl posts an empty body
 * to a path under the app base host. The call runs on the IO scheduler and its result is delivered
 * on the main thread. On success the payload's url goes to viewModel.url. On error a toast shows
 * the message and finish is called.
 */
package com.daldenia.app.veltevel.ui.mvvm.request

import android.annotation.SuppressLint
import app.veltevel.network.VelteVelService
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.daldenia.app.veltevel.model.VelteVelModel
import com.daldenia.app.veltevel.ui.mvvm.viewmodel.VelteVelViewModel
import com.daldenia.component.network.bean.AppGenericBean
import app.config3.ApiUrls.HostUrls
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.service.ServiceLocator

class VelteVelRequest constructor(
    val viewModel: VelteVelViewModel,
) : JPBaseRequest() {

    val api: VelteVelService = ServiceLocator.getService(VelteVelService::class.java)


    @SuppressLint("CheckResult")
    fun requestJumpUrl() {

        val mFinalUrl = HostUrls.appBase + "bus/api/v1/auth/xbbx/jumpUrl"
        api.postByUserId(mFinalUrl, "")
            .compose(this.handleEverythingResult<AppGenericBean<VelteVelModel>>(true))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A null response, data or url still sets the value to null, which the activity's
                // observer ignores.
                viewModel.url.value = it?.data?.url
            }, {
                showToast(it.message)
                finish()
            })

    }


}
