/*
 * Adds automatic paging to a list screen. Pull-to-refresh loads the first page through
 * refreshCallback. A scroll listener asks for the next page through moreCallback once the list
 * stops with its end in view, more pages remain and no load is running. Both callbacks record the
 * page numbers they receive, replace or append the adapter rows, reset the error view and call
 * stopRefresh, which clears loadingMore so a later load can start. The listener is attached in
 * initView and detached in onDestroy, and loadMore relies on createCallback having built
 * moreCallback.
 */
package com.quarinex.component.base;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.function.net.KidException;

import java.util.List;

import paging.PageCallback;

/**
 * 滑动到底部时自动加载更多的刷新列表页面
 **/
@Deprecated
public abstract class RefreshListActivity<T> extends ItemListActivity<T> {

    /**
     * 是否正在加载更多
     */
    public boolean loadingMore;


    /**
     * 刷新请求回调类
     */
    public PageCallback<T> refreshCallback;
    /**
     * 请求分页数据回调
     */
    public PageCallback<T> moreCallback;

    /**
     * Only the idle state is handled, so at most one check runs after each fling or drag ends
     * rather than on every scrolled pixel.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if(isPageDestroyed()) return;
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    // This flag is the only guard against repeated page requests; it stays true
                    // until stopRefresh runs from either callback.
                    if(loadingMore) {
                        return;
                    }
                    if(!hasMorePages()){
                        return;
                    }

                    // The cast needs a LinearLayoutManager or a subclass; any other layout manager
                    // throws ClassCastException here.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int visibleItemCount = layoutManager.getChildCount();
                    int itemCount = layoutManager.getItemCount();
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    // With 20 items, first visible position 12 and 8 attached children, 12 + 8 =
                    // 20 >= 20, so the next page is requested.
                    if(visibleItemCount + firstVisibleItem >= itemCount) {
                        // The flag is set before the request so that another idle event during the
                        // load returns early.
                        loadingMore = true;
                        loadMore();
                    }
                    break;

                default:
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    @Override
    public void stopRefresh() {
        super.stopRefresh();
        loadingMore = false;
    }

    /**
     * Appends without clearing; a null or empty list adds nothing but still goes to updateFooter,
     * then the whole list is redrawn.
     */
    public final void appendItems2(List<T> items) {
        if (isPageDestroyed()) {
            return;
        }
        ItemAdapter<T> adapter = getAdapter();
        if (adapter == null) {
            return;
        }

        if (items != null && !items.isEmpty()) {
            adapter.addItems(items);
        }
        updateFooter(items);

        adapter.notifyDataSetChanged();

    }

    /**
     * The adapter is cleared even when items is null or empty, so a refresh that returns nothing
     * leaves an empty list.
     */
    public final void replaceItems(List<T> items) {
        if (isPageDestroyed()) {
            return;
        }
        ItemAdapter<T> adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        adapter.clear();
        if (items != null && !items.isEmpty()) {
            adapter.addItems(items);
        }
        updateFooter(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        super.initView();
        getRecyclerView().addOnScrollListener(scrollListener);
    }

    @Override
    public void createCallback() {
        super.createCallback();
        refreshCallback = new PageCallback<T>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int currentPage, int totalPage, List<T> items) {
                if(isPageDestroyed()) return;
                // The page numbers are stored before the rows change; loadMore builds its next
                // request from currentPage.
                RefreshListActivity.this.currentPage = currentPage;
                RefreshListActivity.this.totalPages = totalPage;
                replaceItems(items);

                showErrorView(false);

                stopRefresh();
            }

            @Override
            public void onFail(KidException ex) {
                if(isPageDestroyed()) return;
                // On failure the rows already shown are kept, and the error view is shown only
                // when the exception reports a network error.
                showErrorView(ex.isNetError());
                stopRefresh();
            }
        };

        moreCallback = new PageCallback<T>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int currentPage, int totalPage, List<T> items) {
                if(isPageDestroyed()) return;
                RefreshListActivity.this.currentPage = currentPage;
                RefreshListActivity.this.totalPages = totalPage;
                appendItems2(items);

                showErrorView(false);

                stopRefresh();
            }

            @Override
            public void onFail(KidException ex) {
                if(isPageDestroyed()) return;
                showErrorView(ex.isNetError());
                stopRefresh();
            }
        };
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public boolean isScrollBarEnabled() {
        return true;
    }

    public final void loadMore() {
        // With currentPage 3 this requests page 4, and the result arrives in moreCallback.
        loadPage(currentPage + 1, moreCallback);
    }

    @Override
    public void onRefresh() {
        loadFirstPage(refreshCallback);
    }

    @Override
    public void onDestroy() {
        // The listener is nulled after removal, so a second onDestroy does not touch the
        // RecyclerView again.
        if (scrollListener != null) {
            getRecyclerView().removeOnScrollListener(scrollListener);
            scrollListener = null;
        }
        super.onDestroy();
    }
}
