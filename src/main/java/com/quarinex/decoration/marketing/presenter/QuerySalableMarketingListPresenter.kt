/*
 * Requests one page of salable marketing items from UrlConstants.SALABLE_MARKETING_URL with the
 * view's keywords. The data list or the error message is then passed to the view. Unlike the
 * product presenters, it reads a BaseDataEntity6 and checks its data field rather than content.
 */
package com.quarinex.decoration.marketing.presenter

import app.marketing2.MarketingApiService
import app.service.ServiceLocator
import com.quarinex.basic.network.exception.KResultException
import com.quarinex.common.base.BSBasePresenterImpl
import com.quarinex.common.model.BaseDataEntity6
import com.quarinex.decoration.marketing.model.SalableMarketingListItem
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import url.UrlConstants

class QuerySalableMarketingListPresenter : BSBasePresenterImpl<QuerySalableMarketingListContract.View>(),
    QuerySalableMarketingListContract.Presenter {

    val marketingApi: MarketingApiService = ServiceLocator.getService(MarketingApiService::class.java)

    override fun loadPage(pageIndex: Int, showLoading: Boolean) {
        // Null when no view is attached, and passed through unchanged; unlike the map-based
        // presenters, empty keywords are still sent.
        val keyWords = view?.getKeyWords()
        marketingApi.getSalableMarketingList(
            UrlConstants.SALABLE_MARKETING_URL,
            pageIndex.toString(),
            "20",
            keyWords
        )
            .compose(handleEverythingResult<BaseDataEntity6<List<SalableMarketingListItem>>>(showLoading))
            // A response without data is reported as an error
            .filter(object :Predicate<BaseDataEntity6<*>> {
                @Throws(KResultException::class)
                override fun test(response: BaseDataEntity6<*>): Boolean {
                    if (response.data == null)
                        // The exception carries the response's code and message, so the view's
                        // failure callback shows the server's message.
                        throw KResultException(response.code, response.message)
                    return true
                }
            })
            .subscribe(object :Consumer<BaseDataEntity6<*>> {
                override fun accept(t: BaseDataEntity6<*>) {
                    // Data is non-null here because of the filter, and it is handed to the view as
                    // the item list.
                    view?.getMyListSuccess(t.data as List<SalableMarketingListItem> ?)
                }
            }
            , object :Consumer<Throwable> {
                override fun accept(t: Throwable) {
                    // Errors from the request, from handleEverythingResult or from the filter
                    // above all arrive here.
                    view?.getMyListFailed(t.message)
                }
            }
            )
    }

}
