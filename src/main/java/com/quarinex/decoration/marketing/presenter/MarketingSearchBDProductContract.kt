/*
 * Pairs a presenter that loads pages and can look up by barcode with a view that supplies
 * keywords, receives an untyped list or an error message, and shows a product dialog.
 */
package com.quarinex.decoration.marketing.presenter

import com.quarinex.common.base.BSBaseView
import com.quarinex.decoration.editer.model.ProductInfo
import com.quarinex.decoration.marketing.model.GoodsDetails
import io.reactivex.Observable

interface MarketingSearchBDProductContract {

    interface Presenter {
        fun loadPage(pageIndex: Int, showLoading: Boolean)
        /**
         * Returns the Observable to the caller rather than delivering to the view, and may return
         * null.
         */
        fun loadByBarcode(barcode: String?, showLoading: Boolean): Observable<List<Any>>?
    }

    interface View : BSBaseView {
        fun getMyListFailed(msg: String?)
        fun getMyListSuccess(list: List<Any>?)
        fun getKeyWords(): String?
        fun showCombProductConfirmDialog(info: ProductInfo?, resultBean: GoodsDetails.ResultBean?)
    }
}
