/*
 * Implements the list's page request listener with empty bodies, so refresh and load-more requests
 * do nothing.
 */
package com.daldenia.app.pick.ui.fragment

import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView

class NoopPagingListener: AbsBBSRecyclerView.BbsRequestListener{
    override fun sendRequestData(forceRefresh: Boolean, nextPageIndex: Int) {
    }

    override fun sendRequestLoadMoreData(nextPageIndex: Int) {
    }
}
