/*
 * Loads one page of suppliers and publishes it to the view model's listData. loadProviderList
 * sends the page number, a fixed page size of 20 and the search text under categoryCode. Because
 * the chain observes on the main thread, both handlers assign listData.value directly instead of
 * posting it.
 */
package com.daldenia.app.pda.check.ui.mvvm.request

import android.annotation.SuppressLint
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.common.model.BaseAppEntity
import com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckToStoreProviderListViewModel
import com.daldenia.app.pda.model.PdaProviderContent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.lorronia.ListDataModel
import app.login.UserSession
import pdacheck.PdaCheckApi
import pdacheck.PdaCheckUrls
import app.service.ServiceLocator

class PdaCheckToStoreProviderListRequest(val viewModel: PdaCheckToStoreProviderListViewModel) :
    JPBaseRequest() {

    val api: PdaCheckApi = ServiceLocator.createService(PdaCheckApi::class.java)

    /**
     * 加载供应商列表
     */
    @SuppressLint("CheckResult")
    fun loadProviderList(
        searchStr: String?, page:Int
    ) {
        // A null search becomes an empty string, so categoryCode is always sent.
        val params = mutableMapOf<String, Any?>(
            "workControl" to "0",
            "_platform_num" to UserSession.getInstance().lsLoginInfoModel.platformNum,
            "page" to page,
            "pageSize" to 20,
            "categoryCode" to (searchStr ?: "")
        )
        api.getProviderList(PdaCheckUrls.providerListUrl, params)
            .compose(handleEverythingResult(true))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                handleProviderList(this, it)
            }, {
                handleProviderListError(this, it)
            })
    }
}

private fun PdaCheckToStoreProviderListRequest.handleProviderList(
    request: PdaCheckToStoreProviderListRequest,
    it: BaseAppEntity<PdaProviderContent>,
) {
    // If content, result or list is missing, this yields null, which is still wrapped and
    // published.
    val list = it.content?.result?.list
    viewModel.listData.value = ListDataModel(list, true)
}

private fun PdaCheckToStoreProviderListRequest.handleProviderListError(
    request: PdaCheckToStoreProviderListRequest,
    it: Throwable,
) {
    request.showToast(it.message)
    // A null list is published on failure, so observers receive an update even when the load
    // fails.
    viewModel.listData.value = ListDataModel(null, true)
}
