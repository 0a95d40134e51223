/*
 * List view model for pick bills that registers one PdaPickBillListRequest, built with this view
 * model, as its only request.
 */
package com.daldenia.app.pick.ui.mvvm.viewmodel

import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.daldenia.app.pick.ui.mvvm.request.PdaPickBillListRequest

/**
 * pda拣货单列表
 */
class PdaPickBillListViewModel : PdaPickBaseBillListViewModel() {

    val request = PdaPickBillListRequest(this)

    override fun getRequests(): List<JPBaseRequest>? {
        return listOf(request)
    }

}
