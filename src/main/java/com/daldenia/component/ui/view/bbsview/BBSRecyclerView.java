/*
 * Binds the shared list base class to an AndroidX SwipeRefreshLayout that is looked up by id under
 * this view. A user's pull-down goes through onRefresh into the base class's handleRefresh.
 * startRefreshing and stopRefreshing show or hide the spinner and then notify the optional state
 * listener.
 */
package com.daldenia.component.ui.view.bbsview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarinex.component.R;

public class BBSRecyclerView<T> extends AbsBBSRecyclerView<SwipeRefreshLayout,T> implements SwipeRefreshLayout.OnRefreshListener {
    public BBSRecyclerView(Context context) {
        this(context, null);
    }

    @Override
    public void startRefreshing() {
        // When the layout has no swipe_refresh_layout, refreshView stays null and only the
        // listener is told.
        if (null != refreshView) {
            refreshView.setRefreshing(true);
        }
        if (refreshStateListener != null) {
            refreshStateListener.onStartRefreshing();
        }
    }

    @Override
    public void stopRefreshing() {
        if (null != refreshView) {
            refreshView.setRefreshing(false);
        }
        if (refreshStateListener != null) {
            refreshStateListener.onStopRefreshing();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_refresh_list_view;
    }

    public BBSRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BBSRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void initViews() {
        // If this id is absent, no pull gesture is wired and refreshView remains null.
        refreshView = findViewById(R.id.swipe_refresh_layout);
        if(null!=refreshView) {
            refreshView.setOnRefreshListener(this);
            refreshView.setColorSchemeResources(R.color.theme_refresh_color);
        }
    }

    @Override
    public void onRefresh() {
        // A user pull arrives here and goes to the shared handler, not directly to
        // startRefreshing.
        handleRefresh(refreshView);
    }
}
