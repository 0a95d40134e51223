/*
 * Loads goods or service details for GoodsViewModel and posts each unwrapped result to its own
 * LiveData. Every loader subscribes itself, extracts the payload in map and shows a toast on
 * error. Goods and barcode loads share one endpoint but feed different fields. Service and
 * stock-code loads also share one endpoint and feed different fields. Every loader except the
 * barcode one first writes serviceType, 2 for goods and 3 for service, so observers know which
 * kind of item is shown.
 */
package com.quarinex.decoration.marketing.mvvm.request

import app.service.ServiceLocator
import app.marketing.api.MarketingApi
import app.marketing2.MarketingApiService
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.common.model.BaseAppEntity
import com.quarinex.common.model.BaseDataEntity6
import com.quarinex.decoration.marketing.model.GoodsDetails
import com.quarinex.decoration.marketing.model.SalableMarketingDetail
import com.quarinex.decoration.marketing.mvvm.viewmodel.GoodsViewModel
import io.reactivex.functions.Consumer
import url.UrlConstants

class GoodsRequest(private val viewModel: GoodsViewModel) : JPBaseRequest() {

    val marketingApi: MarketingApiService = ServiceLocator.getService(MarketingApiService::class.java)

    fun loadGoodsInfo(skuId: String) {
        // serviceType is set before the request, so it changes even when the load later fails.
        viewModel.serviceType.value = 2
        marketingApi.getGoodsDetails(MarketingApi.goodsDetailUrl, skuId)
            .compose(handleEverythingResult(true))
            .map {
                extractGoodsResult(it)
            }
            .subscribe(Consumer {
                onGoodsInfoLoaded(it)
            }, Consumer {
                onGoodsInfoError(it)
            })
    }

    private fun extractGoodsResult(it: BaseAppEntity<*>): GoodsDetails.ResultBean {
        // A non-null cast: a null content becomes a stream error and reaches onGoodsInfoError as a
        // toast.
        return (it.content as GoodsDetails).result
    }

    private fun onGoodsInfoLoaded(it: GoodsDetails.ResultBean) {
        viewModel.goodsInfo.value = it
    }

    private fun onGoodsInfoError(it: Throwable) {
        showToast(it.message)
    }

    /**
     * Sends skuId to the same goods-detail endpoint as loadGoodsInfo. It leaves serviceType
     * unchanged and writes goodsInfo4BarCode, so observers of goodsInfo are not triggered.
     */
    fun loadGoodsByBarCode(skuId: String) {
        marketingApi.getGoodsDetails(MarketingApi.goodsDetailUrl, skuId)
            .compose(handleEverythingResult(true))
            .map {
                extractBarCodeGoodsResult(it)
            }
            .subscribe(Consumer {
                onBarCodeGoodsLoaded(it)
            }, Consumer {
                onBarCodeGoodsError(it)
            })
    }

    private fun extractBarCodeGoodsResult(it: BaseAppEntity<*>): GoodsDetails.ResultBean {
        return (it.content as GoodsDetails).result
    }

    private fun onBarCodeGoodsLoaded(it: GoodsDetails.ResultBean) {
        viewModel.goodsInfo4BarCode.value = it
    }

    private fun onBarCodeGoodsError(it: Throwable) {
        showToast(it.message)
    }

    fun loadServiceInfo(stkId: String) {
        viewModel.serviceType.value = 3
        marketingApi.getSalableMarketingDetail(UrlConstants.SERVICE_DETAIL_URL, stkId, "", "", "3")
            .compose(handleEverythingResult(false))
            .map {
                extractServiceDetail(it)
            }
            .subscribe(Consumer {
                onServiceInfoLoaded(it)
            }, Consumer {
                onServiceInfoError(it)
            })
    }

    private fun extractServiceDetail(it: BaseDataEntity6<SalableMarketingDetail>): SalableMarketingDetail {
        // The data is passed through as is, with no null check before it reaches the LiveData.
        return it.data
    }

    private fun onServiceInfoLoaded(it: SalableMarketingDetail) {
        viewModel.serviceInfo.value = it
    }

    private fun onServiceInfoError(it: Throwable) {
        showToast(it.message)
    }

    /**
     * Same request and serviceType as loadServiceInfo, but the result goes to serviceInfo4StkCode,
     * so observers of serviceInfo do not fire.
     */
    fun loadServiceInfo4Stk(stkId: String) {
        viewModel.serviceType.value = 3
        marketingApi.getSalableMarketingDetail(UrlConstants.SERVICE_DETAIL_URL, stkId, "", "", "3")
            .compose(handleEverythingResult(false))
            .map {
                extractStkDetail(it)
            }
            .subscribe(Consumer {
                onServiceInfo4StkLoaded(it)
            }, Consumer {
                onServiceInfo4StkError(it)
            })
    }

    private fun extractStkDetail(it: BaseDataEntity6<SalableMarketingDetail>): SalableMarketingDetail {
        return it.data
    }

    private fun onServiceInfo4StkLoaded(it: SalableMarketingDetail) {
        viewModel.serviceInfo4StkCode.value = it
    }

    private fun onServiceInfo4StkError(it: Throwable) {
        showToast(it.message)
    }
}
