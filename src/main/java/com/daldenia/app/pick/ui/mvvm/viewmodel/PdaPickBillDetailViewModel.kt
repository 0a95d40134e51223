/*
 * Detail view model for a pick bill that builds one PdaPickBillDetailRequest bound to itself,
 * reports it as its only request and takes the page scene from it.
 */
package com.daldenia.app.pick.ui.mvvm.viewmodel

import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.daldenia.app.pick.ui.mvvm.request.PdaPickBillDetailRequest

/**
 * pda拣货单详情
 */
class PdaPickBillDetailViewModel : PdaPickBaseBillDetailViewModel() {

    val request = PdaPickBillDetailRequest(this)

    override fun getRequests(): List<JPBaseRequest>? {
        return listOf(request)
    }

    override fun getPageScene(): Int {
        return request.getPageScene()
    }
}
