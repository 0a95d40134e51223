/*
 * Drives a paged list screen. On create it reads the enable switches and pushes them to the view.
 * Unless isFirstRefresh is overridden to return false, it then starts a refresh that shows the
 * loading state. Pull-to-refresh, load-more and the state layout's retry click all go through
 * onLoadData, which resets or advances mCurrentPage and hands a RefreshCallback to the subclass's
 * onRefresh or onLoadMore. The callback writes the result into the view's adapter when it is a
 * ClearableAdapter, ends the refresh layout's animation, steps the page back after a later page
 * comes back empty or fails, and picks the empty, error or content state. initStatus has to run
 * before any load, because onLoadData returns at once while mRefreshLayout is null.
 */
package com.quarinex.common.base.refresh;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.base.BSBasePresenterImpl;

import java.util.List;

import adapter.ClearableAdapter;
import app.callback2.ResultCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 *
 * @desc BaseRecyclerRefreshPresenter
 */
public abstract class BaseRecyclerRefreshPresenter<V extends BaseRecyclerRefreshContact.View, Model> extends BSBasePresenterImpl<V> implements BaseRecyclerRefreshContact.RefreshPresenterContact<Model>, View.OnClickListener {

    /**
     * 初始化参数，备用
     */
    private boolean isEnableLoadMore;
    /**
     * These flags are cached copies of the isEnable* hooks, taken once in initStatus. onRefresh,
     * onLoadMore and the state-view helpers check the copies, so a hook's answer after creation is
     * not consulted.
     */
    private boolean isEnableRefresh;
    private boolean isEnableStateLayout;
    /**
     * Captured from the view in initStatus and null until then, which makes onLoadData return
     * without loading.
     */
    private RefreshLayout mRefreshLayout;
    /**
     * 第几页
     */
    private int mCurrentPage;

    @Override
    public void onCreate() {
        // The parent's onCreate runs first, then onPreCreate, so a subclass can prepare its own
        // state before the switches are read and the first load starts.
        super.onCreate();
        onPreCreate();
        initStatus();
        if (isFirstRefresh()) {
            onLoadData(true, true);
        }
    }

    /**
     * Reads each hook once and forwards it to the view. The retry listener is this presenter, so a
     * retry click reruns the same refresh-with-loading path as the first load.
     */
    private void initStatus() {
        isEnableLoadMore = isEnableLoadMore();
        isEnableRefresh = isEnableRefresh();
        isEnableStateLayout = isEnableStateLayout();
        // 这些参数方便Refresh设置刷新或者加载的开关
        getView().setEnableLoadMore(isEnableLoadMore);
        getView().setEnableRefresh(isEnableRefresh);
        getView().setEnableStateLayout(isEnableStateLayout);
        if (isEnableStateLayout) {
            // 错误重试
            getView().getStateLayout().setOnRetryClickListener(this);
        }
        mRefreshLayout = getView().getRefreshLayout();
    }

    @Override
    public int getFirstPageIndex() {
        // Page number used by every refresh, and the floor the callbacks check before stepping the
        // page back, so the counter does not drop below it through them.
        return 1;
    }

    /**
     * Empty hook that runs before initStatus reads the switches.
     */
    public void onPreCreate() {
    }

    /**
     * Returning false skips the automatic first load, and the list stays empty until a refresh, a
     * load-more or a retry.
     */
    public boolean isFirstRefresh() {
        return true;
    }

    @Override
    public void onClick(View view) {
        // Retry clicks that arrive after the view is detached are ignored.
        if (!isViewAttached()) {
            return;
        }
        // 重试：刷新
        onLoadData(true, true);
    }

    @Override
    public void onRefresh() {
        // Uses the cached flag, so a refresh gesture is dropped when refreshing was disabled at
        // creation. Gesture refreshes pass showState false, so no loading view covers the list.
        if (!isEnableRefresh) {
            return;
        }
        onLoadData(true, false);
    }

    @Override
    public void onLoadMore() {
        if (!isEnableLoadMore) {
            return;
        }
        // Passing false for isRefresh makes onLoadData advance the page before calling the
        // subclass.
        onLoadData(false, false);
    }

    /**
     * Every load goes through here. Example with getFirstPageIndex 1: a refresh sets mCurrentPage
     * to 1 and calls onRefresh(callback), and the next load-more makes it 2 and calls
     * onLoadMore(callback). If page 2 then comes back empty, the callback drops the counter back
     * to 1. showState only matters on a refresh, where it switches the state layout to loading.
     */
    public void onLoadData(boolean isRefresh, boolean showState) {
        if (!isViewAttached()) {
            return;
        }
        if (mRefreshLayout == null) {
            return;
        }
        if (isRefresh && showState && isEnableStateLayout) {
            // 如果是刷新并且需要显示状态，显示loading
            getView().getStateLayout().showLoadingView();
        }
        // The callback records whether this call was a refresh, so the result ends the matching
        // animation. The page counter itself stays shared on the presenter.
        RefreshCallback refreshCallback = new RefreshCallback(mRefreshLayout, isRefresh, showState);
        if (isRefresh) {
            mCurrentPage = getFirstPageIndex();
            // 这里解决refresh的时候，再次上拉不能加载，所以先重置下
            mRefreshLayout.setNoMoreData(false);
            onRefresh(refreshCallback);
        } else {
            // The counter is advanced before the request, so getCurrentPage inside onLoadMore
            // already returns the page to fetch.
            mCurrentPage++;
            onLoadMore(refreshCallback);
        }
    }

    /**
     * 控制是否启用加载
     */
    @Override
    public boolean isEnableLoadMore() {
        // initStatus caches this value and also sends it to the view's setEnableLoadMore.
        return true;
    }

    /**
     * 控制是否启用刷新
     */
    @Override
    public boolean isEnableRefresh() {
        return true;
    }

    /**
     * 控制是否启用多状态布局
     */
    @Override
    public boolean isEnableStateLayout() {
        return true;
    }

    /**
     * 返回展示的空图例
     */
    @Override
    public View getEmptyView() {
        // Null makes showEmptyView fall back to the state layout's default empty view.
        return null;
    }

    /**
     * 空视图
     */
    public void showEmptyView() {
        if (!isEnableStateLayout) {
            return;
        }
        if (getEmptyView() != null) {
            getView().getStateLayout().showEmptyView(getEmptyView());
        } else {
            getView().getStateLayout().showEmptyView();
        }
    }

    /**
     * 错误显示 子类不需要重新实现, 默认自己处理完成，除非有必要。
     */
    public void showErrorView() {
        if (!isEnableStateLayout) {
            return;
        }
        getView().getStateLayout().showErrorView();
    }

    /**
     * 获取当前页数
     */
    public int getCurrentPage() {
        // Page of the latest refresh or load-more, after any step back done by the callbacks.
        return mCurrentPage;
    }

    public void setCurrentPage(int currentPage) {
        // Changes the counter that the next load-more increments and that the callbacks compare
        // with the first page index.
        this.mCurrentPage = currentPage;
    }

    /**
     * Result handler for one load request, created by onLoadData with the presenter's refresh
     * layout. It reads and changes the presenter's mCurrentPage.
     */
    public class RefreshCallback implements ResultCallback<Model> {
        public RefreshLayout refreshLayout;
        public boolean refresh;
        public boolean showState;

        public RefreshCallback(RefreshLayout refreshLayout, boolean refresh, boolean showState) {
            this.refreshLayout = refreshLayout;
            this.refresh = refresh;
            this.showState = showState;
        }

        public RefreshCallback(boolean refresh, boolean showState) {
            this.refresh = refresh;
            this.showState = showState;
        }

        public RefreshCallback(boolean refresh) {
            this.refresh = refresh;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(Model dataSources) {
            // List screens deliver results through the List overload, so a single-object result
            // ends in a RuntimeException.
            throw new RuntimeException("Method onSuccess(Model dataSources) must be invoked when using ScrollView. please use onSuccess(List<Model> dataSources)");
        }

        @Override
        public void onSuccess(List<Model> dataSources) {
            // A result that arrives after the view is detached is dropped before the refresh
            // animation is ended.
            if (!isViewAttached()) {
                return;
            }
            showState = false;
            RecyclerView.Adapter adapter = getView().getRecyclerAdapter();
            // Only a ClearableAdapter receives the data. With any other adapter this handler
            // changes nothing.
            if (adapter instanceof ClearableAdapter) {
                ClearableAdapter testDataAdapter = (ClearableAdapter) adapter;
                if (refresh) {
                    testDataAdapter.setNewList(dataSources); // 清空数据并添加
                    refreshLayout.finishRefresh(); // 结束刷新
                } else {
                    testDataAdapter.addAll(dataSources);
                    refreshLayout.finishLoadMore(); // 结束加载
                }
                // A null or empty list counts as the end of the data. Example: page 3 returns an
                // empty list, so mCurrentPage goes back to 2 and load-more is marked as having no
                // more data. An empty first page leaves the counter at 1, and only the empty-state
                // check below applies.
                boolean isEnd = dataSources == null || dataSources.size() == 0;
                if (isEnd && mCurrentPage > getFirstPageIndex()) {
                    mCurrentPage--;
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // The state is chosen from the adapter's total item count, not from this page, so
                // an empty later page keeps the content view.
                if (testDataAdapter.getItemCount() == 0) {
                    // 空指示, 如果无数据，显示NO DATE OR WOOPS
                    showEmptyView();
                } else {
                    getView().getStateLayout().showContentView();
                }
            }
        }

        @Override
        public void onFail(String msg) {
            if (!isViewAttached()) {
                return;
            }
            showState = false;
            RecyclerView.Adapter adapter = getView().getRecyclerAdapter();
            // Only a ClearableAdapter screen gets the toast, the animation end and the state
            // handling.
            if (adapter instanceof ClearableAdapter) {
                getView().showToast(msg);
                if (refresh) {
                    refreshLayout.finishRefresh(); // 结束刷新
                } else {
                    refreshLayout.finishLoadMore(); // 结束加载
                }
                // Example: a failed load of page 3 returns the counter to 2, so the next load-more
                // asks for page 3 again. A failed refresh at the first page leaves the counter
                // unchanged.
                if (mCurrentPage > getFirstPageIndex()) {
                    // 取消本次请求，页数还原
                    mCurrentPage--;
                }
                // Items already shown stay visible after a failure. The error view replaces them
                // only when the list is empty.
                if (adapter.getItemCount() == 0) {
                    showErrorView();
                }
            }
        }
    }
}
