/*
 * Base list screen that loads paged data through a PageDataService and shows it in a RecyclerView.
 * Around the list it manages a loading view, an empty or network-error placeholder and an optional
 * pull-to-refresh header. onCreate builds the adapter, the service and one shared page callback,
 * and onViewCreated wires the views. The first request runs only once the activity is created and
 * the fragment is visible to the user. Each response goes through the callback, which stores page
 * and total, merges the items into the adapter, picks the placeholder and then switches between
 * the loading, list and empty views.
 */
package com.quarinex.component.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.function.net.KidException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.common2.MediaUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import paging.PageDataService;
import paging.PageCallback;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

@Deprecated
public abstract class ItemListFragment<T> extends KidBaseFragment implements ItemAdapter.ItemClickListener, ItemAdapter.ItemLongClickListener {

    /**
     * Default request size returned by getPageSize; subclasses change the size by overriding that
     * method rather than this constant.
     */
    private static final int PAGE_SIZE = 20;
    protected final int PAGE_SIZE_4_RECOMMEND = 6;
    /**
     * Compared with mCurrentPage in onInitSuccess to detect a first-page response, with the one
     * chosen by isIndexFromOne.
     */
    protected final int PAGE_INDEX_FROM_ZERO = 0;
    protected final int PAGE_INDEX_FROM_ONE = 1;
    private ItemAdapter<T> mAdapter;
    private PageDataService<T> mService;
    private PageCallback<T> mInitCallback;
    private RecyclerView mRecycleView;
    /**
     * Page and total from the last successful response; hasMore compares them and onInitSuccess
     * reads the page to decide between replacing and appending.
     */
    protected int mCurrentPage;
    protected int mTotalPage;
    /**
     * Set only after a successful response, so a failed first load is tried again by initData the
     * next time the fragment becomes visible.
     */
    protected boolean mHasLoadOnce = false;
    /**
     * Becomes true in onActivityCreated; onRefresh and initData skip loading until then.
     */
    protected boolean mIsPrepared;
    /**
     * True while the list or empty view is current, false while the loading view is; it starts
     * false, so the loading view counts as shown first.
     */
    protected boolean mListShown;
    /**
     * Set in onDestroy; callbacks check it together with isAdded to drop responses that arrive
     * after the fragment is gone.
     */
    private boolean mIsDestroyed;
    private View mEmptyView;
    private TextView mTvRefresh;
    private View mEmptyDataView;
    private View mEmptyNetView;
    private FrameLayout mFlLoadingView;
    private RecyclerView.AdapterDataObserver mDataSetObserver;
    private SmartRefreshLayout refreshLayout;

    /**
     * Requests the first page again regardless of mHasLoadOnce, but only while visible and
     * prepared; both the retry text and the pull-to-refresh header call it.
     */
    public void onRefresh() {
        if (getUserVisibleHint() && mIsPrepared) {
            getPageData(mInitCallback);
        }
    }

    private void bindListener() {
        if (mTvRefresh != null) {
            mTvRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRefresh();
                }
            });
        }
    }

    /**
     * With animate false any running animation is cleared instead, so the view appears at once;
     * returning this lets calls chain with hide and show.
     */
    private ItemListFragment<T> fadeIn(final View content, final boolean animate) {
        if (content != null) {
            if (animate) {
                content.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
            } else {
                content.clearAnimation();
            }
        }
        return this;
    }

    /**
     * Only chooses which placeholder sits inside the empty container; whether the container itself
     * is visible is decided afterwards by setListShown from the adapter contents.
     */
    public void beforeLoadDone(boolean isNetError) {
        if (isNetError) {
            hide(mEmptyDataView).show(mEmptyNetView);
        } else {
            hide(mEmptyNetView).show(mEmptyDataView);
        }
    }

    /**
     * 请求首页数据，起始页码由 isIndexFromOne() 决定
     *
     * @param callback 分页回调
     */
    public void getPageData(PageCallback<T> callback) {
        // Only the first page is requested here; later pages have to go through getPageData(int,
        // PageCallback).
        getPageData(isIndexFromOne() ? 1 : 0, callback);
    }

    /**
     * Stops the refresh header and switches from loading to the list or empty view, fading in only
     * when the fragment is resumed.
     */
    public void loadDone() {
        if (!mIsDestroyed && isAdded()) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
            setListShown(true, isResumed());
        }
    }
    /**
     * Default keeps pull-to-refresh off; onViewCreated reads this once when it sets up the header.
     */
    public boolean isRefreshEnable() {
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must be set before initData, which refuses to load while the fragment is unprepared.
        mIsPrepared = true;
        initData();
    }

    /**
     * Lazy first load that needs visibility, a created activity and no earlier success; it is
     * called from onActivityCreated and onUserVisible, so whichever of the two comes last starts
     * the request.
     */
    private void initData() {
        if (getUserVisibleHint() && mIsPrepared && !mHasLoadOnce) {
            getPageData(mInitCallback);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A full data-set change re-checks whether the list or the empty view should show;
        // notifyItemRangeInserted does not reach onChanged, only notifyDataSetChanged does.
        mDataSetObserver = new RecyclerView.AdapterDataObserver() {

            @Override
            public void onChanged() {
                super.onChanged();
                if (!mIsDestroyed && isAdded()) {
                    setListShown(true, isResumed());
                }
            }

        };
        // Adapter and service are built before any view exists, so onViewCreated can attach the
        // adapter and page requests can reach the service.
        mAdapter = createAdapter();
        mAdapter.registerAdapterDataObserver(mDataSetObserver);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemLongClickListener(this);
        mService = createService();
        buildCallback();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(com.quarinex.component.R.layout.fragment_refresh_list, container, false);
        refreshLayout = root.findViewById(com.quarinex.component.R.id.refresh_layout);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // From here on, any response still in flight is ignored by the guard in the callback.
        mIsDestroyed = true;
        if (mDataSetObserver != null) {
            mAdapter.unregisterAdapterDataObserver(mDataSetObserver);
        }
        if (mRecycleView != null) {
            mRecycleView.clearAnimation();
            mRecycleView.clearOnScrollListeners();
        }
        if (mEmptyView != null) {
            mEmptyView.clearAnimation();
        }
        if (mFlLoadingView != null) {
            mFlLoadingView.clearAnimation();
        }
        // References are dropped only after the observer and listeners are detached; getAdapter
        // and getRecyclerView return null from now on.
        mDataSetObserver = null;
        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(null);
            mAdapter.setOnItemLongClickListener(null);
            mAdapter = null;
        }
        mService = null;
        mRecycleView = null;
        refreshLayout = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The header found in onCreateView forwards each pull to onRefresh.
        if(refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    ItemListFragment.this.onRefresh();
                }
            });
            refreshLayout.setEnableRefresh(isRefreshEnable());
        }

        mEmptyView = view.findViewById(com.quarinex.component.R.id.fl_list_empty);
        // createEmptyView lets a subclass replace the empty-data view; the default returns the
        // container from the layout unchanged.
        mEmptyDataView = createEmptyView(view.findViewById(com.quarinex.component.R.id.ll_list_empty));
        mEmptyNetView = view.findViewById(com.quarinex.component.R.id.ll_list_empty_net);

        mRecycleView = (RecyclerView) view.findViewById(com.quarinex.component.R.id.recycler_view);
        mRecycleView.setLayoutManager(createLayoutManager(getActivity()));
        mRecycleView.setItemAnimator(createItemAnimation());
        mRecycleView.setVerticalScrollBarEnabled(isVerticalScrollBarEnabled());
        // The same adapter created in onCreate is attached each time the view is created.
        mRecycleView.setAdapter(mAdapter);

        mFlLoadingView = (FrameLayout) view.findViewById(com.quarinex.component.R.id.fl_loading_layout);
        mTvRefresh = (TextView) view.findViewById(com.quarinex.component.R.id.tv_refresh);
        bindListener();
    }

    /**
     * Does nothing before the fragment is added. When shown matches the stored state, true only
     * re-picks list versus empty view without animation, and false does nothing. Otherwise the
     * state flips, the loading view hides and the list or empty view fades in. Example: the first
     * loadDone with 3 items goes from false to true, hides loading and empty, and fades in the
     * list.
     */
    public ItemListFragment<T> setListShown(boolean shown, boolean animate) {
        if (!isAdded()) {
            return this;
        }

        if (shown == mListShown) {
            if (shown) {
                if (mAdapter != null && mAdapter.getItems() != null && !mAdapter.getItems().isEmpty()) {
                    hide(mEmptyView).show(mRecycleView);
                } else {
                    hide(mRecycleView).show(mEmptyView);
                }
            }
            return this;
        }
        mListShown = shown;
        if (shown) {
            if (mAdapter != null && mAdapter.getItems() != null && !mAdapter.getItems().isEmpty()) {
                hide(mFlLoadingView).hide(mEmptyView).fadeIn(mRecycleView, animate).show(mRecycleView);
            } else {
                hide(mFlLoadingView).hide(mRecycleView).fadeIn(mEmptyView, animate).show(mEmptyView);
            }
        } else {
            // shown false brings back the loading view and hides both the list and the empty view.
            hide(mRecycleView).hide(mEmptyView).fadeIn(mFlLoadingView, animate).show(mFlLoadingView);
        }
        return this;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Reads the stored hint back so the visible or invisible hook matches the state just set.
        if (getUserVisibleHint()) {
            onUserVisible();
        } else {
            onUserInVisible();
        }
    }

    public void onUserInVisible() {
    }

    /**
     * Each time the fragment becomes visible, initData checks whether the first load is still
     * needed.
     */
    public void onUserVisible() {
        initData();
    }

    /**
     * The footer is shown only when this page returned items and hasMore is true; needShowFooter
     * false leaves it untouched. Example: page 2 of total 5 with 20 items shows it, while an empty
     * page hides it.
     */
    public void showFooterViewIfNeed(List<T> extra) {
        if (!mIsDestroyed && isAdded() && mAdapter != null) {
            if (needShowFooter()) {
                boolean hasData = extra != null && !extra.isEmpty();
                mAdapter.showFooterView(hasData && hasMore());
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Page size comes from getPageSize, which is 20 unless overridden.
     */
    public void getPageData(int page, PageCallback<T> callback) {
        mService.getPageData(page, getPageSize(), callback);
    }

    private ItemListFragment<T> hide(View content) {
        MediaUtils.setViewGone(content, true);
        return this;
    }

    private ItemListFragment<T> show(View content) {
        MediaUtils.setViewGone(content, false);
        return this;
    }

    /**
     * One callback instance is shared by every request made through getInitCallback or onRefresh.
     */
    public void buildCallback() {
        mInitCallback = new PageCallback<T>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFail(KidException e) {
                // A failure still ends loading; isNetError picks the network placeholder over the
                // empty-data one.
                if (!mIsDestroyed && isAdded()) {
                    beforeLoadDone(e.isNetError());
                    loadDone();
                }
            }

            @Override
            public void onSuccess(int page, int total, List<T> view) {
                if (!mIsDestroyed && isAdded()) {
                    // Page and total are stored before onInitSuccess because its first-page check
                    // and hasMore read them.
                    mCurrentPage = page;
                    mTotalPage = total;
                    onInitSuccess(view);
                    beforeLoadDone(false);
                    loadDone();
                    // Marked as loaded only after the adapter and views have been updated.
                    mHasLoadOnce = true;
                }
            }
        };
    }

    private void onInitSuccess(List<T> list) {
        if (!mIsDestroyed && isAdded() && mAdapter != null) {
            // Snapshot taken before any clearing, used to find where the new rows start.
            List<T> items = new ArrayList(mAdapter.getItems());
            // A first-page response replaces the current items instead of appending to them.
            boolean firstPage = mCurrentPage == (isIndexFromOne() ? PAGE_INDEX_FROM_ONE : PAGE_INDEX_FROM_ZERO);
            if (firstPage && mAdapter.getItems() != null) {
                mAdapter.getItems().clear();
            }
            if (list != null && !list.isEmpty()) {
                mAdapter.addItems(list);
            }
            showFooterViewIfNeed(list);
            // A later page with items gets a range insertion after the old rows; example: 20 old
            // items plus 20 new ones inserts positions 20 through 39. First pages and empty pages
            // fall back to a full refresh, which also triggers the observer.
            if (!firstPage && list != null && !list.isEmpty()) {
                int positionStart = items.isEmpty() ? 0 : items.size();
                mAdapter.notifyItemRangeInserted(positionStart, list.size());
            } else {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Passes the position and the adapter item at it to the overridable hook.
        onListItemClick(position, getAdapter().getItem(position));
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        return onListItemLongClick(position, getAdapter().getItem(position));
    }

    /**
     * True while the stored total is greater than the current page; example: page 3 of total 5
     * gives true, page 5 of 5 gives false.
     */
    public boolean hasMore() {
        return mTotalPage > mCurrentPage;
    }

    public void onListItemClick(int position, T item) {
    }

    public boolean onListItemLongClick(int position, T item) {
        return false;
    }

    /**
     * Called once in onCreate, and the result is used at once, so it must not return null.
     */
    public abstract ItemAdapter<T> createAdapter();

    /**
     * Called once in onCreate; every page request goes through the returned service.
     */
    public abstract PageDataService<T> createService();

    /**
     * 是否从第一页开始
     */
    public boolean isIndexFromOne() {
        return false;
    }

    /**
     * 是否显示上拉加载view 默认显示
     */
    public boolean needShowFooter() {
        return true;
    }

    public View createEmptyView(LinearLayout emptyContainer) {
        return emptyContainer;
    }

    /**
     * Default is a vertical linear list.
     */
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    public RecyclerView.ItemAnimator createItemAnimation() {
        return new DefaultItemAnimator();
    }

    public boolean isVerticalScrollBarEnabled() {
        return false;
    }

    public ItemAdapter<T> getAdapter() {
        return mAdapter;
    }

    public PageCallback<T> getInitCallback() {
        return mInitCallback;
    }

    public boolean hasDestroyed() {
        return mIsDestroyed;
    }

    public int getPageSize() {
        return PAGE_SIZE;
    }

    public RecyclerView getRecyclerView() {
        return mRecycleView;
    }
}
