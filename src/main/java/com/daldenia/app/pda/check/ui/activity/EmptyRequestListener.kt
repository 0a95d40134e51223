/*
 * Meets the list view's listener contract with bodies that ignore the refresh flag and page, so
 * pulling or scrolling never loads anything.
 */
package com.daldenia.app.pda.check.ui.activity

import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView

/**
 * 不发起任何请求的空监听
 */
class EmptyRequestListener : AbsBBSRecyclerView.BbsRequestListener {
    override fun sendRequestData(refresh: Boolean, page: Int) {
    }

    override fun sendRequestLoadMoreData(page: Int) {
    }

}
