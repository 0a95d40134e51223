/*
 * Fills the bargain form from an existing bargain so it can be copied. copyBargain fetches the
 * detail by token through viewModel.request.getBargainDetail, and onCopyResponse clears the token.
 * It then sets either the service item or the goods item and rebuilds the store list, marking
 * stores that the source bargain had chosen. Finally it hands the response to
 * fillFormFromResponse. A missing activity or an empty store list shows a toast and closes the
 * page.
 */
package com.quarinex.decoration.marketing.mvvm.request

import android.annotation.SuppressLint
import android.text.TextUtils

import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.decoration.editer.model.ShopInfo
import com.quarinex.decoration.marketing.model.AuthStoreResponse
import com.quarinex.decoration.marketing.model.BargainResponse
import com.quarinex.decoration.marketing.mvvm.viewmodel.BargainViewModel

import coupon.share.ActivityDetailWrapper

import util.CollectionUtils

/**
 * 砍价复制请求类
 */
class BargainCopyRequest(val viewModel: BargainViewModel) : JPBaseRequest() {

    @SuppressLint("CheckResult")
    fun copyBargain(token: String) {
        viewModel.request.getBargainDetail(token)
            .subscribe({
                onCopyResponse(it)
            }, {
                onCopyError(it)
            })
    }

    private fun onCopyResponse(wrapper: ActivityDetailWrapper<*>) {
        // A null activity means there is nothing to copy, so the page closes.
        val bargainResponse = wrapper.activity as BargainResponse?
        if (bargainResponse == null) {
            showToast("数据错误")
            finish()
            return
        }
        // The token is cleared before filling, so the form holds no token from the source bargain.
        bargainResponse.token = null

        // Service type 3 takes the service details, and every other type takes the goods result.
        if (bargainResponse.service_type == 3) {
            viewModel.serviceItem.value = wrapper.serviceDetails
        } else {
            viewModel.goodsItem.value = wrapper.goodsDetails?.result
        }

        val shopInfoList = ArrayList<ShopInfo>()
        // Cities are flattened to districts and then to stores, as in the config request.
        wrapper.authStoreResponse?.result?.let {
            val districtList = ArrayList<AuthStoreResponse.DistrictBean>()
            it.forEach {
                districtList.addAll(it.districtList)
            }
            val storeList = ArrayList<AuthStoreResponse.StoreBean>()
            districtList.forEach {
                storeList.addAll(it.storeList)
            }
            storeList.map {
                ShopInfo().apply {
                    storeid = it.storeCode
                    storename = it.storeName
                }
            }.let {
                shopInfoList.addAll(it)
            }
        }

        // Each id in store_list marks every store whose id matches exactly, and ids with no match
        // are ignored. For example, ["A","C"] against stores A and B marks only A.
        if (CollectionUtils.isNotEmpty(bargainResponse.extend?.store_list)) {
            val selectList = bargainResponse.extend?.store_list ?: emptyList()
            selectList.forEach { selectStoreId ->
                shopInfoList.filter {
                    TextUtils.equals(selectStoreId, it.storeid)
                }.let {
                    it.forEach { shop ->
                        shop.isSelect = true
                    }
                }
            }
        }

        // shopList is always set. Type 2 sets it again with the same list, and type 3 also sets
        // serviceShopList.
        viewModel.shopList.value = shopInfoList
        if (bargainResponse.service_type == 2) {
            viewModel.shopList.value = shopInfoList
        } else if (bargainResponse.service_type == 3) {
            viewModel.serviceShopList.value = shopInfoList
        }

        // The lists are published before this check, so observers see an empty list before the
        // page closes, and the form is never filled.
        if (shopInfoList.isEmpty()) {
            showToast("未获取到门店信息")
            finish()
            return
        }

        // Filling runs last, after the selected stores are already in the view model.
        viewModel.request.fillFormFromResponse(bargainResponse)

    }

    private fun onCopyError(it: Throwable) {
        showToast(it.message)
    }

}
