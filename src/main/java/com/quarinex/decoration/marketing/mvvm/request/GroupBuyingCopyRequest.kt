/*
 * Loads an existing group-buying activity by token and copies it into GroupBuyingViewModel as the
 * starting point for a new one. requestCopy subscribes to the detail call. On success,
 * handleCopyResponse turns the response into a GroupBuyingRequest and restores the goods or
 * service details. It then flattens the store tree into ShopInfo entries, marks the activity's
 * stores as selected and fills the view model. If no store comes back, it shows a toast and
 * finishes before filling anything, and errors only show the exception message.
 */
package com.quarinex.decoration.marketing.mvvm.request

import app.service.ServiceLocator
import android.annotation.SuppressLint
import android.text.TextUtils
import com.google.gson.Gson
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.decoration.editer.model.ShopInfo
import com.quarinex.decoration.marketing.model.AuthStoreResponse
import com.quarinex.decoration.marketing.model.GroupBuyingRequest
import com.quarinex.decoration.marketing.model.GroupBuyingResponse
import com.quarinex.decoration.marketing.mvvm.viewmodel.GroupBuyingViewModel
import coupon.share.ActivityDetailWrapper
import app.marketing2.MarketingApiService
import util.CollectionUtils

class GroupBuyingCopyRequest(val viewModel: GroupBuyingViewModel) : JPBaseRequest() {
    
    val marketingApi : MarketingApiService = ServiceLocator.createService(MarketingApiService::class.java)
    
    private fun handleCopyResponse(it: GroupBuyingCopyRequest, pair: ActivityDetailWrapper<*>) {
        val response = pair.activity as GroupBuyingResponse?
        val request: GroupBuyingRequest = Gson().fromJson<GroupBuyingRequest>(Gson().toJson(response), GroupBuyingRequest::class.java)
        // Clearing the token keeps the source activity's identifier out of the copied request.
        request.token = null
        // Service type 3 restores service details; every other type restores the goods result.
        if (request.service_type == 3) {
            viewModel.serviceItem.value = (pair.serviceDetails)
        } else {
            viewModel.goodsItem.value = (pair.goodsDetails?.result)
        }
        
        // 回显门店信息
        val shopInfoList: ArrayList<ShopInfo> = ArrayList<ShopInfo>()
        // Stores arrive nested as city, then district, then store. Both loops flatten them, and
        // each store becomes one ShopInfo with only its id and name set. For example, two cities
        // holding three districts of four stores each give twelve entries.
        pair?.authStoreResponse?.result?.let { it1 ->
            val list = ArrayList<AuthStoreResponse.DistrictBean>();
            for (cityListBean in it1) { //市级
                val districtList: List<AuthStoreResponse.DistrictBean> = cityListBean.districtList
                list.addAll(districtList)
            }
            val storeList = ArrayList<AuthStoreResponse.StoreBean>()
            for (districtBean in list) { //区级
                storeList.addAll(districtBean.storeList)
            }
            shopInfoList.addAll(storeList.map {
                ShopInfo().apply {
                    storeid = it.storeCode
                    storename = it.storeName
                }
            })
        }
        
        //如果活动已有勾选门店，那么要在门店列表中勾选
        if (CollectionUtils.isNotEmpty(request.extend.store_list)) {
            //勾选门店
            for (storeId in request.extend.store_list) {
                val foundShopList= ArrayList<ShopInfo>()
                for (shopInfo in shopInfoList) {
                    if (TextUtils.equals(storeId, shopInfo.storeid)) {
                        foundShopList.add(shopInfo)
                    }
                }
                for (shopInfo in foundShopList) {
                    shopInfo.isSelect = true
                }
            }
        }
        
        // shopList always receives the list, and service type 3 also fills serviceShopList.
        viewModel.shopList.value = shopInfoList
        when (request.service_type) {
            0, 1 -> {
            }
            2 -> {
                viewModel.shopList.value = shopInfoList
            }
            3 -> {
                viewModel.serviceShopList.value = shopInfoList
            }
        }
        
        // This check runs after the lists are set, so the view model already holds the empty lists
        // when the screen finishes.
        if (shopInfoList.isEmpty()) {
            it.showToast("未获取到门店信息")
            it.finish()
            return
        }
        
        // 填充数据
        viewModel.request.fillViewModelFromRequest(request)
    }
    
    private fun handleCopyError(it: GroupBuyingCopyRequest, e: Throwable) {
        // Only the message is shown, and it may be null.
        it.showToast(e.message)
    }
    
    @SuppressLint("CheckResult")
    fun requestCopy(token: String) {
        // Both callbacks receive this object as it. The returned Disposable is not kept, which the
        // CheckResult suppression covers.
        viewModel.request.requestGroupBuyingDetails(token)
              .subscribe({ handleCopyResponse(this, it) }, { handleCopyError(this, it) })
    }
}
