/*
 * Queries store locations for the department and goods held in the view model and publishes them
 * to listData. A failure shows a toast and publishes an empty list.
 */
package com.daldenia.app.pda.allocate.ui.mvvm.request

import android.annotation.SuppressLint
import app.login.UserSession
import app.pda.api.PdaApi
import app.pda.api.PdaUrls
import app.service.ServiceLocator
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.common.net.bean.AppBean4ContentResult
import com.daldenia.app.pda.model.PdaLocationInfo
import com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateLocationListViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.lorronia.ListDataModel

/**
 * 货位商品
 */
class PdaAllocateLocationListRequest(val viewModel: PdaAllocateLocationListViewModel) : JPBaseRequest() {
    /**
     * Taken from the service locator once, when the request is built.
     */
    val apiService: PdaApi = ServiceLocator.getService(PdaApi::class.java)

    @SuppressLint("CheckResult")
    fun loadLocations() {
        // Values are read from the view model at call time, so they must be set before loading.
        val params = HashMap<String, Any>()
        params["_platform_num"] = UserSession.getInstance().platformNum
        params["dept_code"] = viewModel.dept_code.get()
        params["goods_code"] = viewModel.goods_code.get()
        params["billDirection"] = viewModel.billDirection.get()

        // 查询货位列表
        apiService.queryStoreLocations(PdaUrls.storeListUrl, params)
                .compose(handleEverythingResult<AppBean4ContentResult<List<PdaLocationInfo>>>(true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result -> onLocationsLoaded(result) }) { e -> onLoadError(e) }
    }

    private fun onLocationsLoaded(info: AppBean4ContentResult<List<PdaLocationInfo>>) {
        // A missing content wrapper gives a null list to ListDataModel.
        val result: List<Any>? = info.content?.result
        viewModel.listData.value = ListDataModel(result, true)
    }

    private fun onLoadError(e: Throwable) {
        showToast(e.message)
        // An empty list replaces whatever was shown before.
        viewModel.listData.value = ListDataModel(ArrayList<Any>(), true)
    }
}
