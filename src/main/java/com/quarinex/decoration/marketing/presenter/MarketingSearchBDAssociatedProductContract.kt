/*
 * Pairs a presenter that loads a page of products with a view that supplies keywords, receives a
 * list whose entries may be null or an error message, and can show a product confirmation dialog.
 */
package com.quarinex.decoration.marketing.presenter

import com.quarinex.common.base.BSBaseView
import com.quarinex.decoration.editer.model.ProductInfo
import com.quarinex.decoration.marketing.model.GoodsDetails

interface MarketingSearchBDAssociatedProductContract {

    interface Presenter {
        fun loadPage(pageIndex: Int, showLoading: Boolean)
    }

    interface View : BSBaseView {
        fun getMyListFailed(msg: String?)
        fun getMyListSuccess(list: List<ProductInfo?>?)
        fun getKeyWords(): String?
        fun showCombProductConfirmDialog(
            info: ProductInfo?,
            resultBean: GoodsDetails.ResultBean?
        )
    }
}
