/*
 * Adds pull-to-refresh and automatic next-page loading to a list fragment. A scroll listener
 * requests page mCurrentPage + 1 through mMoreCallback when the list settles past the threshold
 * from setPreLoad, more data remains and no load is pending; refresh requests go through
 * mRefreshCallback. Each callback first checks that the fragment is neither destroyed nor
 * detached, stores the page numbers, updates the adapter, then calls beforeLoadDone and loadDone,
 * which clears mLoadMore. Refreshes run only while the fragment is visible and prepared, and
 * subclasses can hook onRefreshStart, onRefreshDone and setPreLoad.
 */
package com.quarinex.component.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.function.net.KidException;

import java.util.List;

import paging.PageCallback;

/**
 * 自动加载更多的 刷新列表页面fragment
 **/
@Deprecated
public abstract class RefreshListFragment<T> extends ItemListFragment<T> {
    /**
     * 是否正在加载更多
     */
    private boolean mLoadMore;

    /**
     * 刷新请求回调类
     */
    private PageCallback<T> mRefreshCallback;
    /**
     * 请求分页数据回调
     */
    private PageCallback<T> mMoreCallback;

    /** 是否有更多数据，是则自动上拉加载更多 */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Scroll events can still arrive while the fragment is detaching, so they are ignored
            // once it is destroyed or no longer added.
            if (hasDestroyed() || !isAdded()) {
                return;
            }
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    if (mLoadMore) {
                        return;
                    }
                    if (!hasMore()) {
                        return;
                    }

                    // Unlike a hard cast, a layout manager that is not linear simply never
                    // triggers a load, and no exception is thrown.
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                        int visibleItemCount = manager.getChildCount();
                        int itemCount = manager.getItemCount();
                        int firstVisibleItem = manager.findFirstVisibleItemPosition();

                        // The default threshold equals itemCount, so loading waits for the last
                        // row; an override returning itemCount - 5 on 30 items starts once 25 rows
                        // are reached.
                        if (visibleItemCount + firstVisibleItem >= setPreLoad(itemCount)) {
                            mLoadMore = true;
                            loadMore();
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Appends the next page's rows; null or empty results still go to showFooterViewIfNeed.
     */
    private void onMoreSuccess(List<T> items) {
        if (hasDestroyed() || !isAdded()) {
            return;
        }
        ItemAdapter<T> adapter = getAdapter();
        if (adapter == null) {
            return;
        }

        if (items != null && !items.isEmpty()) {
            adapter.addItems(items);
        }
        showFooterViewIfNeed(items);
        adapter.notifyDataSetChanged();
    }

    private void onRefreshSuccess(List<T> items) {
        if (hasDestroyed() || !isAdded()) {
            return;
        }

        ItemAdapter<T> adapter = getAdapter();
        if (adapter == null) {
            return;
        }

        // The old count is read before clear, because afterwards it would be zero and the removal
        // range would be empty.
        int prevItemCount = adapter.getItemCount();
        if (prevItemCount > 0) {
            adapter.clear();
            adapter.notifyItemRangeRemoved(0, prevItemCount);
        }
        if (items != null && !items.isEmpty()) {
            adapter.addItems(items);
        }
        showFooterViewIfNeed(items);
        // With rows, only their range is announced; with none, a full redraw is used instead.
        if (items != null && !items.isEmpty()) {
            adapter.notifyItemRangeInserted(0, items.size());
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadDone() {
        super.loadDone();
        mLoadMore = false;
    }

    @Override
    public void onDestroy() {
        if (mOnScrollListener != null) {
            getRecyclerView().removeOnScrollListener(mOnScrollListener);
            mOnScrollListener = null;
        }
        super.onDestroy();
    }

    /**
     * 仅在可见且已准备好时刷新，首次加载交给父类处理
     */
    @Override
    public void onRefresh() {
        // mHasLoadOnce picks the path: after the first load, a refresh reuses mRefreshCallback;
        // before it, the parent class runs the first load.
        if (getUserVisibleHint() && mIsPrepared) {
            if (mHasLoadOnce) {
                getPageData(mRefreshCallback);
            } else {
                super.onRefresh();
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is attached once the view exists and is removed again in onDestroy.
        getRecyclerView().addOnScrollListener(mOnScrollListener);
    }


    @Override
    public void buildCallback() {
        super.buildCallback();
        // Success runs in a fixed order: store the pages, replace the rows, beforeLoadDone with no
        // error, loadDone, then the onRefreshDone hook.
        mRefreshCallback = new PageCallback<T>() {
            @Override
            public void onSuccess(int currentPage, int totalPage, List<T> items) {
                if (hasDestroyed() || !isAdded()) {
                    return;
                }
                mCurrentPage = currentPage;
                mTotalPage = totalPage;
                onRefreshSuccess(items);

                beforeLoadDone(false);

                loadDone();

                onRefreshDone();
            }


            @Override
            public void onFail(KidException ex) {
                if (hasDestroyed() || !isAdded()) {
                    return;
                }

                // A failed refresh keeps the current rows; only whether it was a network error is
                // passed on.
                beforeLoadDone(ex.isNetError());

                loadDone();

                onRefreshDone();
            }

            @Override
            public void onStart() {
                if (hasDestroyed() || !isAdded()) {
                    return;
                }
                onRefreshStart();
            }

        };

        mMoreCallback = new PageCallback<T>() {
            @Override
            public void onSuccess(int currentPage, int totalPage, List<T> items) {
                if (hasDestroyed() || !isAdded()) {
                    return;
                }
                mCurrentPage = currentPage;
                mTotalPage = totalPage;
                onMoreSuccess(items);
                beforeLoadDone(false);
                loadDone();
            }

            @Override
            public void onFail(KidException ex) {
                if (hasDestroyed() || !isAdded()) {
                    return;
                }
                // The flag is cleared before beforeLoadDone here, and loadDone clears it again.
                mLoadMore = false;
                beforeLoadDone(ex.isNetError());

                loadDone();
            }

            @Override
            public void onStart() {

            }
        };
    }

    private void loadMore() {
        // Requests the page after mCurrentPage; mCurrentPage is updated only when the callback
        // succeeds, so a failed page is asked for again on the next trigger.
        getPageData(mCurrentPage + 1, mMoreCallback);
    }

    public PageCallback<T> getRefreshCallback() {
        return mRefreshCallback;
    }

    @Override
    public boolean isRefreshEnable() {
        return true;
    }

    @Override
    public boolean isVerticalScrollBarEnabled() {
        return true;
    }

    /**
     * 子类覆写，刷新开始时回调
     */
    public void onRefreshStart() {
    }


    /**
     * 子类覆写，刷新完成时回调
     */
    public void onRefreshDone() {
    }


    /**
     * 根据总条目数决定何时开始加载更多
     *
     * @param totalItemCount 列表总条目数
     * @return 触发加载更多的阈值
     */
    public int setPreLoad(int totalItemCount) {
        return totalItemCount;
    }
}
