/*
 * Wires a single PdaPickSendProductRequest, built with this view model as its owner, into the
 * bill-detail base class.
 */
package com.daldenia.app.pick.ui.mvvm.viewmodel

import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.daldenia.app.pick.ui.mvvm.request.PdaPickSendProductRequest

class PdaPickSendProductViewModel : PdaPickBaseBillDetailViewModel() {

    val request = PdaPickSendProductRequest(this)

    /**
     * The page scene is delegated, so it always matches the request's scene.
     */
    override fun getPageScene(): Int = request.getPageScene()

    override fun getRequests(): List<JPBaseRequest>? {
        return listOf(request)
    }
}
