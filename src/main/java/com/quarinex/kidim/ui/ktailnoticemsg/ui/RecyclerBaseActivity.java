/*
 * A base activity for a swipe-to-refresh, paged RecyclerView list. initView finds the refresh
 * layout, the list and the EmptyLayout, and installs the subclass's adapter. bindData starts the
 * first load, while onRefresh and the scroll listener move pageIndex and mState before calling
 * loadData or loadMore. Subclasses implement those load methods and must end each load with
 * renderData or handleLoadFailure followed by finishLoading. mState keeps refresh and load-more
 * from overlapping, and finishLoading returns it to idle.
 */
package com.quarinex.kidim.ui.ktailnoticemsg.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarinex.component.base.KidCheckLoginActivity;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.daldenia.component.ui.view.EmptyLayout;
import com.daldenia.im.R;

import scroll.ScrollPositions;
import ui.ToastUtils2;
import com.quarinex.component.base.RespModel;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerBaseActivity<T> extends KidCheckLoginActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * renderData compares each page against getPageSize: a page shorter than this sets adapter
     * state 3 instead of 1. For example, 7 rows with the default of 10 gives state 3.
     */
    public static final int PAGE_SIZE = 10;

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public KWRecyclerLoadMoreAdapter<T> adapter;
    public TitleBar titleBar;
    public EmptyLayout emptyLayout;
    // 0: idle, 1: refreshing, 2: loading more
    public int mState = 0;
    /**
     * A zero-based page number; while it is 0, the next renderData replaces the list. The scroll
     * listener increments it before loadMore, and renderData or handleLoadFailure step it back
     * when that page is empty or fails.
     */
    public int pageIndex = 0;
    public RespModel response;

    public abstract KWRecyclerLoadMoreAdapter<T> createAdapter();

    public int getPageSize() {
        return PAGE_SIZE;
    }

    public long getCacheDuration() {
        return 12 * 60 * 60L;
    }

    public void setTitleBarText(int id, String title) {
        initTitleBar(id);
        if (titleBar != null) {
            titleBar.setTitleText(title);
        }
    }

    public void setTitleBarResTitle(int id, int title) {
        initTitleBar(id);
        if (titleBar != null) {
            if (title > 0) {
                titleBar.setTitleText(title);
            }
        }
    }

    /**
     * Looks the TitleBar up only once: later calls keep the first view found, and a non-positive
     * id leaves titleBar null. The back listener routes the bar's back action to onBackPressed.
     */
    public final void initTitleBar(int titleId) {
        if (titleBar == null && titleId > 0) {
            titleBar = (TitleBar) findViewById(titleId);
            titleBar.setOnBackListener(new TitleBar.OnBackListener() {
                @Override
                public void onBack() {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Finds the TitleBar the same way as initTitleBar, but attaches no back listener; isOnlyBack
     * is not read.
     */
    public final void findTitleBar(int id, boolean isOnlyBack) {
        if (titleBar == null && id > 0) {
            titleBar = (TitleBar) findViewById(id);
        }
    }

    public void ensureTitleBar(int id, boolean isOnlyBack) {
        findTitleBar(id, isOnlyBack);
    }

    /**
     * Passes title 0, which setTitleBarResTitle skips, so this only locates the bar and wires back
     * navigation.
     */
    public void showTitleBar(int titleId) {
       setTitleBarResTitle(titleId, 0);
    }


    public boolean isEmptyViewEnabled() {
        return true;
    }

    public boolean isLoadMoreEnabled() {
        return true;
    }


    public void stopRefresh() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    public void startRefresh() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void bindData(Bundle savedInstanceState) {
        // The initial load shows EmptyLayout type 2 and leaves mState at 0, unlike
        // requestDataWithLoading, so a pull-to-refresh is not blocked while it runs.
        if (shouldLoadOnBind()) {
            emptyLayout.setErrorType(2);
            mState = 0;
            requestData(false);
        } else {
            emptyLayout.setErrorType(4);
        }
    }

    @Override
    public void initView(View topView) {

        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        emptyLayout = findViewById(R.id.error_layout);
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setColorSchemeResources(R.color.kidim_FF397E);
        }

        // Tapping the empty or error view restarts loading from the first page.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestDataWithLoading();
            }
        });

        recyclerView.addOnScrollListener(mOnScrollListener);
        recyclerView.setLayoutManager(createLayoutManager());
        // Returning true lets the animator reuse the same ViewHolder for change animations,
        // instead of creating a second holder to cross-fade with.
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
                return true;
            }
        };
        recyclerView.setItemAnimator(itemAnimator);
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * When the empty view is enabled, a first-page failure sets EmptyLayout type 1. A later-page
     * failure steps pageIndex back, so the next scroll asks for the same page again, and sets the
     * adapter to state 4, which the scroll listener accepts for retrying.
     */
    public void handleLoadFailure(String error) {
        if (!isEmptyViewEnabled()) {
            emptyLayout.setErrorType(4);
        } else {
            if (pageIndex == 0) {
                emptyLayout.setErrorType(1);
            } else {
                pageIndex--;
                emptyLayout.setErrorType(4);
                adapter.setState(4);
                adapter.notifyDataSetChanged();
            }
        }
    }


    public void renderData(final List<T> data) {
        // A null result is treated as an empty page. If response is set and reports failure, its
        // message is toasted, but the rows are still rendered.
        List<T> items = data == null ? new ArrayList<T>() : data;
        if (response != null && !response.success()) {
            ToastUtils2.show(mContext,response.getMessage());
        }
        emptyLayout.setErrorType(4);
        // Only a first-page result, from the initial load or a refresh, clears the adapter; later
        // pages are appended.
        if (pageIndex == 0) {
            adapter.clear(false);
        }

        int dataSize = adapter.getDataSize();
        int headerViewCount = adapter.getHeaderViewCount();
        int itemSize = items.size();

        adapter.addData(items, false);
        // An empty later page steps pageIndex back so that the offset is not skipped; for example,
        // pageIndex 3 returning nothing goes back to 2.
        if (items.size() == 0 && pageIndex > 0) {
            pageIndex--;
        }
        final int state;
        // The state is 2 when the adapter holds no rows at all, 3 when this page was empty or
        // shorter than getPageSize, and otherwise 1. The scroll listener only starts loadMore in
        // state 1 or 4.
        if (adapter.getDataSize() == 0) {
            state = 2;
        } else if (items.size() == 0 || items.size() < getPageSize()) {
            state = 3;
        } else {
            state = 1;
        }
        adapter.setState(state);
        adapter.notifyDataSetChanged();

        // With no rows at all, EmptyLayout type 3 replaces the type 4 set above.
        if (adapter.getDataSize() == 0 && isEmptyViewEnabled()) {
            emptyLayout.setErrorType(3);
        }
    }

    public void onPostLoad() {

    }

    /**
     * Subclasses call this after every success or failure. Without it, mState stays busy, and both
     * refresh and load-more stay blocked.
     */
    public void finishLoading() {
        stopRefresh();
        mState = 0;
    }

    @Override
    public void onRefresh() {
        // A second refresh is ignored while one is pending. A pending load-more also blocks it.
        if (mState == 1) {
            return;
        }
        if (mState == 2) {
            stopRefresh();
            return;
        }

        // Scrolls to the top and resets pageIndex, so renderData clears the old rows when the
        // first page arrives.
        recyclerView.scrollToPosition(0);
        startRefresh();

        pageIndex = 0;
        mState = 1;
        requestData(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // shouldRefreshOnResume is final and returns false, so resuming never starts a refresh
        // here.
        if(shouldRefreshOnResume()) {
            onRefresh();
        }
    }

    public final boolean shouldRefreshOnResume() {
        return false;
    }

    /**
     * isRefresh is not read; every request goes to loadData, which subclasses override.
     */
    public void requestData(boolean isRefresh) {
        loadData();
    }

    public void loadData(){
    }

    public void loadMore(){

    }

    /**
     * Does nothing before initView has found emptyLayout, and ignores taps while a refresh is
     * pending; a pending load-more is not checked here.
     */
    public void requestDataWithLoading() {
        if (emptyLayout != null) {
            if (mState == 1) {
                return;
            }

            pageIndex = 0;
            mState = 1;
            emptyLayout.setErrorType(2);

            requestData(false);
        }
    }

    public boolean shouldLoadOnBind() {
        return true;
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }



    public RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Runs on every scroll state change, not only when scrolling stops. Nothing happens
            // for an empty adapter or when the adapter reports no need to load more.
            if (adapter != null && adapter.getItemCount() != 0 && adapter.needLoadMore()) {

                if (mState == 1 || mState == 2) {

                    return;
                }


                boolean canLoadMore = false;
                // An exception while reading positions is caught and leaves canLoadMore false, so
                // no load starts on that event.
                try {
                    int lastVisibleItemPosition = ScrollPositions.findLastVisiblePosition(recyclerView);

                    // With a footer, loading starts once the footer is the last visible item.
                    // Without one, it preloads when the last visible position is one of the final
                    // two: with 20 items, loading starts once position 18 or 19 shows, and lists
                    // of fewer than 3 items never load more.
                    if (adapter.hasFooterView()) {
                        canLoadMore = recyclerView.getChildAdapterPosition(adapter.getFooterView()) == lastVisibleItemPosition;
                    } else {
                        canLoadMore = adapter.getItemCount() - 3 >= 0 && lastVisibleItemPosition > (adapter.getItemCount() - 3);//pre load three item
                    }
                } catch (Exception e) {
                }

                if (mState == 0 && canLoadMore &&
                        (adapter.getState() == 1
                                || adapter.getState() == 4)) {
                    // pageIndex is incremented before loadMore so that subclasses compute the
                    // offset from the new page. mState 2 blocks further scroll triggers and
                    // refreshes until finishLoading runs.
                    pageIndex++;
                    mState = 2;

                    loadMore();
                    adapter.setFooterViewLoading();

                }
            }
        }
    };
}
