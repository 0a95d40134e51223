package com.quarinex.common.base.refresh;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.common.R;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.component.view.titlebar.TitleBarLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Base of the list fragments: a title, a refresh layout around a RecyclerView and a state layout.
 * The presenter loads pages into the adapter that createRecyclerAdapter makes.
 */
public abstract class BaseRecyclerRefreshFragment<V extends BaseRecyclerRefreshContact.View, P extends BaseRecyclerRefreshPresenter<V, Model>, Model> extends BSBaseFragment<V, P> implements BaseRecyclerRefreshContact.View, OnRefreshListener {

    public RecyclerView recyclerView;
    public RecyclerView.Adapter recyclerAdapter;
    public TitleBarLayout titleBarLayout;
    public LinearLayout titleContentLayout;
    public RefreshLayout refreshLayout;
    public StateLayout stateLayout;

    @Override
    public int getLayoutId() {
        return R.layout.common_fragment_recyclerview;
    }

    @Override
    public void onViewCreated(android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleContentLayout = (LinearLayout) findViewById(R.id.ll_title_content);
        titleBarLayout = (TitleBarLayout) findViewById(R.id.tbl_title);
        recyclerView = (RecyclerView) findViewById(R.id.rv_content);
        refreshLayout = (RefreshLayout) findViewById(R.id.srl_layout);
        stateLayout = (StateLayout) findViewById(R.id.st_state_layout);
        recyclerView.setLayoutManager(getLayoutManger());
        setRecyclerAdapter(createRecyclerAdapter());
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(layout -> mPresenter.onLoadMore());
    }

    /**
     * The list's layout manager: a vertical list unless a page lays its items out otherwise.
     */
    public RecyclerView.LayoutManager getLayoutManger() {
        return new LinearLayoutManager(getContext());
    }

    public void setRecyclerAdapter(RecyclerView.Adapter adapter) {
        recyclerAdapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    @Override
    public RecyclerView.Adapter getRecyclerAdapter() {
        return recyclerAdapter;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public RecyclerView getRvContent() {
        return recyclerView;
    }

    @Override
    public TitleBarLayout getTitleBarLayout() {
        return titleBarLayout;
    }

    @Override
    public void setCustomTitleLayout(android.view.View titleView) {
        if (titleView == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) titleView.getParent();
        if (parent != null) {
            parent.removeView(titleView);
        }
        titleBarLayout.setVisibility(android.view.View.GONE);
        titleContentLayout.addView(titleView);
    }

    @Override
    public RefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public StateLayout getStateLayout() {
        return stateLayout;
    }

    @Override
    public void setEnableRefresh(boolean isEnable) {
        refreshLayout.setEnableRefresh(isEnable);
    }

    @Override
    public void setEnableLoadMore(boolean isEnable) {
        refreshLayout.setEnableLoadMore(isEnable);
    }

    @Override
    public void setEnableStateLayout(boolean isEnable) {
        stateLayout.setEnableStateLayout(isEnable);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.onRefresh();
    }
}
