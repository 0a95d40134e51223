/*
 * Backs the cart confirmation screen: it reads the supplier list already held in the shared
 * SupplyChainDataStore and submits the cart as an order through SupplyChainApi. A successful
 * submission writes the returned bill number into the view model's billNumber. A failure only
 * shows a toast with the error message, so observers of billNumber get no new value on error.
 */
package com.daldenia.app.supplychain.ui.mvvm.request

import app.service.ServiceLocator
import api.SupplyChainApi
import api.SupplyChainUrls
import app.supplychain.cart.SupplyChainDataStore
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.daldenia.app.supplychain.model.SupplyChainBean
import com.daldenia.app.supplychain.model.SupplyChainCartSupplierInfo
import com.daldenia.app.supplychain.model.SupplyChainCreateOrderInfo
import com.daldenia.app.supplychain.model.param.SupplyChainCartSupplierListParam
import com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainCartConfirmViewModel
import com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainHomeViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SupplyChainCartConfirmRequest(val viewModel: SupplyChainCartConfirmViewModel) :
    JPBaseRequest() {
    private val api: SupplyChainApi = ServiceLocator.createService(SupplyChainApi::class.java)

    private fun handleCreateOrderSuccess(response: SupplyChainBean<*>) {
        // The nullable cast lets a response with null data set billNumber to null instead of
        // throwing.
        viewModel.billNumber.value =
            (response.data as SupplyChainCreateOrderInfo?)?.billNumber
    }

    private fun handleCreateOrderError(e: Throwable) {
        showToast(e.message)
    }

    fun getConfirmSupplierList(partialViewModel: SupplyChainHomeViewModel): List<SupplyChainCartSupplierInfo>? {
        // Returns null when the store has no confirmCartInfo value yet.
        return SupplyChainDataStore.getInstance().store.confirmCartInfo.value?.supplierList
    }

    fun submitOrder(
        partialViewModel: SupplyChainHomeViewModel,
        supplierListParam: SupplyChainCartSupplierListParam
    ) {
        val url = SupplyChainUrls.URL_CART_ORDER_CREATE
        // The call runs on the IO scheduler and results are observed on the main thread, which the
        // billNumber.value setter needs.
        api.createCartOrder(url, supplierListParam)
            .compose(handleEverythingResult(true))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bean ->
                handleCreateOrderSuccess(bean)
            }, { e ->
                handleCreateOrderError(e)
            })
    }

}
