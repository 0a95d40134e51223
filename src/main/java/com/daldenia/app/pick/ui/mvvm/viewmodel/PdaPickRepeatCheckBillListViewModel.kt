/*
 * Repeat-check list view model that adds an actions field to the shared list state and registers
 * one PdaPickRepeatCheckBillListRequest as its only request.
 */
package com.daldenia.app.pick.ui.mvvm.viewmodel

import androidx.databinding.ObservableField
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.daldenia.app.pick.ui.mvvm.request.PdaPickRepeatCheckBillListRequest
import app.actionbar.ActionList

/**
 * PdaPickRepeatCheckBillListViewModel
 * 复检单列表
 */
class PdaPickRepeatCheckBillListViewModel : PdaPickBaseBillListViewModel() {

    /**
     * 动作列表
     */
    val actions = ObservableField<ActionList>()

    /**
     * actions is initialized before this line, so the field exists when the request is built,
     * though it holds no ActionList until one is set.
     */
    val request = PdaPickRepeatCheckBillListRequest(this)

    override fun getRequests(): List<JPBaseRequest>? {
        return listOf(request)
    }

}
