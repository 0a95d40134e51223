/*
 * Builds a query map from the page number and the view's keywords and requests it from
 * UrlConstants.MAIN_SUB_SKU_URL. The result passes through handleEverythingResult and a null-list
 * check, then the list or the error message goes to the view. This presenter has no details
 * request, so nothing here calls the view's dialog method.
 */
package com.quarinex.decoration.marketing.presenter

import app.marketing2.MarketingApiService
import app.service.ServiceLocator
import android.text.TextUtils
import com.quarinex.basic.network.exception.KResultException
import com.quarinex.common.base.BSBasePresenterImpl
import com.quarinex.common.model.BaseAppEntity
import com.quarinex.decoration.editer.model.ProductListResponse
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import url.UrlConstants

class MarketingSearchBDAssociatedProductPresenter : BSBasePresenterImpl<MarketingSearchBDAssociatedProductContract.View?>(),
    MarketingSearchBDAssociatedProductContract.Presenter {
    val marketingApi: MarketingApiService = ServiceLocator.getService(MarketingApiService::class.java)

    override fun loadPage(pageIndex: Int, showLoading: Boolean) {
        val keyWords = view?.getKeyWords()
        val map = HashMap<String,Any>()
        // The page goes out as a string under pageNumber, so page 3 becomes "3".
        map.put("pageNumber", pageIndex.toString())
        // isEmpty is true for null as well, so bindName is added only for non-empty keywords,
        // which is what lets the !! below hold; otherwise the parameter is omitted from the
        // request.
        if (!TextUtils.isEmpty(keyWords)) {
            map.put("bindName", keyWords!!)
        }
        marketingApi.getProductList(UrlConstants.MAIN_SUB_SKU_URL, map)
            .compose(handleEverythingResult<BaseAppEntity<ProductListResponse>>(showLoading))
            // A response without a product list is reported as an error
            .filter(object : Predicate<BaseAppEntity<*>> {
                @Throws(KResultException::class)
                override fun test(response: BaseAppEntity<*>): Boolean {
                    if ((response.content as ProductListResponse).result.list == null)
                        throw KResultException(response.code, response.message)
                    return true
                }
            })
            .subscribe(object : Consumer<BaseAppEntity<*>> {
                override fun accept(entity: BaseAppEntity<*>) {
                    // Reached only after the filter accepted a non-null list.
                    view?.getMyListSuccess((entity.content as ProductListResponse).result.list)
                }
            })
            { e ->
                view?.getMyListFailed(e.message)
            }
    }

}
