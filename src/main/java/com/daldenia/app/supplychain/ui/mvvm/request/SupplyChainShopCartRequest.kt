/*
 * Sends the supply-chain shopping-cart calls (add, bind-product lookup, confirm, delete,
 * check-state update and query) through SupplyChainApi and routes their results into two view
 * models. Each call issues its request on the IO scheduler and handles the result on the Android
 * main thread, and most failures end as a toast. Add, bind lookup, delete and state update each
 * reload the cart with loadCart from doFinally, so the reload runs after success and after failure
 * alike; confirmCart stores its result in confirmCartInfo and does not reload. loadCart classifies
 * the raw cart against the owning view model's unBindProductSelectedMap, then publishes cart info
 * and per-product counts to the home view model and the supplier list to the cart view model.
 */
package com.daldenia.app.supplychain.ui.mvvm.request

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.service.ServiceLocator
import cartdata.CartResult
import app.supplychain.cart.SupplyChainCartProcessor
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.network.exception.KResultException
import com.daldenia.app.supplychain.model.SupplyChainBean
import com.daldenia.app.supplychain.model.SupplyChainCartInfo
import com.daldenia.app.supplychain.model.SupplyChainCartProductInfo
import com.daldenia.app.supplychain.model.SupplyChainCartSupplierInfo
import com.daldenia.app.supplychain.model.SupplyChainSupplierInfo
import com.daldenia.app.supplychain.model.param.SupplyChainCartSupplierListParam
import com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainHomeViewModel
import com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainShopCartViewModel
import api.SupplyChainApi
import api.SupplyChainUrls
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.lorronia.ListDataModel

/**
 * 购物车网络请求处理类
 */
class SupplyChainShopCartRequest(private val viewModel: SupplyChainShopCartViewModel) : JPBaseRequest() {

    /**
     * One API instance, obtained from ServiceLocator when the request object is built, serves
     * every call below.
     */
    private val api: SupplyChainApi = ServiceLocator.createService(SupplyChainApi::class.java)


    fun addProductToCart(parentViewModel: SupplyChainHomeViewModel, supplier: SupplyChainCartSupplierInfo, product: SupplyChainCartProductInfo) {
        // Absent ids become empty strings through orEmpty, so no null reaches the request map; a
        // LinkedHashMap keeps the keys in insertion order.
        val params = LinkedHashMap<String, Any>()
        params["supplierTenantId"] = supplier.supplierTenantId.orEmpty()
        params["supplierGoodsCode"] = product.supplierGoodsCode.orEmpty()
        params["supplierSkuId"] = product.supplierSkuId.orEmpty()
        // A missing amount is sent as 0 rather than omitted.
        params["amount"] = product.amount ?: 0
        params["supplierGoodsBarCode"] = product.supplierGoodsBarCode.orEmpty()
        // The true passed to handleEverythingResult is the same flag loadCart receives as
        // showLoading.
        api.addCart(SupplyChainUrls.URL_CART_ADD, params).compose(handleEverythingResult(true))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // doFinally runs after both the success and the error callback, so a failed add
                // still triggers a full cart reload with loading shown.
                refreshCartAfterAdd(this, parentViewModel)
            }.subscribe(
                { bean ->
                    onAddProductSuccess(bean)
                }
            ) { t ->
                onAddProductError(parentViewModel, this, supplier, t)
            }
    }

    /**
     * 添加购物车后刷新购物车数据
     */
    private fun refreshCartAfterAdd(request: SupplyChainShopCartRequest, parentViewModel: SupplyChainHomeViewModel) {
        request.loadCart(parentViewModel, true)
    }

    /**
     * 添加购物车成功
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onAddProductSuccess(bean: SupplyChainBean<*>) {
    }

    /**
     * 添加购物车失败
     */
    private fun onAddProductError(
        parentViewModel: SupplyChainHomeViewModel,
        request: SupplyChainShopCartRequest,
        supplier: SupplyChainCartSupplierInfo,
        t: Throwable
    ) {
        // Only a KResultException whose code equals "2002" opens the credit alert dialog; every
        // other failure, including a plain network error, falls through to the toast.
        if (t is KResultException && TextUtils.equals(t.code, "2002")) {
            // The dialog receives a fresh SupplyChainSupplierInfo carrying only the supplier's
            // tenant id.
            val alertBean = SupplyChainSupplierInfo()
            alertBean.tenantId = supplier.supplierTenantId
            // postValue delivers the bean asynchronously on the main thread, unlike the direct
            // value assignments used elsewhere in this class.
            parentViewModel.creditAlertDialog.postValue(alertBean)
        } else {
            request.showToast(t.message)
        }
    }

    /**
     * 查询绑定商品
     */
    fun queryBindProduct(parentViewModel: SupplyChainHomeViewModel, supplierPlatform: String?, supplierErpCode: String?, supplierSkuId: String?, skuId: String?, erpCode: String?) {
        // Every argument is nullable and becomes an empty string when absent, so all five keys are
        // always present in the request.
        val param = LinkedHashMap<String, Any>()
        param["supplierPlatform"] = supplierPlatform.orEmpty()
        param["supplierErpCode"] = supplierErpCode.orEmpty()
        param["supplierSkuId"] = supplierSkuId.orEmpty()
        param["skuId"] = skuId.orEmpty()
        param["erpCode"] = erpCode.orEmpty()
        api.getBindProduct(SupplyChainUrls.URL_GET_BIND_PRODUCT, param).compose(handleEverythingResult(true))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // As with adding, the cart is reloaded after this lookup whether or not the lookup
                // succeeded.
                refreshCartAfterBindQuery(this, parentViewModel)
            }.subscribe(
                { bean ->
                    onBindProductSuccess(bean)
                }
            ) { t ->
                onBindProductError(this, t)
            }
    }

    /**
     * 查询绑定商品后刷新购物车数据
     */
    private fun refreshCartAfterBindQuery(request: SupplyChainShopCartRequest, parentViewModel: SupplyChainHomeViewModel) {
        request.loadCart(parentViewModel, true)
    }

    /**
     * 查询绑定商品成功
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onBindProductSuccess(bean: SupplyChainBean<*>) {
    }

    /**
     * 查询绑定商品失败
     */
    private fun onBindProductError(request: SupplyChainShopCartRequest, t: Throwable) {
        request.showToast(t.message)
    }

    /**
     * 确认购物车
     */
    fun confirmCart(parentViewModel: SupplyChainHomeViewModel, supplierListParam: SupplyChainCartSupplierListParam) {
        // Unlike the other mutating calls there is no doFinally here, so confirming does not
        // reload the cart.
        api.confirmCart(SupplyChainUrls.URL_CART_CONFIRM, supplierListParam).compose(handleEverythingResult(true))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { bean ->
                    onConfirmSuccess(parentViewModel, bean)
                }
            ) { t ->
                onConfirmError(this, t)
            }
    }

    /**
     * 确认购物车成功
     */
    @Suppress("UNCHECKED_CAST")
    private fun onConfirmSuccess(parentViewModel: SupplyChainHomeViewModel, bean: SupplyChainBean<*>) {
        (parentViewModel.confirmCartInfo as MutableLiveData<Any?>).value = bean.data
    }

    /**
     * 确认购物车失败
     */
    private fun onConfirmError(request: SupplyChainShopCartRequest, t: Throwable) {
        request.showToast(t.message)
    }

    /**
     * 删除购物车
     */
    fun deleteCart(parentViewModel: SupplyChainHomeViewModel, supplierListParam: SupplyChainCartSupplierListParam) {
        // The same SupplyChainCartSupplierListParam type used for confirm and state updates
        // selects what gets deleted.
        api.deleteCart(SupplyChainUrls.URL_CART_DELETE, supplierListParam).compose(handleEverythingResult(true))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // In RxJava the success callback runs before doFinally, so the selection map is
                // already cleared when this reload classifies the cart again.
                refreshCartAfterDelete(this, parentViewModel)
            }.subscribe(
                { bean ->
                    onDeleteSuccess(this, bean)
                }
            ) { t ->
                onDeleteError(this, t)
            }
    }

    /**
     * 删除购物车后刷新购物车数据
     */
    private fun refreshCartAfterDelete(request: SupplyChainShopCartRequest, parentViewModel: SupplyChainHomeViewModel) {
        request.loadCart(parentViewModel, true)
    }

    /**
     * 删除购物车成功
     */
    private fun onDeleteSuccess(request: SupplyChainShopCartRequest, bean: SupplyChainBean<*>) {
        // 删除成功后，将选中的未绑定商品数据清空
        request.viewModel.unBindProductSelectedMap.clear()
    }

    /**
     * 删除购物车失败
     */
    private fun onDeleteError(
        request: SupplyChainShopCartRequest,
        t: Throwable
    ) {
        request.showToast(t.message)
    }

    /**
     * 查询购物车
     */
    fun loadCart(parentViewModel: SupplyChainHomeViewModel, showLoading: Boolean) {
        // showLoading is forwarded to handleEverythingResult: refreshes after add, bind lookup and
        // delete pass true, while the silent refresh after a check-state update passes false.
        api.queryCart(SupplyChainUrls.URL_CART_QUERY).compose(handleEverythingResult(showLoading))
            .subscribeOn(Schedulers.io())
            .map { bean ->
                mapCartResult(this, bean)
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { classifyData ->
                    onCartQuerySuccess(parentViewModel, this, classifyData)
                }
            ) { t ->
                onCartQueryError(this, t)
            }
    }

    /**
     * 购物车数据转换
     */
    private fun mapCartResult(request: SupplyChainShopCartRequest, bean: SupplyChainBean<*>): CartResult {
        // The data is cast to a nullable SupplyChainCartInfo, so a response with no data reaches
        // classifyCartInfo as null together with the current unbound-product selection.
        return SupplyChainCartProcessor.classifyCartInfo(
            bean.data as SupplyChainCartInfo?,
            request.viewModel.unBindProductSelectedMap
        )
    }

    /**
     * 购物车查询成功
     */
    private fun onCartQuerySuccess(parentViewModel: SupplyChainHomeViewModel, request: SupplyChainShopCartRequest, classifyData: CartResult) {
        // Plain value assignment is used here because observeOn guarantees this callback runs on
        // the main thread.
        parentViewModel.cartInfo.value = classifyData.supplyCartInfo
        parentViewModel.cartProductCountMap.value = classifyData.cartProductCountMap
        // The supplier product list may be null when the classified cart info is null; it is still
        // wrapped and published.
        request.viewModel.listData.value = ListDataModel(classifyData.supplyCartInfo?.cartSupplierProductList, true)
    }

    /**
     * 购物车查询失败
     */
    private fun onCartQueryError(request: SupplyChainShopCartRequest, t: Throwable) {
        request.showToast(t.message)
        // After a failed query the list is set to a model with null data, so observers of listData
        // still get an update instead of waiting indefinitely.
        request.viewModel.listData.value = ListDataModel(null, true)
    }

    /**
     * 更新购物车勾选状态
     */
    fun updateCartState(parentViewModel: SupplyChainHomeViewModel, supplierListParam: SupplyChainCartSupplierListParam) {
        // Passing false keeps the loading indicator hidden for check-state toggles.
        api.updateCartState(SupplyChainUrls.URL_CART_UPDATE_STATE, supplierListParam).compose(handleEverythingResult(false))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // The follow-up reload also passes false, so neither the update nor the refresh
                // after it shows loading.
                refreshCartSilently(this, parentViewModel)
            }.subscribe(
                { bean ->
                    onUpdateStateSuccess(bean)
                }
            ) { t ->
                onUpdateStateError(this, t)
            }
    }

    /**
     * 静默刷新购物车
     */
    private fun refreshCartSilently(request: SupplyChainShopCartRequest, parentViewModel: SupplyChainHomeViewModel) {
        // Equivalent to the other refresh helpers except for the false loading flag.
        request.loadCart(parentViewModel, false)
    }

    /**
     * 更新勾选状态成功
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onUpdateStateSuccess(bean: SupplyChainBean<*>) {
        // 可根据需要添加成功逻辑，这里保持空实现
    }

    /**
     * 更新勾选状态失败
     */
    private fun onUpdateStateError(request: SupplyChainShopCartRequest, t: Throwable) {
        // A failed state update only toasts; the doFinally reload still runs, so the displayed
        // check state is re-read from the server.
        request.showToast(t.message)
    }
}
