package com.quarinex.common.base.refresh;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.component.view.titlebar.TitleBarLayout;

import app.callback2.ResultCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Contract between a refreshable, paged list screen and its presenter.
 */
public interface BaseRecyclerRefreshContact {

    interface View extends BSBaseView {

        RecyclerView.Adapter createRecyclerAdapter();

        RecyclerView.Adapter getRecyclerAdapter();

        RecyclerView getRecyclerView();

        TitleBarLayout getTitleBarLayout();

        void setCustomTitleLayout(android.view.View titleView);

        RefreshLayout getRefreshLayout();

        void setEnableRefresh(boolean isEnable);

        void setEnableLoadMore(boolean isEnable);

        void setEnableStateLayout(boolean isEnable);

        StateLayout getStateLayout();
    }

    interface RefreshPresenterContact<Model> {

        int getFirstPageIndex();

        boolean isEnableLoadMore();

        boolean isEnableRefresh();

        boolean isEnableStateLayout();

        /**
         * A custom view for the empty state; null shows the state layout's own.
         */
        android.view.View getEmptyView();

        void onRefresh();

        void onLoadMore();

        void onRefresh(ResultCallback<Model> resultCallback);

        void onLoadMore(ResultCallback<Model> resultCallback);
    }

    interface Presenter<Model> extends RefreshPresenterContact<Model> {
    }
}
