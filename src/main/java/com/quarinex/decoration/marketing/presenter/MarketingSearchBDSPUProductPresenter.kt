/*
 * Loads pages of products from UrlConstants.GOODS_LIST_URL using a query map of the page index,
 * optional keywords and a skuFlag of 2. It also fetches one product's details for the confirmation
 * dialog. Both requests use the shared MarketingApiService field and handleEverythingResult. A
 * missing list or result is then turned into a KResultException, so failures end in
 * getMyListFailed or in a toast.
 */
package com.quarinex.decoration.marketing.presenter

import app.marketing2.MarketingApiService
import app.service.ServiceLocator
import android.text.TextUtils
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

class MarketingSearchBDSPUProductPresenter : BSBasePresenterImpl<MarketingSearchBDSPUProductContract.View?>(),
    MarketingSearchBDSPUProductContract.Presenter {
    /**
     * Obtained once per instance; both request methods share it.
     */
    val marketingApi: MarketingApiService = ServiceLocator.getService(MarketingApiService::class.java)

    override fun loadPage(pageIndex: Int, showLoading: Boolean) {
        val keyWords = view?.getKeyWords()
        val map = HashMap<String,Any>()
        // The page index goes out as a string, so 2 becomes "2", while skuFlag below is sent as
        // the Int 2; this mix is why the map holds Any values.
        map.put("pageIndex",pageIndex.toString())
        // isEmpty is true for null too, so keyWords is added only when it is non-empty and the !!
        // cannot fail; otherwise the key is left out of the request.
        if (!TextUtils.isEmpty(keyWords)) {
            map.put("keyWords",keyWords!!)
        }
        map.put("skuFlag",2)
        marketingApi.getProductList(UrlConstants.GOODS_LIST_URL, map)
            .compose(handleEverythingResult<BaseAppEntity<ProductListResponse>>(showLoading))
            // A response without a product list is reported as an error
            .filter(object : Predicate<BaseAppEntity<*>> {
                @Throws(KResultException::class)
                override fun test(response: BaseAppEntity<*>): Boolean {
                    // The safe calls let a null content, result or list all count as missing, and
                    // each becomes a KResultException with the response's code and message.
                    if ((response.content as ProductListResponse?)?.result?.list == null)
                        throw KResultException(response.code, response.message)
                    return true
                }
            })
            .subscribe(object : Consumer<BaseAppEntity<*>> {
                override fun accept(entity: BaseAppEntity<*>) {
                    // Reached only after the filter has accepted the response, so the list passed
                    // to the view is non-null.
                    view?.getMyListSuccess((entity.content as ProductListResponse).result.list)
                }
            })
            { e ->
                view?.getMyListFailed(e.message)
            }
    }

    fun queryGoodsDetails(info: ProductInfo) {
        // Details are looked up by the product's skuId, and the same info object is handed back to
        // the dialog together with the fetched details.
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
                    view?.showCombProductConfirmDialog(info, bean)
                }
            }
            , object :Consumer<Throwable> {
                override fun accept(t: Throwable) {
                    (view as ExBaseView?)?.showToast(t.message)
                    (view as ExBaseView?)?.hideLoadingProgress()
                }
            }
            )
    }
}
