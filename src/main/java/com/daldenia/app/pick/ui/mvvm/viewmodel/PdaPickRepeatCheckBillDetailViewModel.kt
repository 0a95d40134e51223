/*
 * Detail view model for repeat-check bills that adds repeatCheckType to the shared detail state
 * and hands requests and the page scene to one PdaPickRepeatCheckBillDetailRequest.
 */
package com.daldenia.app.pick.ui.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.daldenia.app.pick.ui.mvvm.request.PdaPickRepeatCheckBillDetailRequest

/**
 * 复检单详情
 */
class PdaPickRepeatCheckBillDetailViewModel : PdaPickBaseBillDetailViewModel() {

    val repeatCheckType = MutableLiveData<Int>()

    /**
     * Declared after repeatCheckType, so that field already exists when the request is built with
     * this view model.
     */
    val request = PdaPickRepeatCheckBillDetailRequest(this)

    override fun getRequests(): List<JPBaseRequest>? {
        return listOf(request)
    }

    override fun getPageScene(): Int {
        return request.getPageScene()
    }

}
