/*
 * Presenter for the scroll-refresh screens. On create it reads the refresh and state-layout hooks,
 * passes them to the view, and starts a load that shows the loading state. A pull gesture and the
 * state layout's retry click both end up in onLoadData, which builds a ScrollRefreshCallback and
 * hands it to the subclass's onRefresh(ResultCallback). The callback ends the refresh animation
 * and shows the content, empty or error state depending on the single result object it receives.
 * Unlike the list presenter, there is no page counter.
 */
package com.quarinex.common.base.refresh;

import android.view.View;

import com.quarinex.common.base.BSBasePresenterImpl;

import java.util.List;

import app.callback2.ResultCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 *
 * @desc BaseScrollerRefreshPresenter
 */
public abstract class BaseScrollerRefreshPresenter<V extends BaseScrollerRefreshContact.View, Model> extends BSBasePresenterImpl<V> implements BaseScrollerRefreshContact.RefreshPresenterContact<Model>, View.OnClickListener {

    /**
     * Cached in initStatus. Later checks use these copies, not the hooks.
     */
    public boolean enableRefresh;
    public boolean enableStateLayout;
    /**
     * Captured from the view in initStatus. While it is null, onLoadData does nothing.
     */
    public RefreshLayout refreshLayout;

    @Override
    public void onCreate() {
        super.onCreate();
        initStatus();
        // There is no isFirstRefresh switch here, so each onCreate starts a load with the loading
        // state.
        onLoadData(true, true);
    }

    /**
     * Final, so subclasses change its effect only through the isEnable* hooks.
     */
    public final void initStatus() {
        enableRefresh = isEnableRefresh();
        enableStateLayout = isEnableStateLayout();
        // 这些参数方便Refresh设置刷新或者加载的开关
        getView().setEnableRefresh(enableRefresh);
        getView().setEnableStateLayout(enableStateLayout);
        if (enableStateLayout) {
            // 错误重试
            getView().getStateLayout().setOnRetryClickListener(this);
        }
        refreshLayout = getView().getRefreshLayout();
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
        if (!enableRefresh) {
            return;
        }
        // Gesture refreshes pass showState false, so the scroll view stays visible during the pull
        // animation.
        onLoadData(true, false);
    }

    public final void onLoadData(boolean isRefresh, boolean showState) {
        if (!isViewAttached()) {
            return;
        }
        if (refreshLayout == null) {
            return;
        }
        // The scroll view is made INVISIBLE, which keeps its layout space. The callback makes it
        // visible again on a non-null result.
        if (enableStateLayout && showState) {
            // 需要显示状态时，隐藏内容并显示loading
            getView().getScrollView().setVisibility(View.INVISIBLE);
            getView().getStateLayout().showLoadingView();
        }
        ScrollRefreshCallback refreshCallback = new ScrollRefreshCallback(refreshLayout, isRefresh, showState);
        // Any no-more-data mark on the refresh layout is cleared before each request.
        refreshLayout.setNoMoreData(false);
        // isRefresh is only stored in the callback, since every load goes through
        // onRefresh(callback).
        onRefresh(refreshCallback);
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
     * 状态布局是否启用权限
     *
     */
    @Override
    public boolean isStateEnable() {
        return false;
    }

    /**
     * 空视图
     */
    public void showEmptyView() {
        if (!enableStateLayout) {
            return;
        }
        getView().getStateLayout().showEmptyView();
    }

    /**
     * 错误显示 子类不需要重新实现, 默认自己处理完成，除非有必要。
     */
    public void showErrorView() {
        if (!enableStateLayout) {
            return;
        }
        getView().getStateLayout().showErrorView();
    }

    /**
     * Handler for one load. It uses the refreshLayout passed to its constructor and the
     * presenter's enableStateLayout flag.
     */
    public class ScrollRefreshCallback implements ResultCallback<Model> {
        public RefreshLayout refreshLayout;
        public boolean refresh;

        public ScrollRefreshCallback(RefreshLayout refreshLayout, boolean refresh, boolean showState) {
            this.refreshLayout = refreshLayout;
            this.refresh = refresh;
        }

        public ScrollRefreshCallback(boolean refresh, boolean showState) {
            this.refresh = refresh;
        }

        public ScrollRefreshCallback(boolean refresh) {
            this.refresh = refresh;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(Model dataSources) {
            if (!isViewAttached()) {
                return;
            }
            refreshLayout.finishRefresh(); // 结束刷新
            // A null result counts as empty, and any non-null object is treated as content.
            if (dataSources == null) {
                showEmptyView();
            } else {
                getView().getScrollView().setVisibility(View.VISIBLE);
                getView().getStateLayout().showContentView();
            }
        }

        @Override
        public void onSuccess(List<Model> dataSources) {
            // Scroll screens take one object, so the List overload ends in a RuntimeException.
            throw new RuntimeException("Method onSuccess(List<Model> dataSources) must be invoked when using RecyclerView. please use onSuccess(Model dataSources)");
        }

        @Override
        public void onFail(String msg) {
            if (!isViewAttached()) {
                return;
            }
            refreshLayout.finishRefresh(); // 结束刷新
            // With the state layout off, a failure only ends the animation and leaves the current
            // content visible.
            if (enableStateLayout) {
                getView().getScrollView().setVisibility(View.INVISIBLE);
                showErrorView();
            }
        }
    }
}
