package com.daldenia.component.ui.view.bbsview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldenia.component.ui.view.EmptyLayout;
import com.quarinex.component.R;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

import bbs.BbsExecuteListener;
import bbs.LoadMoreParams;

/**
 * A paged list: a refresh layout (V, given by the subclass's layout) around a RecyclerView, with an
 * empty layout over it. The page that owns it sets it up through the builder methods (adapter,
 * request listener, first page, refresh and load-more switches, empty text and picture...), then
 * build(). A refresh asks the request listener for the first page; the end of the list coming into
 * view asks for the next one. The page hands each answer back through getBbsExecuteListener(): the
 * items of the page (which replace the list for the first page and are appended after it), a
 * failure, and the end of the request.
 */
public abstract class AbsBBSRecyclerView<V extends View, T> extends FrameLayout implements BBSViewContract<T> {

    /** Who loads the pages: a refresh (the first page) and the next page. */
    public interface BbsRequestListener {
        void sendRequestData(boolean isRefresh, int page);

        default void sendRequestLoadMoreData(int page) {
            sendRequestData(false, page);
        }
    }

    public interface OnRequestListener extends BbsRequestListener {
    }

    public interface OnRequestDataListener extends BbsRequestListener {
    }

    /** Told when the list starts and stops refreshing. */
    public interface RefreshStateListener {
        void onStartRefreshing();

        void onStopRefreshing();
    }

    public V refreshView;
    public RecyclerView recyclerView;
    public EmptyLayout emptyLayout;
    public KWRecyclerLoadMoreAdapter<T> adapter;
    public BbsRequestListener requestListener;
    public RefreshStateListener refreshStateListener;

    public int initPage = 1;
    public int currentPage = 1;
    public int pageSize = 10;
    public int spanCount = 1;
    public boolean refreshEnabled = true;
    public boolean loadMoreEnabled = true;
    public boolean autoRefresh = true;
    public boolean emptyViewEnabled = true;
    public boolean showNoMore = true;
    public boolean dividerEnabled;
    public boolean hasMore = true;
    public boolean loading;
    /** The list asked for its next page: only the answer to that is appended. */
    private boolean loadingMore;
    /** A refresh asked while a next page was on its way: asked once that request ends. */
    private boolean refreshPending;

    private final LoadMoreParams loadMoreParams = new LoadMoreParams();

    private final BbsExecuteListener executeListener = new BbsExecuteListener() {
        @Override
        public void onSuccess(List<?> data) {
            onPageLoaded(data);
        }

        @Override
        public void onFail(String message) {
            onPageFailed();
        }

        @Override
        public void onFinish() {
            loading = false;
            if (refreshPending) {
                refreshPending = false;
                requestPage(true);
            } else {
                stopRefreshing();
            }
        }
    };

    /** Rows the page puts in the adapter itself (not through an answer) show: the loading layer over them comes down. */
    private final RecyclerView.AdapterDataObserver rowsObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (adapter != null && adapter.getDataSize() > 0 && emptyLayout.getErrorType() == EmptyLayout.NETWORK_LOADING) {
                emptyLayout.hide();
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }
    };

    public AbsBBSRecyclerView(Context context) {
        this(context, null);
    }

    public AbsBBSRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsBBSRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        // The list inside the inflated layout: this view itself may carry the same id in its screen's layout.
        for (int i = 0; i < getChildCount() && recyclerView == null; i++) {
            View found = getChildAt(i).findViewById(R.id.recycler_view);
            recyclerView = found instanceof RecyclerView ? (RecyclerView) found : null;
        }
        if (recyclerView == null) {
            recyclerView = new RecyclerView(context);
            addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        emptyLayout = new EmptyLayout(context);
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        addView(emptyLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyLayout.setOnLayoutClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                checkLoadMore(rv);
            }
        });
        initViews();
    }

    /** The layout holding the refresh view (and the RecyclerView, id recycler_view). */
    public abstract int getLayoutId();

    /** Finds the refresh view and listens to it. */
    public abstract void initViews();

    public abstract void startRefreshing();

    public abstract void stopRefreshing();

    /** Switches the refresh view's pull on or off. */
    public void setRefreshViewEnabled(boolean enabled) {
        if (refreshView != null) {
            refreshView.setEnabled(enabled);
        }
    }

    /** A pull on the refresh view (off with refreshEnabled), or a refresh the page asks for: the first page again. */
    public void handleRefresh(V view) {
        requestPage(true);
    }

    /** Asks for the first page, showing the refresh unless it is turned off (setRefreshEnable(false)). */
    public void refresh() {
        if (refreshEnabled) {
            startRefreshing();
        }
        requestPage(true);
    }

    public void autoRefresh() {
        refresh();
    }

    public void reload() {
        refresh();
    }

    public void refreshData() {
        refresh();
    }

    private void requestPage(boolean firstPage) {
        if (requestListener == null) {
            stopRefreshing();
            return;
        }
        if (firstPage && loading && loadingMore) {
            // A next page is still on its way: the first page is asked once that request ends.
            refreshPending = true;
            refreshOnAttach = false;
            return;
        }
        loading = true;
        loadingMore = !firstPage;
        if (firstPage) {
            // The first page is asked (the page may ask it before the list is on screen): no second ask on attach.
            refreshOnAttach = false;
            currentPage = initPage;
            hasMore = true;
            if (adapter != null && adapter.getDataSize() == 0 && emptyViewEnabled) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            }
            requestListener.sendRequestData(true, currentPage);
        } else {
            if (adapter != null) {
                adapter.setFooterViewLoading();
            }
            requestListener.sendRequestLoadMoreData(currentPage);
        }
    }

    /** Asks for the next page when the last item of the list is in view and more may follow. */
    public void checkLoadMore(RecyclerView list) {
        if (!loadMoreEnabled || loading || !hasMore || adapter == null || adapter.getDataSize() == 0) {
            return;
        }
        RecyclerView.LayoutManager manager = list.getLayoutManager();
        if (!(manager instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        RecyclerView.Adapter<?> listAdapter = list.getAdapter();
        if (listAdapter != null && last >= listAdapter.getItemCount() - 1) {
            requestPage(false);
        }
    }

    /** A scroll of the list this one is nested in: the next page when this list's end shows. */
    public void onParentScrollStateChanged(RecyclerView child) {
        checkLoadMore(child != null ? child : recyclerView);
    }

    @SuppressWarnings("unchecked")
    public void onPageLoaded(List<?> data) {
        List<T> items = (List<T>) data;
        // Any answer but the one to the list's own next-page request (the screen's own first load, a refresh, a
        // list that does not page) is the first page again.
        boolean firstPage = !loadingMore || !loadMoreEnabled;
        loadingMore = false;
        if (firstPage) {
            currentPage = initPage;
        }
        if (adapter != null) {
            if (firstPage) {
                // A copy, so that the next pages can be appended whatever list the page handed in.
                adapter.setData(items == null ? new ArrayList<T>() : new ArrayList<T>(items));
            } else if (items != null) {
                adapter.addData(items);
            }
        }
        int size = items == null ? 0 : items.size();
        hasMore = loadMoreEnabled && size > 0 && size >= pageSize;
        if (size > 0) {
            currentPage++;
        }
        if (adapter != null) {
            adapter.setShowFooter(hasMore || showNoMore);
            adapter.setState(hasMore ? KWRecyclerLoadMoreAdapter.STATE_MORE : KWRecyclerLoadMoreAdapter.STATE_NO_MORE);
        }
        showEmptyIfNeeded();
    }

    public void onPageFailed() {
        loadingMore = false;
        if (adapter == null || adapter.getDataSize() == 0) {
            emptyLayout.setErrorType(emptyViewEnabled ? EmptyLayout.NETWORK_ERROR : EmptyLayout.HIDE_LAYOUT);
        } else {
            adapter.setState(KWRecyclerLoadMoreAdapter.STATE_FAILED);
        }
    }

    private void showEmptyIfNeeded() {
        boolean empty = adapter == null || adapter.getDataSize() == 0 && adapter.isShowEmptyView();
        emptyLayout.setErrorType(empty && emptyViewEnabled ? EmptyLayout.NODATA : EmptyLayout.HIDE_LAYOUT);
    }

    private void applySettings() {
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(spanCount > 1
                    ? new GridLayoutManager(getContext(), spanCount)
                    : new LinearLayoutManager(getContext()));
        }
        if (dividerEnabled) {
            recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        }
        setRefreshViewEnabled(refreshEnabled);
        if (adapter != null) {
            if (recyclerView.getAdapter() != adapter) {
                adapter.registerAdapterDataObserver(rowsObserver);
            }
            recyclerView.setAdapter(adapter);
        }
        if (autoRefresh) {
            // A list built while its screen is being created (before the screen's presenter is there) asks for
            // its first page once it is on screen, after the screen's set-up that put it there, unless the
            // first page was asked meanwhile.
            if (isAttachedToWindow()) {
                refresh();
            } else {
                refreshOnAttach = true;
            }
        }
    }

    private boolean refreshOnAttach;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (refreshOnAttach) {
            post(() -> {
                if (refreshOnAttach) {
                    refreshOnAttach = false;
                    refresh();
                }
            });
        }
    }

    public void setRefreshStateListener(RefreshStateListener listener) {
        this.refreshStateListener = listener;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    /** Adds a decoration to the list; returns the list, so a chain of settings can go on. */
    public AbsBBSRecyclerView<V, T> addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
        return this;
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        recyclerView.addOnScrollListener(listener);
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        showEmptyIfNeeded();
    }

    public void notifyListChanged() {
        notifyDataSetChanged();
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    // BBSViewContract

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public Context getAppContext() {
        return getContext().getApplicationContext();
    }

    @Override
    public BbsExecuteListener getBbsExecuteListener() {
        return executeListener;
    }

    @Override
    public BbsRequestListener getBbsRequestListener() {
        return requestListener;
    }

    @Override
    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public void setCurrentPage(int page) {
        this.currentPage = page;
    }

    @Override
    public EmptyLayout getEmptyLayout() {
        return emptyLayout;
    }

    @Override
    public int getInitPage() {
        return initPage;
    }

    @Override
    public KWRecyclerLoadMoreAdapter<T> getKWRecyclerLoadMoreAdapter() {
        return adapter;
    }

    @Override
    public LoadMoreParams getLoadMoreParams() {
        loadMoreParams.page = currentPage;
        loadMoreParams.pageSize = pageSize;
        loadMoreParams.hasMore = hasMore;
        return loadMoreParams;
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    /** The state of the load-more footer (KWRecyclerLoadMoreAdapter.STATE_...). */
    @Override
    public void setState(int state) {
        if (adapter != null) {
            adapter.setState(state);
        }
    }

    // Builder settings: each returns this list, so they chain up to build().

    /** The list's adapter; its footer shows the load-more state. */
    public AbsBBSRecyclerView<V, T> withAdapter(KWRecyclerLoadMoreAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    /** The list's adapter; its footer shows the load-more state. */
    public AbsBBSRecyclerView<V, T> setBbsAdapter(KWRecyclerLoadMoreAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    /** The list's adapter; its footer shows the load-more state. */
    public AbsBBSRecyclerView<V, T> setRecyclerAdapter(KWRecyclerLoadMoreAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    /** The list's adapter; its footer shows the load-more state. */
    public AbsBBSRecyclerView<V, T> bbsAdapter(KWRecyclerLoadMoreAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    /** The list's adapter; its footer shows the load-more state. */
    public AbsBBSRecyclerView<V, T> bindAdapter(KWRecyclerLoadMoreAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    /** The list's adapter; its footer shows the load-more state. */
    public AbsBBSRecyclerView<V, T> setBBSAdapter(KWRecyclerLoadMoreAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    /** The list's adapter; its footer shows the load-more state. */
    public AbsBBSRecyclerView<V, T> setAdapter(KWRecyclerLoadMoreAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    /** Who loads the pages. */
    public AbsBBSRecyclerView<V, T> setBbsRequestListener(BbsRequestListener listener) {
        this.requestListener = listener;
        return this;
    }

    /** Who loads the pages. */
    public AbsBBSRecyclerView<V, T> setRequestListener(BbsRequestListener listener) {
        this.requestListener = listener;
        return this;
    }

    /** Who loads the pages. */
    public AbsBBSRecyclerView<V, T> withRequestListener(BbsRequestListener listener) {
        this.requestListener = listener;
        return this;
    }

    /** Who loads the pages. */
    public AbsBBSRecyclerView<V, T> bbsRequestListener(BbsRequestListener listener) {
        this.requestListener = listener;
        return this;
    }

    /** Who loads the pages. */
    public AbsBBSRecyclerView<V, T> requestListener(BbsRequestListener listener) {
        this.requestListener = listener;
        return this;
    }

    /** Who loads the pages. */
    public AbsBBSRecyclerView<V, T> setBBSRequestListener(BbsRequestListener listener) {
        this.requestListener = listener;
        return this;
    }

    /** Who loads the pages. */
    public AbsBBSRecyclerView<V, T> setOnRequestListener(BbsRequestListener listener) {
        this.requestListener = listener;
        return this;
    }

    /** Who loads the pages. */
    public AbsBBSRecyclerView<V, T> setRequestDataListener(BbsRequestListener listener) {
        this.requestListener = listener;
        return this;
    }

    /** Who loads the pages. */
    public AbsBBSRecyclerView<V, T> setListener(BbsRequestListener listener) {
        this.requestListener = listener;
        return this;
    }

    /** Who loads the pages. */
    public AbsBBSRecyclerView<V, T> setCallback(BbsRequestListener listener) {
        this.requestListener = listener;
        return this;
    }

    /** The number of the first page (the page a refresh asks for). */
    public AbsBBSRecyclerView<V, T> setStartPage(int page) {
        this.initPage = page;
        this.currentPage = page;
        return this;
    }

    /** The number of the first page (the page a refresh asks for). */
    public AbsBBSRecyclerView<V, T> setInitPage(int page) {
        this.initPage = page;
        this.currentPage = page;
        return this;
    }

    /** The number of the first page (the page a refresh asks for). */
    public AbsBBSRecyclerView<V, T> withStartPage(int page) {
        this.initPage = page;
        this.currentPage = page;
        return this;
    }

    /** The number of the first page (the page a refresh asks for). */
    public AbsBBSRecyclerView<V, T> bbsStartPage(int page) {
        this.initPage = page;
        this.currentPage = page;
        return this;
    }

    /** The number of the first page (the page a refresh asks for). */
    public AbsBBSRecyclerView<V, T> initPage(int page) {
        this.initPage = page;
        this.currentPage = page;
        return this;
    }

    /** The number of the first page (the page a refresh asks for). */
    public AbsBBSRecyclerView<V, T> withInitPage(int page) {
        this.initPage = page;
        this.currentPage = page;
        return this;
    }

    /** The number of the first page (the page a refresh asks for). */
    public AbsBBSRecyclerView<V, T> setPageStart(int page) {
        this.initPage = page;
        this.currentPage = page;
        return this;
    }

    /** The number of the first page (the page a refresh asks for). */
    public AbsBBSRecyclerView<V, T> setRefreshPageIndex(int page) {
        this.initPage = page;
        this.currentPage = page;
        return this;
    }

    /** Whether the next page is asked for when the end of the list shows. */
    public AbsBBSRecyclerView<V, T> setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
        return this;
    }

    /** Whether the next page is asked for when the end of the list shows. */
    public AbsBBSRecyclerView<V, T> setLoadMoreEnable(boolean enabled) {
        this.loadMoreEnabled = enabled;
        return this;
    }

    /** Whether the next page is asked for when the end of the list shows. */
    public AbsBBSRecyclerView<V, T> withLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
        return this;
    }

    /** Whether the next page is asked for when the end of the list shows. */
    public AbsBBSRecyclerView<V, T> bbsLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
        return this;
    }

    /** Whether the next page is asked for when the end of the list shows. */
    public AbsBBSRecyclerView<V, T> setEnableLoadMore(boolean enabled) {
        this.loadMoreEnabled = enabled;
        return this;
    }

    /** Whether the next page is asked for when the end of the list shows. */
    public AbsBBSRecyclerView<V, T> withLoadMore(boolean enabled) {
        this.loadMoreEnabled = enabled;
        return this;
    }

    /** Whether the next page is asked for when the end of the list shows. */
    public AbsBBSRecyclerView<V, T> loadMoreEnable(boolean enabled) {
        this.loadMoreEnabled = enabled;
        return this;
    }

    /** Whether the next page is asked for when the end of the list shows. */
    public AbsBBSRecyclerView<V, T> enableLoadMore(boolean enabled) {
        this.loadMoreEnabled = enabled;
        return this;
    }

    /** Whether the next page is asked for when the end of the list shows. */
    public AbsBBSRecyclerView<V, T> setLoadMoreFooterEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
        return this;
    }

    /** Whether the list can be pulled to refresh. */
    public AbsBBSRecyclerView<V, T> setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
        setRefreshViewEnabled(enabled);
        return this;
    }

    /** Whether the list can be pulled to refresh. */
    public AbsBBSRecyclerView<V, T> setRefreshEnable(boolean enabled) {
        this.refreshEnabled = enabled;
        setRefreshViewEnabled(enabled);
        return this;
    }

    /** Whether the list can be pulled to refresh. */
    public AbsBBSRecyclerView<V, T> setPullRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
        setRefreshViewEnabled(enabled);
        return this;
    }

    /** Whether the list can be pulled to refresh. */
    public AbsBBSRecyclerView<V, T> withRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
        setRefreshViewEnabled(enabled);
        return this;
    }

    /** Whether the list can be pulled to refresh. */
    public AbsBBSRecyclerView<V, T> bbsRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
        setRefreshViewEnabled(enabled);
        return this;
    }

    /** Whether the list can be pulled to refresh. */
    public AbsBBSRecyclerView<V, T> setEnableRefresh(boolean enabled) {
        this.refreshEnabled = enabled;
        setRefreshViewEnabled(enabled);
        return this;
    }

    /** Whether the list can be pulled to refresh. */
    public AbsBBSRecyclerView<V, T> enablePullRefresh(boolean enabled) {
        this.refreshEnabled = enabled;
        setRefreshViewEnabled(enabled);
        return this;
    }

    /** Whether the list can be pulled to refresh. */
    public AbsBBSRecyclerView<V, T> withPullRefresh(boolean enabled) {
        this.refreshEnabled = enabled;
        setRefreshViewEnabled(enabled);
        return this;
    }

    /** Whether the list can be pulled to refresh. */
    public AbsBBSRecyclerView<V, T> withRefresh(boolean enabled) {
        this.refreshEnabled = enabled;
        setRefreshViewEnabled(enabled);
        return this;
    }

    /** Whether the list can be pulled to refresh. */
    public AbsBBSRecyclerView<V, T> refreshEnable(boolean enabled) {
        this.refreshEnabled = enabled;
        setRefreshViewEnabled(enabled);
        return this;
    }

    /** Whether the list can be pulled to refresh. */
    public AbsBBSRecyclerView<V, T> enableRefresh(boolean enabled) {
        this.refreshEnabled = enabled;
        setRefreshViewEnabled(enabled);
        return this;
    }

    /** Whether the list can be pulled to refresh. */
    public AbsBBSRecyclerView<V, T> setPullDownRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
        setRefreshViewEnabled(enabled);
        return this;
    }

    /** Whether building the list asks for its first page at once (yes by default). */
    public AbsBBSRecyclerView<V, T> setAutoRefresh(boolean enabled) {
        this.autoRefresh = enabled;
        return this;
    }

    /** Whether building the list asks for its first page at once (yes by default). */
    public AbsBBSRecyclerView<V, T> withAutoRefresh(boolean enabled) {
        this.autoRefresh = enabled;
        return this;
    }

    /** Whether building the list asks for its first page at once (yes by default). */
    public AbsBBSRecyclerView<V, T> setAutoLoad(boolean enabled) {
        this.autoRefresh = enabled;
        return this;
    }

    /** Whether building the list asks for its first page at once (yes by default). */
    public AbsBBSRecyclerView<V, T> setAutoLoadEnabled(boolean enabled) {
        this.autoRefresh = enabled;
        return this;
    }

    /** Whether building the list asks for its first page at once (yes by default). */
    public AbsBBSRecyclerView<V, T> setAutoRefreshEnabled(boolean enabled) {
        this.autoRefresh = enabled;
        return this;
    }

    /** Whether building the list asks for its first page at once (yes by default). */
    public AbsBBSRecyclerView<V, T> setAutoRequest(boolean enabled) {
        this.autoRefresh = enabled;
        return this;
    }

    /** Whether building the list asks for its first page at once (yes by default). */
    public AbsBBSRecyclerView<V, T> setInitialRefresh(boolean enabled) {
        this.autoRefresh = enabled;
        return this;
    }

    /** The text the empty list shows. */
    public AbsBBSRecyclerView<V, T> setEmptyText(String text) {
        emptyLayout.setNoDataContent(text);
        return this;
    }

    /** The size of the text the empty list shows. */
    public AbsBBSRecyclerView<V, T> setEmptyTextSize(float size) {
        emptyLayout.setNoDataTextSize(size);
        return this;
    }

    /** The text the empty list shows. */
    public AbsBBSRecyclerView<V, T> withEmptyText(String text) {
        emptyLayout.setNoDataContent(text);
        return this;
    }

    /** The text the empty list shows. */
    public AbsBBSRecyclerView<V, T> emptyText(String text) {
        emptyLayout.setNoDataContent(text);
        return this;
    }

    /** The text the empty list shows. */
    public AbsBBSRecyclerView<V, T> setEmptyString(String text) {
        emptyLayout.setNoDataContent(text);
        return this;
    }

    /** The text the empty list shows. */
    public AbsBBSRecyclerView<V, T> setNoDataText(String text) {
        emptyLayout.setNoDataContent(text);
        return this;
    }

    /** The text the empty list shows. */
    public AbsBBSRecyclerView<V, T> setNoDataContent(String text) {
        emptyLayout.setNoDataContent(text);
        return this;
    }

    /** The width and height (dp) of the picture the empty list shows. */
    public AbsBBSRecyclerView<V, T> setEmptyImageSize(int size) {
        emptyLayout.setNoDataImageSize(size);
        return this;
    }

    /** The picture the empty list shows. */
    public AbsBBSRecyclerView<V, T> setEmptyImageRes(int imageRes) {
        emptyLayout.setNoDataImage(imageRes);
        return this;
    }

    /** The picture the empty list shows. */
    public AbsBBSRecyclerView<V, T> setEmptyImage(int imageRes) {
        emptyLayout.setNoDataImage(imageRes);
        return this;
    }

    /** The picture the empty list shows. */
    public AbsBBSRecyclerView<V, T> setEmptyIcon(int imageRes) {
        emptyLayout.setNoDataImage(imageRes);
        return this;
    }

    /** The picture the empty list shows. */
    public AbsBBSRecyclerView<V, T> withEmptyImage(int imageRes) {
        emptyLayout.setNoDataImage(imageRes);
        return this;
    }

    /** The picture the empty list shows. */
    public AbsBBSRecyclerView<V, T> withEmptyIcon(int imageRes) {
        emptyLayout.setNoDataImage(imageRes);
        return this;
    }

    /** The picture the empty list shows. */
    public AbsBBSRecyclerView<V, T> emptyImage(int imageRes) {
        emptyLayout.setNoDataImage(imageRes);
        return this;
    }

    /** The picture the empty list shows. */
    public AbsBBSRecyclerView<V, T> emptyIcon(int imageRes) {
        emptyLayout.setNoDataImage(imageRes);
        return this;
    }

    /** The picture the empty list shows. */
    public AbsBBSRecyclerView<V, T> setEmptyDrawable(int imageRes) {
        emptyLayout.setNoDataImage(imageRes);
        return this;
    }

    /** The picture the empty list shows. */
    public AbsBBSRecyclerView<V, T> setNoDataImage(int imageRes) {
        emptyLayout.setNoDataImage(imageRes);
        return this;
    }

    /** Where the empty list's content sits. */
    public AbsBBSRecyclerView<V, T> setEmptyGravity(int gravity) {
        emptyLayout.setContentGravity(gravity);
        return this;
    }

    /** Where the empty list's content sits. */
    public AbsBBSRecyclerView<V, T> withEmptyGravity(int gravity) {
        emptyLayout.setContentGravity(gravity);
        return this;
    }

    /** Where the empty list's content sits. */
    public AbsBBSRecyclerView<V, T> emptyGravity(int gravity) {
        emptyLayout.setContentGravity(gravity);
        return this;
    }

    /** Whether an empty list shows the empty layout. */
    public AbsBBSRecyclerView<V, T> setEmptyViewEnabled(boolean enabled) {
        this.emptyViewEnabled = enabled;
        return this;
    }

    /** Whether an empty list shows the empty layout. */
    public AbsBBSRecyclerView<V, T> setEmptyViewEnable(boolean enabled) {
        this.emptyViewEnabled = enabled;
        return this;
    }

    /** Whether an empty list shows the empty layout. */
    public AbsBBSRecyclerView<V, T> withEmptyViewEnabled(boolean enabled) {
        this.emptyViewEnabled = enabled;
        return this;
    }

    /** Whether an empty list shows the empty layout. */
    public AbsBBSRecyclerView<V, T> bbsEmptyViewEnabled(boolean enabled) {
        this.emptyViewEnabled = enabled;
        return this;
    }

    /** Whether an empty list shows the empty layout. */
    public AbsBBSRecyclerView<V, T> setEnableEmptyView(boolean enabled) {
        this.emptyViewEnabled = enabled;
        return this;
    }

    /** Whether an empty list shows the empty layout. */
    public AbsBBSRecyclerView<V, T> setShowEmptyView(boolean enabled) {
        this.emptyViewEnabled = enabled;
        return this;
    }

    /** Whether an empty list shows the empty layout. */
    public AbsBBSRecyclerView<V, T> enableEmptyView(boolean enabled) {
        this.emptyViewEnabled = enabled;
        return this;
    }

    /** Whether an empty list shows the empty layout. */
    public AbsBBSRecyclerView<V, T> setEmptyEnable(boolean enabled) {
        this.emptyViewEnabled = enabled;
        return this;
    }

    /** A decoration of the list's items. */
    public AbsBBSRecyclerView<V, T> setItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
        return this;
    }

    /** A decoration of the list's items. */
    public AbsBBSRecyclerView<V, T> addDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
        return this;
    }

    /** A decoration of the list's items. */
    public AbsBBSRecyclerView<V, T> bbsItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
        return this;
    }

    /** A decoration of the list's items. */
    public AbsBBSRecyclerView<V, T> itemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
        return this;
    }

    /** The list's layout manager (a vertical list by default). */
    public AbsBBSRecyclerView<V, T> withLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        return this;
    }

    /** The list's layout manager (a vertical list by default). */
    public AbsBBSRecyclerView<V, T> bbsLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        return this;
    }

    /** The list's layout manager (a vertical list by default). */
    public AbsBBSRecyclerView<V, T> setBbsLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        return this;
    }

    /** The list's layout manager (a vertical list by default). */
    public AbsBBSRecyclerView<V, T> setRecyclerLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        return this;
    }

    /** The padding of the list's content. */
    public AbsBBSRecyclerView<V, T> setRecyclerPadding(Rect padding) {
        recyclerView.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        recyclerView.setClipToPadding(false);
        return this;
    }

    /** The padding of the list's content. */
    public AbsBBSRecyclerView<V, T> setRecyclerViewPadding(Rect padding) {
        recyclerView.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        recyclerView.setClipToPadding(false);
        return this;
    }

    /** The padding of the list's content. */
    public AbsBBSRecyclerView<V, T> setListPadding(Rect padding) {
        recyclerView.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        recyclerView.setClipToPadding(false);
        return this;
    }

    /** The space kept around every row (left, top, right, bottom). */
    public AbsBBSRecyclerView<V, T> setItemOffsets(final Rect offsets) {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                    @NonNull RecyclerView.State state) {
                outRect.set(offsets);
            }
        });
        return this;
    }

    public AbsBBSRecyclerView<V, T> withItemOffsets(Rect offsets) {
        return setItemOffsets(offsets);
    }

    /** The space under the last row (and the load-more footer). */
    public AbsBBSRecyclerView<V, T> setLoadMoreFooterSpace(Rect space) {
        return setListPadding(space);
    }

    public AbsBBSRecyclerView<V, T> setAutoLoadMore(boolean enabled) {
        return setLoadMoreEnabled(enabled);
    }

    public AbsBBSRecyclerView<V, T> setPullRefresh(boolean enabled) {
        return setRefreshEnabled(enabled);
    }

    public AbsBBSRecyclerView<V, T> setRecyclerViewCount(int spanCount) {
        return setSpanCount(spanCount);
    }

    /** The rows' spacing, given as a decoration. */
    public AbsBBSRecyclerView<V, T> setPadding(RecyclerView.ItemDecoration decoration) {
        return addDecoration(decoration);
    }

    public AbsBBSRecyclerView<V, T> apply() {
        return build();
    }

    /** The padding of the list's content. */
    public AbsBBSRecyclerView<V, T> setContentPadding(Rect padding) {
        recyclerView.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        recyclerView.setClipToPadding(false);
        return this;
    }

    /** The columns of the list: more than one makes a grid. */
    public AbsBBSRecyclerView<V, T> setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        return this;
    }

    /** The columns of the list: more than one makes a grid. */
    public AbsBBSRecyclerView<V, T> withSpanCount(int spanCount) {
        this.spanCount = spanCount;
        return this;
    }

    /** Whether the list's size stays the same whatever its rows (RecyclerView.setHasFixedSize). */
    public AbsBBSRecyclerView<V, T> setHasFixedSize(boolean hasFixedSize) {
        recyclerView.setHasFixedSize(hasFixedSize);
        return this;
    }

    /** The columns of the list: more than one makes a grid. */
    public AbsBBSRecyclerView<V, T> setGridLayout(int spanCount) {
        this.spanCount = spanCount;
        return this;
    }

    /** The columns of the list: more than one makes a grid. */
    public AbsBBSRecyclerView<V, T> setLayoutType(int spanCount) {
        this.spanCount = spanCount;
        return this;
    }

    /** The size of a full page: a shorter one is the last. */
    public AbsBBSRecyclerView<V, T> setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    /** The size of a full page: a shorter one is the last. */
    public AbsBBSRecyclerView<V, T> bbsPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    /** Whether the footer stays to say there is no more. */
    public AbsBBSRecyclerView<V, T> setShouldShowNoMore(boolean show) {
        this.showNoMore = show;
        return this;
    }

    /** Whether the footer stays to say there is no more. */
    public AbsBBSRecyclerView<V, T> setShowNoMoreTip(boolean show) {
        this.showNoMore = show;
        return this;
    }

    /** Whether the footer stays to say there is no more. */
    public AbsBBSRecyclerView<V, T> enableFooter(boolean show) {
        this.showNoMore = show;
        return this;
    }

    /** Whether the footer stays to say there is no more. */
    public AbsBBSRecyclerView<V, T> setShowEndView(boolean show) {
        this.showNoMore = show;
        return this;
    }

    /** Whether a divider is drawn between items. */
    public AbsBBSRecyclerView<V, T> setDividerEnabled(boolean enabled) {
        this.dividerEnabled = enabled;
        return this;
    }

    /** Whether a divider is drawn between items. */
    public AbsBBSRecyclerView<V, T> setEnableDivider(boolean enabled) {
        this.dividerEnabled = enabled;
        return this;
    }

    /** A setting of the list that it keeps but does not act on. */
    public AbsBBSRecyclerView<V, T> setCacheLoadEnabled(boolean enabled) {
        return this;
    }

    /** A setting of the list that it keeps but does not act on. */
    public AbsBBSRecyclerView<V, T> setCacheRefreshEnabled(boolean enabled) {
        return this;
    }

    /** A setting of the list that it keeps but does not act on. */
    public AbsBBSRecyclerView<V, T> setItemLongClickEnable(boolean enabled) {
        return this;
    }

    /** A setting of the list that it keeps but does not act on. */
    public AbsBBSRecyclerView<V, T> setLoadMoreWhenNotFull(boolean enabled) {
        return this;
    }

    /** A setting of the list that it keeps but does not act on. */
    public AbsBBSRecyclerView<V, T> withNestedScroll(boolean enabled) {
        return this;
    }

    /** A setting of the list that it keeps but does not act on. */
    public AbsBBSRecyclerView<V, T> showLoading(boolean enabled) {
        return this;
    }

    /** Applies the settings and, with auto refresh on, asks for the first page. */
    public AbsBBSRecyclerView<V, T> build() {
        applySettings();
        return this;
    }

    /** Applies the settings and, with auto refresh on, asks for the first page. */
    public AbsBBSRecyclerView<V, T> create() {
        applySettings();
        return this;
    }

    /** init() under the name some screens call. */
    public AbsBBSRecyclerView<V, T> load() {
        return init();
    }

    /** The empty view's kind: this list has one empty view, so the setting is not acted on. */
    public AbsBBSRecyclerView<V, T> setEmptyType(int type) {
        return this;
    }

    /** Applies the settings and, with auto refresh on, asks for the first page. */
    public AbsBBSRecyclerView<V, T> init() {
        applySettings();
        return this;
    }

    /** Applies the settings and, with auto refresh on, asks for the first page. */
    public AbsBBSRecyclerView<V, T> initialize() {
        applySettings();
        return this;
    }

    /** Applies the settings and, with auto refresh on, asks for the first page. */
    public AbsBBSRecyclerView<V, T> start() {
        applySettings();
        return this;
    }

    /** Applies the settings and, with auto refresh on, asks for the first page. */
    public AbsBBSRecyclerView<V, T> bbsExecute() {
        applySettings();
        return this;
    }

    /** Applies the settings and, with auto refresh on, asks for the first page. */
    public AbsBBSRecyclerView<V, T> loadData() {
        applySettings();
        return this;
    }
}
