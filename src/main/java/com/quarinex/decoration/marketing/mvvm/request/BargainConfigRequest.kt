/*
 * Loads the bargain configuration and the authorized store list into BargainViewModel as soon as
 * the request object is built, and supplies the delivery options the form may offer. The
 * constructor starts both network calls, which run independently, so neither result can rely on
 * the other having arrived. Each call goes through handleEverythingResult and writes its result
 * into a view model field or shows a toast. The store response is flattened from cities to
 * districts to stores into ShopInfo items, and an empty result closes the page.
 */
package com.quarinex.decoration.marketing.mvvm.request

import android.annotation.SuppressLint

import app.service.ServiceLocator

import app.marketing.api.MarketingApi
import app.marketing2.MarketingApiService


import url.UrlConstants

import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.common.model.BaseAppEntity
import com.quarinex.decoration.editer.model.ShopInfo
import com.quarinex.decoration.marketing.model.AuthStoreResponse
import com.quarinex.decoration.marketing.model.BaseMenuInfo
import com.quarinex.decoration.marketing.mvvm.viewmodel.BargainViewModel

/**
 * 砍价配置
 */
class BargainConfigRequest(val viewModel: BargainViewModel) : JPBaseRequest() {

    /**
     * One service instance is shared by both calls started in init.
     */
    val marketingApi = ServiceLocator.createService(MarketingApiService::class.java)

    init {
        getConfigInfo()
        getShopList()
    }

    @SuppressLint("CheckResult")
    fun getConfigInfo() {
        marketingApi.getConfigInfo(UrlConstants.MIAOSHA_URL)
            .compose(handleEverythingResult(false))
            .subscribe({
                // A successful response without data only shows a toast and leaves config
                // unchanged.
                if (it.data != null) {
                    viewModel.config.value = it.data
                } else {
                    showToast("未获取到配置信息")
                }
            }, {
                onConfigError(it)
            })
    }

    private fun onConfigError(e: Throwable) {
        showToast(e.message)
    }

    @SuppressLint("CheckResult")
    fun getShopList(){
        // The request body is an empty map, so the whole authorized list is asked for.
        marketingApi.authorizeStore(MarketingApi.authStoreListUrl, HashMap())
            .compose(handleEverythingResult(false))
            .map{ extractCityList(it) }
            .subscribe({
                onShopListLoaded(it)
            }, {
                onShopListError(it)
            })
    }

    private fun extractCityList(response: BaseAppEntity<*>): ArrayList<AuthStoreResponse.CityBean>? {
        // Null content gives a null list, which onShopListLoaded treats the same as having no
        // stores.
        val resp = response.content as AuthStoreResponse?
        return resp?.result
    }

    private fun onShopListLoaded(cityList: ArrayList<AuthStoreResponse.CityBean>?) {
        val shopInfoList = ArrayList<ShopInfo>()
        cityList?.let {
            val districtList = ArrayList<AuthStoreResponse.DistrictBean>()
            // Stores are flattened in city, then district, order, so two cities that each have one
            // district with three stores give six ShopInfo items, holding only the code and the
            // name.
            cityList.forEach {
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

        // With no stores the page is closed and shopList is not updated.
        if (shopInfoList.isNotEmpty()) {
            viewModel.shopList.value = shopInfoList
        } else {
            showToast("未获取到门店信息")
            finish()
        }
    }

    private fun onShopListError(it: Throwable) {
        showToast(it.message)
    }

    /**
     * 根据当前砍价的服务类型，来返回交货方式的可选项
     */
    fun getDeliveryMenus(): List<BaseMenuInfo> {
        // The three options are built fresh on every call, with ids "1", "2" and "3".
        val deliveryMenuList = ArrayList<BaseMenuInfo>()
        val deliveryMenuInfo1 = BaseMenuInfo().apply {
            name = "到店自提"
            id = "1"
        }
        val deliveryMenuInfo2 = BaseMenuInfo().apply {
            name = "仅配送"
            id = "2"
        }
        val deliveryMenuInfo3 = BaseMenuInfo().apply {
            name = "到店自提+送货上门"
            id = "3"
        }

        // Only service type 2 offers all three options, while any other value, including null,
        // offers self-pickup only.
        when (viewModel.serviceType.value) {
            2 -> {
                deliveryMenuList.add(deliveryMenuInfo1)
                deliveryMenuList.add(deliveryMenuInfo2)
                deliveryMenuList.add(deliveryMenuInfo3)
            }
            else -> {
                deliveryMenuList.add(deliveryMenuInfo1)
            }
        }

        return deliveryMenuList
    }

}
