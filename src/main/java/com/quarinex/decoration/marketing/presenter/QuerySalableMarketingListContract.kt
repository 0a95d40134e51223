/*
 * Pairs a presenter that loads a page of salable marketing items with a view that supplies
 * keywords and receives the list or an error message.
 */
package com.quarinex.decoration.marketing.presenter

import com.quarinex.common.base.BSBaseView
import com.quarinex.decoration.marketing.model.SalableMarketingListItem

interface QuerySalableMarketingListContract {

    interface Presenter {
        fun loadPage(pageIndex: Int, showLoading: Boolean)
    }

    interface View : BSBaseView {
        fun getMyListFailed(msg: String?)
        fun getMyListSuccess(list: List<SalableMarketingListItem>?)
        fun getKeyWords() : String?
    }
}
