/*
 * Holds the state of the product edit screen, such as the product LiveData that the request
 * changes and posts, the launch parameter and permission flags, and registers that request.
 */
package com.daldenia.app.pda.check.refund.ui.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.pda.check.refund.ui.mvvm.request.PdaCheckRefundProductEditRequest
import com.daldenia.app.pda.check.ui.activity.PdaCheckRefundProductEditActivity
import com.daldenia.app.pda.model.PdaProduct

class PdaCheckRefundProductEditViewModel: JPBaseViewModel() {

    var parameter: PdaCheckRefundProductEditActivity.ProductEditParameter? = null

    val product: MutableLiveData<PdaProduct> = MutableLiveData()

    /**
     * The request is built with this view model, so it reads and posts this same product.
     */
    val request = PdaCheckRefundProductEditRequest(this)

    /**
     * refreshEditPriceEnable overwrites this flag.
     */
    var isEditPriceEnable = true

    var isLookPriceAble = true

    var isContractManagerAble =true

    override fun getRequests(): List<JPBaseRequest>? = listOf(request)
}
