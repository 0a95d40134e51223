/*
 * Fetches pages of products matching the view's keywords and fetches the details of one product,
 * reporting each outcome back through the view. Both requests go through the shared
 * MarketingApiService field and pass through handleEverythingResult before their own checks. The
 * list path turns a response with no list into a KResultException, so it ends in getMyListFailed.
 * The details path does the same for a missing result, then either opens the confirmation dialog
 * or shows the error as a toast.
 */
package com.quarinex.decoration.marketing.presenter

import app.marketing2.MarketingApiService
import app.service.ServiceLocator
import com.quarinex.basic.base.mvp.ExBaseView
import com.quarinex.basic.network.exception.KResultException
import com.quarinex.common.base.BSBasePresenterImpl
import com.quarinex.common.model.BaseAppEntity
import com.quarinex.decoration.editer.model.ProductInfo
import com.quarinex.decoration.editer.model.ProductListResponse
import com.quarinex.decoration.marketing.model.GoodsDetails
import app.marketing.api.MarketingApi
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import url.UrlConstants

class FenxiaoListPresenter : BSBasePresenterImpl<FenxiaoListContract.View>(), FenxiaoListContract.Presenter {

    /**
     * Looked up once per presenter instance and shared by both request methods.
     */
    val marketingApi: MarketingApiService = ServiceLocator.getService(MarketingApiService::class.java)


    override fun loadPage(pageIndex: Int, showLoading: Boolean) {
        // Read at call time, so each page request uses whatever keywords the view holds right
        // then; with no view attached this is null and is passed on unchanged.
        val keyWords = view?.getKeyWords()
        marketingApi.searchProductList(UrlConstants.GOODS_LIST_URL, pageIndex.toString(), keyWords, "5")
            .compose(handleEverythingResult<BaseAppEntity<ProductListResponse>>(showLoading))
            // A response without a product list is reported as an error
            .filter(object :Predicate<BaseAppEntity<*>> {
                @Throws(KResultException::class)
                override fun test(response: BaseAppEntity<*>): Boolean {
                    if ((response.content as ProductListResponse?)?.result?.list == null)
                        // The exception carries the response's own code and message, so the view's
                        // failure callback receives the server's message.
                        throw KResultException(response.code, response.message)
                    return true
                }
            })
            .subscribe(object :Consumer<BaseAppEntity<*>> {
                override fun accept(entity: BaseAppEntity<*>) {
                    // The filter has already rejected a null content, result or list, so a real
                    // list reaches the view.
                    view?.getMyListSuccess((entity.content as ProductListResponse).result.list)
                }
            })
            { e ->
                view?.getMyListFailed(e.message)
            }
    }


    fun queryGoodsDetails(info: ProductInfo) {
        // Details are looked up by the product's skuId, and the same info object is handed back to
        // the dialog together with the fetched result.
        marketingApi.getGoodsDetails(MarketingApi.goodsDetailUrl, info.skuId)
            .compose(handleEverythingResult<BaseAppEntity<GoodsDetails>>(true))
            .map(object :Function<BaseAppEntity<*>, GoodsDetails.ResultBean> {
                override fun apply(it: BaseAppEntity<*>): GoodsDetails.ResultBean {
                    // A response without a result is reported as an error
                    return (it.content as GoodsDetails?)?.result ?: throw KResultException(it.code, it.message)
                }
            })
            .subscribe(object :Consumer<GoodsDetails.ResultBean> {
                override fun accept(bean: GoodsDetails.ResultBean) {
                    (view as ExBaseView?)?.hideLoadingProgress()
                    // Progress is hidden here and again in the error consumer, so it is cleared
                    // however the request ends.
                    view?.showCombProductConfirmDialog(info, bean)
                }
            },
            object :Consumer<Throwable> {
                override fun accept(e: Throwable) {
                    (view as ExBaseView?)?.showToast(e.message)
                    (view as ExBaseView?)?.hideLoadingProgress()
                }
            })
    }

}
