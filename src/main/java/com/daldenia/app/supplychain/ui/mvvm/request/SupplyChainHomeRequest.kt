/*
 * Sends the cart and supplier requests for the supply-chain home screen and writes the results
 * into its view model. Each method makes one API call on an IO thread and handles the outcome on
 * the main thread. addToCart and removeFromCart call queryCart in doFinally, so cartInfo and
 * cartProductCountMap are reloaded from the server after every change, whether it succeeded or
 * failed. If adding or rebuying fails with result code "2002", a supplier is posted to
 * creditAlertDialog instead of showing a toast.
 */
package com.daldenia.app.supplychain.ui.mvvm.request

import android.content.Context
import android.text.TextUtils
import app.service.ServiceLocator
import app.login.UserSession
import app.supplychain.cart.SupplyChainCartProcessor
import com.quarinex.basic.app.UVBaseApplication
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.network.exception.KResultException
import com.daldenia.app.supplychain.model.SupplyChainProductInfo
import com.daldenia.app.supplychain.model.SupplyChainSupplierInfo
import com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainHomeViewModel
import api.SupplyChainApi
import api.SupplyChainUrls
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import supplychain.SupplyChainCartHelper
import ui.ToastUtils2

class SupplyChainHomeRequest(private val viewModel: SupplyChainHomeViewModel) : JPBaseRequest() {
    private val api: SupplyChainApi = ServiceLocator.createService(SupplyChainApi::class.java)

    /*
     * 添加商品到购物车
     */
    fun addToCart(
        productInfo: SupplyChainProductInfo,
        amount: Int,
        supplierInfo: SupplyChainSupplierInfo
    ) {
        // Null product or supplier fields are sent as empty strings, so every key is present in
        // the body.
        val params: MutableMap<String, Any?> = LinkedHashMap()
        params["supplierTenantId"] = supplierInfo.tenantId ?: ""
        params["supplierGoodsCode"] = productInfo.erpCode ?: ""
        params["supplierSkuId"] = productInfo.skuId ?: ""
        params["amount"] = amount
        params["supplierGoodsBarCode"] = productInfo.skuBarCode ?: ""
        // doFinally runs after both success and error, so the cart is re-queried even when the add
        // is rejected.
        api.submitCart(SupplyChainUrls.URL_CART_ADD, params)
            .compose(handleEverythingResult(true))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { queryCart() }
            .subscribe({
            }, {
                // Code "2002" opens the credit dialog for the supplier passed in. Any other
                // failure only shows its message.
                if (it is KResultException && TextUtils.equals(it.code, "2002")) {
                    viewModel.creditAlertDialog.postValue(supplierInfo)
                } else {
                    showToast(it.message)
                }
            })
    }

    /*
     * 订单一键复购
     */
    fun rebuyOrder(
        context: Context,
        billNumber: String?,
        supplierTenantId: String?,
        supplierGoodsCode: String?
    ) {
        val params: MutableMap<String, Any?> = LinkedHashMap()
        params["billNumber"] = billNumber ?: ""
        params["supplierTenantId"] = supplierTenantId ?: ""
        params["supplierGoodsCode"] = supplierGoodsCode ?: ""
        // This uses the same submitCart call as addToCart but a different URL. It does not refresh
        // the cart afterwards, and on success it only opens the rebuy dialog on the given context.
        api.submitCart(SupplyChainUrls.URL_CART_ORDER_REBUY, params)
            .compose(handleEverythingResult(true))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { }
            .subscribe({
                SupplyChainCartHelper.showRebuyDialog(context)
            }, {
                if (it is KResultException && TextUtils.equals(it.code, "2002")) {
                    // Only the tenant id is known here, so a new supplier object carrying just
                    // that id is posted to the dialog.
                    viewModel.creditAlertDialog.postValue(SupplyChainSupplierInfo().also {
                        it.tenantId = supplierTenantId
                    })
                } else {
                    // The toast goes to the application's current top activity, not through
                    // showToast.
                    ToastUtils2.show(UVBaseApplication.getInstance().topActivity, it.message)
                }
            })
    }

    /**
     * 删除购物车商品
     */
    fun removeFromCart(
        productInfo: SupplyChainProductInfo,
        supplierInfo: SupplyChainSupplierInfo
    ) {
        // This builds
        // {"supplierList":[{"supplierTenantId":t,"goodsList":[{"supplierGoodsCode":c,"supplierSkuId":s}]}]}
        // for one product of one supplier. Unlike addToCart, null values are kept as null here.
        val params: MutableMap<String, Any?> = LinkedHashMap()
        val supplierList: MutableList<Map<String, Any?>> = ArrayList()
        val supplierParams: MutableMap<String, Any?> = LinkedHashMap()
        supplierParams["supplierTenantId"] = supplierInfo.tenantId
        val productList: MutableList<Map<String, Any?>> = ArrayList()
        val productParams: MutableMap<String, Any?> = LinkedHashMap()
        productParams["supplierGoodsCode"] = productInfo.erpCode
        productParams["supplierSkuId"] = productInfo.skuId
        productList.add(productParams)
        supplierParams["goodsList"] = productList
        supplierList.add(supplierParams)
        params["supplierList"] = supplierList
        api.deleteCart(SupplyChainUrls.URL_CART_DELETE, params)
            .compose(handleEverythingResult(true))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { queryCart() }
            .subscribe({
            }, {
                showToast(it.message)
            })
    }

    /*
     * 查询购物车列表
     */
    fun queryCart() {
        api.queryCart(SupplyChainUrls.URL_CART_QUERY)
            .compose(handleEverythingResult(true))
            .subscribeOn(Schedulers.io())
            .map {
                // The cart is classified on the IO thread, before observeOn, with null as the
                // second argument. The result supplies both the cart info and the per-product
                // count map.
                SupplyChainCartProcessor.classifyCartInfo(it.data, null)
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Setting value directly is fine here because observeOn has already moved delivery
                // to the main thread.
                viewModel.cartInfo.value = it.supplyCartInfo
                viewModel.cartProductCountMap.value = it.cartProductCountMap
            }, {
                showToast(it.message)
            })
    }

    /**
     * 查询供应商信息
     */
    fun querySupplierList() {
        val params: MutableMap<String, Any> = LinkedHashMap()
        // The session's platform number is sent as tenantId, with businessType fixed at 1.
        val platformId = UserSession.getInstance().platformNum
        params["tenantId"] = platformId
        params["businessType"] = 1
        api.querySupplierList(SupplyChainUrls.URL_QUERY_SUPPLIER_LIST, params)
            .compose(handleEverythingResult(true))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                viewModel.supplierList.value = it.data
            }, {
                showToast(it.message)
                // On failure the supplier list is reset to null after the toast, so observers see
                // the list cleared rather than left as it was.
                viewModel.supplierList.value = null
            })
    }
}
