/*
 * Binds the shared list base class to a SmartRefreshLayout, found by either of two ids. The
 * layout's refresh callback is routed into the base class's handleRefresh. startRefreshing only
 * notifies the state listener. stopRefreshing ends both the refresh and the load-more animations
 * before notifying it.
 */
package com.daldenia.component.ui.view.bbsview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.quarinex.component.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class BBSRecyclerView2<T> extends AbsBBSRecyclerView<SmartRefreshLayout,T> implements OnRefreshListener {
    public BBSRecyclerView2(Context context) {
        this(context, null);
    }

    @Override
    public void startRefreshing() {
        // Unlike the swipe variant, no spinner is started here, so a programmatic refresh shows no
        // indicator on the layout.
        if (refreshStateListener != null) {
            refreshStateListener.onStartRefreshing();
        }
    }

    @Override
    public void stopRefreshing() {
        if(refreshView!=null) {
            // Load-more is also finished so the layout leaves both states, even though initViews
            // turns load-more off.
            refreshView.finishRefresh();
            refreshView.finishLoadMore();
        }
        if (refreshStateListener != null) {
            refreshStateListener.onStopRefreshing();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_refresh_list_view_2;
    }

    public BBSRecyclerView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BBSRecyclerView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews() {
        // Falls back to the swipe_refresh_layout id when the layout has no srl_layout
        refreshView = findViewById(R.id.srl_layout);
        if (refreshView == null) {
            refreshView = findViewById(R.id.swipe_refresh_layout);
        }
        if(null!=refreshView) {
           // With load-more disabled, a pull-up does nothing on this layout, and only a pull-down
           // reaches onRefresh.
           refreshView.setEnableLoadMore(false);
           refreshView.setOnRefreshListener(this);
        }
    }

    public void onRefresh() {
        // Reuses the layout callback, so both entry points end in handleRefresh. A null
        // refreshView passes through the cast as null.
        onRefresh((RefreshLayout) refreshView);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        handleRefresh((SmartRefreshLayout) refreshLayout);
    }
}
