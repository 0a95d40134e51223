/*
 * Declares what the shared refresh and paging logic needs from a list view: stopping refresh, the
 * has-more flag, current, initial and page-size values, the adapter, empty layout, listeners,
 * load-more parameters and a numeric state setter.
 */
package com.daldenia.component.ui.view.bbsview;

import android.content.Context;

import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.daldenia.component.ui.view.EmptyLayout;

import bbs.BbsExecuteListener;
import bbs.LoadMoreParams;

public interface BBSViewContract<T> {
    void stopRefreshing();

    boolean hasMore();

    Context getAppContext();

    BbsExecuteListener getBbsExecuteListener();

    AbsBBSRecyclerView.BbsRequestListener getBbsRequestListener();

    int getCurrentPage();

    EmptyLayout getEmptyLayout();

    int getInitPage();

    KWRecyclerLoadMoreAdapter<T> getKWRecyclerLoadMoreAdapter();

    LoadMoreParams getLoadMoreParams();

    int getPageSize();

    void setCurrentPage(int mPage);

    void setState(int i);
}
