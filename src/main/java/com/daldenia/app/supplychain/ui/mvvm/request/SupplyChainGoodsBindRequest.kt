/*
 * Fetches one page of products for the goods-binding screen and hands it to the view model. The
 * filter comes from the logged-in platform and from the view model's search text. loadProducts
 * sends a JSON body on an IO thread and handles the reply on the main thread. The reply goes into
 * searchListData or listData, chosen by the caller's flag. On any error a toast is shown and a
 * ListDataModel wrapping null is posted to the same field, so the observer is still notified.
 */
package com.daldenia.app.supplychain.ui.mvvm.request

import app.service.ServiceLocator
import com.google.gson.Gson
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainGoodsBindViewModel
import api.SupplyChainApi
import api.SupplyChainUrls
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.lorronia.ListDataModel
import app.login.UserSession

class SupplyChainGoodsBindRequest(private val viewModel: SupplyChainGoodsBindViewModel) :
    JPBaseRequest() {
    private val api: SupplyChainApi = ServiceLocator.createService(SupplyChainApi::class.java)

    /**
     * isLoadSearchData only chooses which LiveData gets the result. page defaults to 1 and is sent
     * as pageIndex with a fixed pageSize of 20.
     */
    fun loadProducts(isLoadSearchData: Boolean, page: Int = 1) {
        val params: MutableMap<String, Any> = HashMap()
        params["platformId"] = UserSession.getInstance().lsLoginInfoModel.platformNum
        params["ctype"] = 2
        params["pageSize"] = 20
        params["pageIndex"] = page
        // A null or empty search string leaves out the keyword key, so the request is unfiltered.
        viewModel.searchStr.value?.takeIf { it.isNotEmpty() }?.let {
            params["keyword"] = it
        }
        api.queryProductList(SupplyChainUrls.URL_PRODUCT_LIST, Gson().toJson(params))
            .compose(handleEverythingResult(true))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                it.data?.data?.let { data ->
                    if (isLoadSearchData) {
                        viewModel.searchListData.postValue(ListDataModel(it.data?.data))
                    } else {
                        viewModel.listData.postValue(ListDataModel(it.data?.data))
                    }
                } ?: throw IllegalArgumentException(it.message ?: "")
            }, {
                showToast(it?.message)
                if (isLoadSearchData) {
                    viewModel.searchListData.postValue(ListDataModel(null))
                } else {
                    viewModel.listData.postValue(ListDataModel(null))
                }
            })
    }
}
