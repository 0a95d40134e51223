/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshLayout), which the
 * registry does not serve: the members the app calls on a refresh layout. Implemented by the
 * stand-in SmartRefreshLayout.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

public interface RefreshLayout {

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore();

    RefreshLayout setNoMoreData(boolean noMoreData);

    boolean autoRefresh();

    ViewGroup getLayout();

    RefreshLayout setEnableOverScrollDrag(boolean enabled);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setOnMultiPurposeListener(SimpleMultiPurposeListener listener);

    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout setScrollBoundaryDecider(ScrollBoundaryDecider decider);

    /** Loading more as the list reaches its end: the stand-in has no load-more gesture, so there is nothing to set. */
    default RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        return this;
    }
}
