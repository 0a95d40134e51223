/*
 * Shows a pull-to-refresh, two-column grid of home content loaded through a presenter, with a
 * title bar that fades in as the list scrolls and a top background view that moves up with the
 * content. onCreate makes the status bar transparent, registers for events, sets up the title bar,
 * the listeners and the grid, and then asks the presenter for data. The presenter answers through
 * updateView or error, and both end the refresh animation. The scroll listener and the header
 * listener share totalDy: scrolling pushes the background up with a negative top margin, and
 * pulling the header down puts it back at zero. A login event reloads the data, and onResume and
 * onPause report page enter and exit to Monitor.
 */
package com.quarinex.material.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.material.R;
import com.quarinex.material.R2;
import com.quarinex.material.adapter.MaterialHomeAdapter;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.privilege.Privilege;
import com.quarinex.material.presenter.MaterialMainCMSContract;
import com.quarinex.material.presenter.MaterialMianCMSPresenter;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import router.Route;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

import app.actionbar.ImageAction;
import app.common.TitleBarHelper;
import app.common2.DensityUtil;
import app.event.EventBusHelper;
import app.material2.ActivityUtils;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;

import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

@Route(path = "material_main")
public class MaterialMainActivity extends BSBaseActivity<MaterialMainCMSContract.View, MaterialMainCMSContract.Presenter> implements MaterialMainCMSContract.View {
    @BindView(R2.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R2.id.rv_content)
    RecyclerView rvContent;
    @BindView(R2.id.srl_layout)
    SmartRefreshLayout srlLayout;
    @BindView(R2.id.root_view)
    ViewGroup rootView;
    @BindView(R2.id.view_space)
    View mSpaceView;
    @BindView(R2.id.ll_top_bg)
    View mTopBgView;
    @BindView(R2.id.view_status)
    View mStatusView;

    public MaterialHomeAdapter homeAdapter;
    public List<Privilege> mPrivilegeList;

    /**
     * Running sum of scroll movement, kept at zero or below and used as the top background's top
     * margin, so the background follows the content upward and never moves below its resting
     * place.
     */
    public int totalDy = 0;

    /**
     * Replaces the layout params only when the margin changes, so repeated scroll callbacks with
     * the same value do not request a new layout each time. Callers pass totalDy, so the margin is
     * zero or negative.
     */
    public final void setTopBgMargin(int margin) {
        Log.d("mylog", " onScrolled:    上滑margin： -" + margin + "  totalDy: " + totalDy);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mTopBgView.getLayoutParams();
        if (marginLayoutParams.topMargin != margin) {
            marginLayoutParams.topMargin = margin;
            mTopBgView.setLayoutParams(marginLayoutParams);
        }
    }

    @Override
    public MaterialMainCMSContract.Presenter createPresenter() {
        return new MaterialMianCMSPresenter();
    }

    /**
     * Reports a click event to Monitor with fixed page and event ids; the history action in the
     * title bar calls it before it opens the record list.
     */
    public void clickProductPreview() {
        String[] paramValues = {""};
        Monitor.onMonitorMethod(this, "com.quarinex.material.activity.MaterialMainActivity",
                "com.quarinex.material.activity.MaterialMainActivity", "clickProductPreview", false, new Object[0],
                null, void.class, 0, "使用记录", "123107", "250042", "0", new String[]{"param"}, paramValues,
                new String[]{""});
    }

    @Override
    public int getLayoutId() {
        return R.layout.material_main_activity;
    }

    @Override
    public void error(Throwable e) {
        // Ends the refresh animation first, so a failed pull-to-refresh does not leave the header
        // spinning.
        srlLayout.finishRefresh();
        showToast(e.getMessage());
    }

    public final void initListener() {
        // Load-more is never allowed. Refresh is allowed only when the list cannot scroll further
        // up and has not been moved upward by a translation.
        srlLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {

            @Override
            public boolean canLoadMore(View view) {
                return false;
            }

            @Override
            public boolean canRefresh(View view) {
                return !rvContent.canScrollVertically(-1) && rvContent.getTranslationY() >= 0;
            }
        });
        srlLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);
                // The header callback can still arrive while the activity is closing or after its
                // views are unbound, so both cases stop here.
                if (isFinishing() || titleBar == null) {
                    return;
                }
                if (offset > 0) {
                    titleBar.setVisibility(View.GONE);
                } else {
                    titleBar.setVisibility(View.VISIBLE);
                }
                // Once the header is pulled down, the background goes back to its resting place
                // and the spacer grows by the pull distance. For example, at density 3 with an
                // offset of 100px the spacer is 132 + 100 = 232px tall.
                if (offset <= 0) {
                    return;
                }

                totalDy = 0;
                setTopBgMargin(totalDy);
                ViewGroup.LayoutParams layoutParams = mSpaceView.getLayoutParams();
                layoutParams.height = DensityUtil.dp2px(44f) + offset;
                mSpaceView.setLayoutParams(layoutParams);
            }
        });
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Scroll offset in pixels at which the title bar and status view become fully opaque.
            public int scrollThreshold = 300;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
                int alpha = 0;
                // Maps the offset to an alpha from 0 to 255. For example, an offset of 150 gives
                // 150 / 300 = 0.5, and 0.5 * 255 = 127.5, which the int cast cuts to 127. Any
                // offset above 300 gives 255.
                if (computeVerticalScrollOffset <= 0) {
                    alpha = 0;
                } else if (computeVerticalScrollOffset <= scrollThreshold) {
                    float f = computeVerticalScrollOffset / (float) scrollThreshold;
                    alpha = (int) (f * 0xFF);
                } else {
                    alpha = 255;
                }
                // Only the title bar background is checked for null; the status view background is
                // set without a check.
                if (null != titleBar.getBackground()) {
                    titleBar.getBackground().setAlpha(alpha);
                }
                mStatusView.getBackground().setAlpha(alpha);

                Log.d("mylog", " onScrolled:    over: " + computeVerticalScrollOffset + "   totalDy : " + totalDy);

                // Scrolling content up gives a positive dy, so the total drops below 0. The total
                // is capped at 0, so scrolling back to the top restores the background.
                totalDy = Math.min(totalDy - dy, 0);
                // For example, with totalDy 0, a dy of 40 gives -40. A later dy of -60 gives
                // min(20, 0) = 0, so the margin stops at its resting value.
                setTopBgMargin(totalDy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        srlLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull reload passes false for the show flag; only the first load in onCreate
                // passes true.
                loadPrivilege(false);
            }
        });
    }

    public void initRecyclerView() {
        // The adapter starts with no data and gets its items from updateView. In the two-span grid
        // a Material item takes one column, and any other item fills the whole row.
        srlLayout.setEnableLoadMore(false);
        homeAdapter = new MaterialHomeAdapter(mContext, null);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (homeAdapter.getDatas().get(position) instanceof Material) ? 1 : 2;
            }
        });
        rvContent.setLayoutManager(gridLayoutManager);
        rvContent.addItemDecoration(createItemDecoration());
        rvContent.setAdapter(homeAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar has to be transparent before initTitleBar gives the status spacer its
        // height. The listeners and the grid must be ready before loadPrivilege, because the
        // presenter's answer goes to srlLayout and homeAdapter.
        ActivityUtils.setStatusBarTran(this);
        EventBusHelper.registerSafely(this);
        initTitleBar();
        initListener();
        initRecyclerView();
        loadPrivilege(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the bus holds no reference to a destroyed
        // activity.
        EventBusHelper.unregister(this);
    }

    public final RecyclerView.ItemDecoration createItemDecoration() {

        // The dp sizes are turned into pixels once, when the decoration is made, and not on every
        // offset call.
        final int h1 = DensityUtil.dp2px(6.7f);
        final int h2 = DensityUtil.dp2px(3.3f);
        final int h3 = DensityUtil.dp2px(1.6f);

        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                int itemPosition = parent.getChildAdapterPosition(view);
                int spanSize = layoutManager.getSpanCount();
                int itemSpanSize = getSpanSize2(parent, itemPosition);
                int spanIndex = getSpanIndex2(parent, itemPosition, spanSize);

                // A one-column item gets the wide gap h1 on its outer side and the narrow gap h3
                // toward the middle, so the two cells are 2 * h3 apart while the screen edges get
                // h1. Full-width items get no offsets.
                if (itemSpanSize == 1) {
                    //一个格子
                    if (spanIndex == 0) {
                        outRect.left = h1;
                        outRect.right = h3;
                    }
                    if (spanIndex == 1) {
                        outRect.left = h3;
                        outRect.right = h1;
                    }
                    outRect.bottom = h2;
                } else {
                    outRect.left = 0;
                    outRect.top = 0;
                    outRect.right = 0;
                    outRect.bottom = 0;
                }
            }
        };
    }

    @Override
    public void updateView(List<? extends Object> datas) {
        srlLayout.finishRefresh();
        // Ends the refresh and replaces the whole list. The adapter is not updated item by item.
        homeAdapter.replaceAll(datas);
    }

    /**
     * Returns the column an item sits in. A GridLayoutManager asks its span lookup, a staggered
     * grid uses position modulo the span count, a linear list gives 0, and any other layout
     * manager gives -1.
     */
    public int getSpanIndex2(RecyclerView recyclerView, int itemPosition, int spanSize) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager.SpanSizeLookup spanSizeLookup =
                    ((GridLayoutManager) layoutManager).getSpanSizeLookup();
            return spanSizeLookup.getSpanIndex(itemPosition, spanSize);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return itemPosition % spanSize;
        } else if (layoutManager instanceof LinearLayoutManager) {
            return 0;
        }
        return -1;
    }

    /**
     * 获取一个Item占几个格子
     *
     * @param recyclerView recyclerView
     * @param itemPosition item位置
     * @return 占用了几个格子
     */
    public int getSpanSize2(RecyclerView recyclerView, int itemPosition) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager.SpanSizeLookup spanSizeLookup =
                    ((GridLayoutManager) layoutManager).getSpanSizeLookup();
            return spanSizeLookup.getSpanSize(itemPosition);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return 1;
        } else if (layoutManager instanceof LinearLayoutManager) {
            return 1;
        }
        // For any other layout manager the result is -1, so the decoration in this file treats the
        // item as full width.
        return -1;
    }

    public final void initTitleBar() {
        // The status bar is made transparent in onCreate, so this spacer is given its height to
        // keep content below it.
        int statusHeight = ActivityUtils.getStatusBarHeight(this);
        mStatusView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusHeight));
        // Builds a title bar with back-press handling and one image action. Tapping the action
        // reports the click and then routes to "material_record_list". The action is 50dp wide,
        // and -1 makes it fill the bar's height.
        TitleBarHelper.initTitleBarWithBackPress(titleBar, this, "素材专区", new ImageAction(R.drawable.material_history) {
            @Override
            public void performAction(View view) {
                clickProductPreview();
                Router.getInstance().build("material_record_list").navigation(mContext);
            }

            @Override
            public ViewGroup.LayoutParams getLayoutParams() {
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DensityUtil.dp2px(50f), -1);
                return layoutParams;
            }
        }, true);
        // Limits how far the refresh header can be dragged, as a rate of the header's height.
        srlLayout.setHeaderMaxDragRate(0.90f);
    }

    public final void loadPrivilege(boolean show) {
        // The show flag is passed to the presenter unchanged: true on the first load, false on
        // pull-to-refresh and after login.
        mPresenter.loadHomeData(show);
    }

    public void queryPrivilege(boolean isRefresh, View.OnClickListener onClickListener) {
        // Forwards to the presenter, which gets the refresh flag and the click listener.
        mPresenter.loadPrivileges(isRefresh, onClickListener);
    }

    @Override
    public void setPrivilegeList(List<Privilege> privilegeList) {
        // Keeps the list the presenter delivers; nothing else in this class reads it.
        this.mPrivilegeList = privilegeList;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent loginEvent) {
        // Runs on the main thread, and reloads the home data without the show flag after a login.
        loadPrivilege(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        String[] paramValues = {""};
        // Reports page exit under the same page id that onResume uses for the matching enter.
        Monitor.onMonitorExit(this, "com.quarinex.material.activity.MaterialMainActivity",
                "com.quarinex.material.activity.MaterialMainActivity", "onPause", false, new Object[0], null,
                void.class, 0, "素材首页", "123107", "123107", "0", new String[]{"param"}, paramValues,
                new String[]{""});
    }

    @Override
    public void onResume() {
        super.onResume();
        String[] paramValues = {""};
        Monitor.onMonitorEnter(this, "com.quarinex.material.activity.MaterialMainActivity",
                "com.quarinex.material.activity.MaterialMainActivity", "onResume", false, new Object[0], null,
                void.class, 0, "素材首页", "123107", "123107", "0", new String[]{"param"}, paramValues,
                new String[]{""});
    }

}
