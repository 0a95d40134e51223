/*
 * Pairs a presenter that loads a page of products with a view that supplies search keywords,
 * receives the list or an error message, and shows a confirmation dialog for a product with its
 * details.
 */
package com.quarinex.decoration.marketing.presenter

import com.quarinex.common.base.BSBaseView
import com.quarinex.decoration.editer.model.ProductInfo
import com.quarinex.decoration.marketing.model.GoodsDetails

interface FenxiaoListContract {

    interface Presenter {
        fun loadPage(pageIndex: Int, showLoading: Boolean)
    }

    interface View : BSBaseView {
        fun getMyListFailed(msg: String?)
        fun getMyListSuccess(list: List<ProductInfo>?)
        fun getKeyWords() : String?
        fun showCombProductConfirmDialog(
            info: ProductInfo,
            resultBean: GoodsDetails.ResultBean
        )
    }
}
