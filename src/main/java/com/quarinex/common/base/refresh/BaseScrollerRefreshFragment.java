/*
 * Fragment version of the scroll-refresh base. It shows a shared layout with a title container,
 * pull-to-refresh layout, state layout and NestedScrollView, and inflates the subclass's content
 * layout into the scroll view. onCreateView inflates or reuses the root and fills in the content.
 * onViewCreated binds the remaining views and routes pull-to-refresh to the presenter with
 * load-more off, and onActivityCreated applies the overlaid-title mode when isOverlayTitle is
 * true. In that mode the title background fades in over getScrollHeight pixels of scrolling, and
 * the title is hidden while the refresh header is pulled. The presenter reads the refresh and
 * state layouts through the contract getters, so these views need to be bound before its
 * initStatus runs.
 */
package com.quarinex.common.base.refresh;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.daldenia.component.R;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * @desc BaseScrollerRefreshFragment 如果你的布局内容不是RecyclerView, 需要用到刷新和加载可以继承
 */
public abstract class BaseScrollerRefreshFragment<V extends BaseScrollerRefreshContact.View, P extends BaseScrollerRefreshPresenter<V, Model>, Model> extends BSBaseFragment<V, P> implements BaseScrollerRefreshContact.View, OnRefreshListener {

    /**
     * Filled by bindViews in onViewCreated. scrollView is also set earlier, in onCreateView, so
     * the content can be inflated into it.
     */
    public NestedScrollView scrollView;
    public TitleBarLayout titleBarLayout;
    public LinearLayout titleContentLayout;
    public View customTitleView; // 自定义titleView
    public RefreshLayout refreshLayout;
    public StateLayout stateLayout;

    @Override
    public int getLayoutId() {
        return R.layout.common_fragment_scrollview;
    }

    @Override
    public boolean isOverlayTitle() {
        return false;
    }

    @Override
    public boolean isHideTitle() {
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated has bound the views, which changeOverlay reads.
        changeOverlay();
    }

    public final void bindViews() {
        // Looks up the same ids as the activity version, after the root view exists.
        titleContentLayout = (LinearLayout) findViewById(R.id.ll_title_content);
        titleBarLayout = (TitleBarLayout) findViewById(R.id.tbl_title);
        scrollView = (NestedScrollView) findViewById(R.id.sv_content);
        refreshLayout = (RefreshLayout) findViewById(R.id.srl_layout);
        stateLayout = (StateLayout) findViewById(R.id.st_state_layout);
    }

    public final void inflateContentLayout() {
        int layoutId = getContentLayoutId();
        // Zero or a negative id means there is no content layout.
        if (layoutId <= 0) {
            return;
        }
        // onCreateView calls this right after looking up scrollView, because scrollView would
        // otherwise still be null on first creation.
        LayoutInflater.from(mContext).inflate(layoutId, scrollView);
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
        // titleView is detached from its old parent so that it can be re-added here.
        ViewGroup parent = (ViewGroup) titleView.getParent();
        if (parent != null) {
            parent.removeView(titleView);
        }
        titleBarLayout.setVisibility(android.view.View.GONE);
        titleContentLayout.addView(titleView);
        this.customTitleView = titleView;
    }

    @Override
    public StateLayout getStateLayout() {
        return stateLayout;
    }

    @Override
    public NestedScrollView getScrollView() {
        return scrollView;
    }

    public void changeOverlay() {
        if (!isOverlayTitle()) {
            return;
        }
        // The casts below need both this view and the title container to sit in a RelativeLayout.
        android.view.View contentLayout = refreshLayout.getLayout();
        if (contentLayout == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        // Setting BELOW to NO_ID clears any below-anchor, so the content starts at the top and the
        // title is drawn over it.
        layoutParams.addRule(RelativeLayout.BELOW, RelativeLayout.NO_ID);
        contentLayout.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams contentLayoutParams = (RelativeLayout.LayoutParams) titleContentLayout.getLayoutParams();
        contentLayoutParams.addRule(RelativeLayout.BELOW, RelativeLayout.NO_ID);
        titleContentLayout.setLayoutParams(contentLayoutParams);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int alpha = 0;
                if (scrollY <= 0) {
                    alpha = 0;
                } else if (scrollY <= getScrollHeight()) {
                    // Example with the default height 100: scrollY 20 gives 20 / 100 * 255 = 51,
                    // scrollY 0 or less gives 0, and scrollY above 100 gives 255.
                    alpha = (int) (scrollY / (float) getScrollHeight() * 255);
                } else {
                    alpha = 255;
                }
                setTitleAlpha(alpha);
            }
        });
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);
                // The title is hidden while the header is pulled down (offset above zero) and
                // shown again at zero.
                if (offset > 0) {
                    getTitleViewOf(BaseScrollerRefreshFragment.this).setVisibility(android.view.View.GONE);
                } else {
                    getTitleViewOf(BaseScrollerRefreshFragment.this).setVisibility(android.view.View.VISIBLE);
                }
            }
        });
        // init title alpha
        setTitleAlpha(0);
    }

    public void setTitleAlpha(int alpha) {
        // The custom title's background is faded when present. Otherwise the default bar's
        // background is faded, if it has one.
        if (customTitleView != null && customTitleView.getBackground() != null) {
            customTitleView.getBackground().setAlpha(alpha);
        } else {
            if (titleBarLayout.getBackground() != null) {
                titleBarLayout.getBackground().setAlpha(alpha);
            }
        }
    }

    @Override
    public int getScrollHeight() {
        // With zero or less, any positive scroll goes straight to full opacity.
        return 100;
    }

    /**
     * The anonymous listeners use this static helper to reach the title view of the enclosing
     * fragment.
     */
    public static View getTitleViewOf(BaseScrollerRefreshFragment baseScrollerRefreshFragment) {
        return baseScrollerRefreshFragment.resolveTitleView();
    }

    public final View resolveTitleView() {
        // customTitleView is returned whenever one was set. Otherwise titleBarLayout is used.
        return customTitleView != null ? customTitleView : titleBarLayout;
    }

    @Nullable
    @Override
    public android.view.View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-positive layout id gives the fragment no view at all.
        if (getLayoutId() <= 0) {
            return null;
        }
        // If getView already returns a root, that root is detached from its current parent so it
        // can be returned again. Otherwise the shared layout is inflated.
        android.view.View root = getView();
        if (root == null) {
            // Because the parent passed to inflate is null, the root is not attached here and its
            // layout_ attributes are not turned into params.
            root = inflater.inflate(getLayoutId(), null);
        } else {
            android.view.ViewParent viewParent = root.getParent();
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(root);
            }
        }
        // Only scrollView is looked up here, because inflateContentLayout needs it. The other
        // views wait for bindViews.
        scrollView = root.findViewById(R.id.sv_content);
        inflateContentLayout();
        return root;
    }

    @Override
    public void onViewCreated(android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the activity is finishing, setup stops here, leaving the views unbound and
        // pull-to-refresh unwired.
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        bindViews();
        // Pull gestures are routed through onRefresh below to the presenter.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableOverScrollDrag(false);
        // 此布局默认关闭加载功能
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The presenter ignores this call when refresh was disabled at creation.
        mPresenter.onRefresh();
    }

    @Override
    public RefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public void setEnableRefresh(boolean isRefresh) {
        // The presenter's initStatus calls this and setEnableStateLayout with its hook answers.
        refreshLayout.setEnableRefresh(isRefresh);
    }

    @Override
    public void setEnableStateLayout(boolean isStateEnable) {
        stateLayout.setEnableStateLayout(isStateEnable);
    }
}
