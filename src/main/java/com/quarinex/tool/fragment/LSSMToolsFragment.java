/*
 * Drives a tools home page that shows presenter data in a RecyclerView, with a collapsing header
 * above it that holds four entrance images and a sticky tab strip. The presenter calls showTools,
 * which pushes the model into the adapter, the entrance slots and the tab strip. Three scroll
 * listeners keep the sticky strip's visibility and selected tab in step with the list. A selected
 * tab scrolls the list back to its menu row. The app bar offset fades the search field, the menu
 * row, the entrance layout and the title bar. Lifecycle and visibility callbacks send enter and
 * exit records through Monitor and refresh the untreated task counts.
 */
package com.quarinex.tool.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.event.EventBusHelper;

import statusbar.StatusBarUtils;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.event.LSMenuAddEvent;
import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.module_tool.R;
import com.quarinex.module_tool.R2;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.quarinex.tool.adapter.LSB2BToolsAdapter;
import com.quarinex.tool.event.TabChangeEvent;
import com.quarinex.tool.model.LSB2BToolsBaseModel;
import com.quarinex.tool.model.LSB2BToolsItemModel;
import com.quarinex.tool.model.LSB2BToolsMenuModel;
import com.quarinex.tool.model.LSB2BToolsModel;
import com.quarinex.tool.model.LSB2BToolsTabItemModel;
import com.quarinex.tool.model.LSB2BToolsTabModel;
import com.quarinex.tool.presenter.LSB2BToolsContract;
import com.quarinex.tool.presenter.LSSMToolsPresenter;
import com.quarinex.tool.view.LSB2BToolsCustomMenuLayout;
import com.quarinex.tool.view.LSB2BToolsEntranceLayout;
import com.quarinex.tool.view.LSB2BToolsTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import router.Route;

import app.callback.ResultListener;

import org.greenrobot.eventbus.Subscribe;

import app.urls.ApiUrls;

import org.greenrobot.eventbus.ThreadMode;

import app.common2.DensityUtil;

import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

@Route(path = "apphomepage")
public class LSSMToolsFragment extends BSBaseFragment<LSB2BToolsContract.View, LSSMToolsPresenter> implements LSB2BToolsContract.View, LSB2BToolsTabLayout.OnTabItemSelectListener
        , LSB2BToolsCustomMenuLayout.MenuItemListener, ResultListener {

    @BindView(R2.id.app_bar)
    AppBarLayout appBar;
    @BindView(R2.id.rv_content)
    RecyclerView rvContent;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R2.id.srl_layout)
    SmartRefreshLayout srlLayout;
    @BindView(R2.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R2.id.el_entrance)
    LSB2BToolsEntranceLayout elEntrance;
    @BindView(R2.id.sticky_tab_layout)
    LSB2BToolsTabLayout stickyTabLayout;
    @BindView(R2.id.space_view)
    View mSpaceView;
    @BindView(R2.id.top_bg_view)
    View mTopBgView;

    @BindView(R2.id.edt_search)
    TextView edtSearch;
    @BindView(R2.id.ll_menu)
    LinearLayout llMenu;
    @BindView(R2.id.iv_search)
    ImageView ivSearch;
    @BindView(R2.id.iv_enter_1)
    ImageView ivEnter1;
    @BindView(R2.id.iv_enter_2)
    ImageView ivEnter2;
    @BindView(R2.id.iv_enter_3)
    ImageView ivEnter3;
    @BindView(R2.id.iv_enter_4)
    ImageView ivEnter4;
    /**
     * Filled with ivEnter1 to ivEnter4 in that order by initViews, and bindEntrances reads indexes
     * 0 to 3, so initViews must run before any data arrives.
     */
    public ArrayList<ImageView> entranceImages = new ArrayList<>();

    /**
     * Created in onActivityCreated after initViews. The scroll listeners and setOrderNumber use it
     * without a null check.
     */
    public LSB2BToolsAdapter adapter;
    /**
     * 44 dp converted to pixels in initViews (132 px at density 3). It is the line below which
     * list rows count as showing, both when probing rows and when scrolling to a tab.
     */
    public int toolbarHeight;

    /**
     * Latest model from the presenter. It is null until showTools first runs, and the click and
     * scroll handlers return early while it is null.
     */
    public LSB2BToolsModel model;

    @Override
    public void showTools(LSB2BToolsModel tools) {
        // Stored before anything else so the scroll listeners and click handlers work against the
        // new tabs from now on.
        this.model = tools;
        List<LSB2BToolsItemModel> list = tools.parseItems();
        adapter.setTabIndex(tools.getTabIndex());
        adapter.replaceItems(list);
        elEntrance.setItems(tools.getEntrance());
        bindEntrances(tools.getEntrance());
        bindTabs(tools.getTab());
        stickyTabLayout.setIndex(tools.getTabIndex() + 2);
    }

    @Override
    public void onItemClick(View view, LSB2BToolsBaseModel model) {
        if (model == null || this.model == null) {
            return;
        }
        // An item with a local image resource id above 0 always navigates. Otherwise a non-empty
        // privilege type other than "0" shows a one-button dialog instead: type "1" shows the
        // dialog, while "0" or an empty type opens the link.
        boolean hasLocalIcon = model.getLocalImageRes() > 0;
        if (!hasLocalIcon &&
                !TextUtils.isEmpty(model.getPrivilegeType()) &&
                !"0".equals(model.getPrivilegeType())) {
            BaseConfirmDialog.newInstance("您暂未开通访问！").setShowCancel(false)
                    .show(getChildFragmentManager(), getTag());
        } else {
            Router.getInstance().build(model.getLink()).navigation(mContext);
        }
    }

    public void bindEntrances(List<LSB2BToolsBaseModel> items) {
        // Caps the filled slots at four: null gives 0, six items give 4, and two items give 2,
        // which hides slots 2 and 3.
        int size = items != null ? items.size() > 4 ? 4 : items.size() : 0;
        for (int i = 0; i < 4; i++) {
            ImageView view = entranceImages.get(i);
            if (i >= size) {
                view.setVisibility(View.GONE);
                continue;
            }
            LSB2BToolsBaseModel model = items.get(i);
            // Loads with a center crop, no animation, a placeholder while loading, and disk
            // caching of all variants.
            Glide.with(mContext)
                    .load(model.getImage())
                    .centerCrop().dontAnimate().placeholder(R.drawable.ls_empty_menu).diskCacheStrategy(DiskCacheStrategy.ALL).into(view);
            view.setVisibility(View.VISIBLE);
            // Copies the loop counter into an effectively final local so the click lambda can
            // capture it.
            int index = i;
            view.setOnClickListener(v -> navigateEntrance(model, index, v));
        }

        // The search icon and its click handler are set again on every bind, so they appear only
        // after the first data load.
        ivSearch.setImageResource(R.drawable.tool_icon_small_search);
        ivSearch.setOnClickListener(this::onSearchClicked);
    }

    private void onSearchClicked(View view) {
        onViewClicked();
    }

    private void navigateEntrance(LSB2BToolsBaseModel model, int index, View view) {
        Router.getInstance().build(model.getLink()).navigation(mContext);
        // The report string is 1-based. Slot 0 with text "A" sends "entrance_1_1-1_A" through
        // onResult to Monitor.
        onResult("entrance_1_1-" + (index + 1) + "_" + model.getText());
    }

    @Override
    public String getCmsUrl() {
        return ApiUrls.toolsHomeThbJsonUrl;
    }

    /**
     * Keeps the sticky strip's selection matching the menu section under the toolbar. When the row
     * there is a menu model, this finds the tab whose menu model is that same instance (compared
     * with ==), selects it, and posts its index as both values of a TabChangeEvent.
     */
    public RecyclerView.OnScrollListener menuScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layout == null) {
                return;
            }
            if (model == null || model.getTab() == null) {
                return;
            }
            // Probes a hair below the toolbar's bottom edge so the hit lands in the row that
            // starts there. When no child is at that point, the first visible position from the
            // layout manager is used.
            float y = toolbarHeight + 0.01f;
            int firstVisibleItem = layout.findFirstVisibleItemPosition();
            View child = recyclerView.findChildViewUnder(0, y);
            if (child != null) {
                firstVisibleItem = recyclerView.getChildLayoutPosition(child);
            }
            LSB2BToolsItemModel item = adapter.getItemAt(firstVisibleItem);
            if (item instanceof LSB2BToolsMenuModel) {
                List<LSB2BToolsTabItemModel> items = model.getTab().getItem();
                int currentTabIndex = 0;
                for (LSB2BToolsTabItemModel tabItemModel : items) {
                    if (tabItemModel.getMenuModel() == item) {
                        break;
                    }
                    currentTabIndex++;
                }
                // A menu that no tab refers to leaves the tab as it is.
                if (currentTabIndex >= items.size()) {
                    return;
                }
                stickyTabLayout.setTabPosition(currentTabIndex);
                EventBusHelper.post(new TabChangeEvent(currentTabIndex, currentTabIndex));
            }
        }
    };
    /**
     * On every scroll, tells the adapter how much height is left below the toolbar. For example, a
     * list 1800 px tall with a 132 px toolbar gives 1668.
     */
    public RecyclerView.OnScrollListener spaceHeightListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            adapter.setTopHeight(recyclerView.getHeight() - toolbarHeight);
        }
    };
    /**
     * Shows the sticky strip once the row at the very top of the list has reached the model's tab
     * index. With tab index 3, a top row of 2 gives GONE and a top row of 3 gives VISIBLE.
     */
    public RecyclerView.OnScrollListener stickyTabScrollListener = new RecyclerView.OnScrollListener() {

        // Applied through post so the change happens after the current scroll pass. When the strip
        // is shown, its scroll is synced 10 ms later so the selected tab is in view.
        private void updateStickyVisibility(int visibility) {
            if (stickyTabLayout == null) {
                return;
            }
            stickyTabLayout.setVisibility(visibility);
            if (visibility == View.VISIBLE) {
                stickyTabLayout.postDelayed(() -> syncScrollPosition(), 10);
            }
        }

        private void syncScrollPosition() {
            if (stickyTabLayout == null) {
                return;
            }
            LSB2BToolsTabLayout tabLayout = stickyTabLayout;
            if (tabLayout != null) {
                tabLayout.setScrollPosition(tabLayout.getTabPosition());
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layout == null) {
                return;
            }
            int firstVisibleItem = layout.findFirstVisibleItemPosition();
            // Probes just inside the top edge of the list, falling back to the layout manager's
            // first visible position when no child is there.
            View child = recyclerView.findChildViewUnder(0, 0.01f);
            if (child != null) {
                firstVisibleItem = recyclerView.getChildLayoutPosition(child);
            }

            // A tab index of 0 turns the sticky behaviour off and leaves the strip's visibility
            // untouched.
            if (model == null || model.getTabIndex() == 0) {
                return;
            }
            int newStickyVisibility = model.getTabIndex() <= firstVisibleItem ? View.VISIBLE : View.GONE;
            View targetStickyLayout = stickyTabLayout;
            // Posts only when the visibility actually changes, so steady scrolling does not queue
            // one update per frame.
            if (targetStickyLayout != null && targetStickyLayout.getVisibility() != newStickyVisibility) {
                stickyTabLayout.post(() -> updateStickyVisibility(newStickyVisibility));
            }
        }
    };

    public final void initViews() {
        // Alpha 0 makes the title bar start transparent, and onAppBarOffsetChanged raises it as
        // the header collapses.
        StatusBarUtils.setTitleBarBackground(getActivity(), rl_title, R.drawable.bzui_titlebar_background, 0, true);
        int statusbar = StatusBarUtils.getStatusBarHeight(mContext);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) elEntrance.getLayoutParams();
        // Pushes the entrance layout down by the status bar height so it sits below the status bar
        // that the title bar draws under.
        layoutParams.topMargin += statusbar;
        elEntrance.setLSB2BToolsFragmentReportClick(this);
        elEntrance.setLayoutParams(layoutParams);
        srlLayout.setOnRefreshListener(this::onRefresh);
        // The listeners run in the order they were added on each scroll: space height, then sticky
        // visibility, then menu tracking.
        rvContent.addOnScrollListener(spaceHeightListener);
        rvContent.addOnScrollListener(stickyTabScrollListener);
        rvContent.addOnScrollListener(menuScrollListener);
        // Taps on the sticky strip pass fromUser true, which leaves the app bar as it is. Tabs
        // inside the adapter go through onTabSelected2 with false, which also collapses the app
        // bar.
        stickyTabLayout.setOnTabSelectedListener(new LSB2BToolsTabLayout.OnTabItemSelectListener() {
            @Override
            public void onTabSelected2(LSB2BToolsTabItemModel model, int position) {
                scrollToTab(model, position, true);
            }

            @Override
            public void onTabUnselected2(LSB2BToolsTabItemModel tabItemModel, int position) {
                LSSMToolsFragment.this.onTabUnselected2(tabItemModel, position);
            }

            @Override
            public void onTabReselected4(LSB2BToolsTabItemModel model, int position) {
                scrollToTab(model, position, true);
            }

        });
        stickyTabLayout.setLSB2BToolsFragmentReportClick(this);

        toolbarHeight = DensityUtil.dip2px(mContext, 44);
        // Pull-to-refresh is allowed only when the list cannot scroll further up and is not
        // shifted upward. Load more is never allowed.
        srlLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canLoadMore(View content) {
                return false;
            }

            @Override
            public boolean canRefresh(View content) {
                return !rvContent.canScrollVertically(-1) && rvContent.getTranslationY() >= 0;
            }
        });
        srlLayout.setOnMultiPurposeListener(new com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener() {

            @Override
            public void onHeaderMoving(com.scwang.smartrefresh.layout.api.RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, final int extendHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, extendHeight);

                // While the header is pulled down, the sticky strip and toolbar hide and the
                // toolbar returns once the offset is back to 0. The sticky strip is shown again
                // only by its scroll listener.
                if (offset > 0) {
                    stickyTabLayout.setVisibility(View.GONE);
                    toolbar.setVisibility(View.GONE);
                } else {
                    toolbar.setVisibility(View.VISIBLE);
                }

                if (offset > 0) {
                    applyTopBgMargin(0);
                    ViewGroup.LayoutParams params = mSpaceView.getLayoutParams();
                    // Grows the spacer by the pull distance. At density 3, 55 dp is 165 px, so a
                    // 60 px pull makes it 225 px.
                    params.height = DensityUtil.dp2px(55) + offset;
                    mSpaceView.setLayoutParams(params);
                }
            }
        });
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> onAppBarOffsetChanged(appBarLayout, verticalOffset));

        entranceImages.add(ivEnter1);
        entranceImages.add(ivEnter2);
        entranceImages.add(ivEnter3);
        entranceImages.add(ivEnter4);
    }

    /**
     * Writes the params only when the margin differs, so repeated header moves do not request a
     * layout each time.
     */
    public final void applyTopBgMargin(int topMargin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mTopBgView.getLayoutParams();
        if (params.topMargin != topMargin) {
            params.topMargin = topMargin;
            mTopBgView.setLayoutParams(params);
        }
    }

    /**
     * Refreshed from the app bar on every offset change.
     */
    public int totalScrollRange;

    /**
     * Does nothing once the fragment is detached or its activity is finishing. The first half of
     * the collapse fades the search field out, and the second half fades the menu row in.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBar, int verticalOffset) {
        if (!isAdded() || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        int mOffset = Math.abs(verticalOffset);
        totalScrollRange = appBar.getTotalScrollRange();
        int offset = totalScrollRange;
        float half = offset / 2f;
        // With a range of 400 the half is 200. An offset of 100 gives a search alpha of 0.5, and
        // an offset of 300 gives a menu row alpha of 0.5.
        if (mOffset <= half) {
            edtSearch.setVisibility(View.VISIBLE);
            llMenu.setVisibility(View.GONE);
            edtSearch.setAlpha(1f - mOffset / half);
        } else {
            llMenu.setVisibility(View.VISIBLE);
            edtSearch.setVisibility(View.GONE);
            llMenu.setAlpha((mOffset - half) / half);
        }

        // With an offset of 300 out of 400, the entrance alpha is 0.25 and the title bar alpha is
        // (int)(0.75 * 255) = 191.
        float alphaPart = mOffset / (float) offset;
        elEntrance.setAlpha(1f - alphaPart);
        StatusBarUtils.setTitleBarBackground(getActivity(), rl_title, R.drawable.bzui_titlebar_background, (int) (alphaPart * 255), true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.tool_fragment_ms_tools;
    }

    @Override
    public LSSMToolsPresenter createPresenter() {
        return new LSSMToolsPresenter();
    }

    @Override
    public void showSaveSuccess() {

    }

    @Override
    public void showSaveError(String s) {

    }

    /**
     * Ends the pull-to-refresh animation.
     */
    @Override
    public void resetView() {
        srlLayout.finishRefresh();
    }

    @Override
    public void showErrorView() {

    }

    /**
     * Registers for events first, then calls initViews, which fills the entrance slots and adds
     * the listeners. Only after that are the adapter and layout manager attached and the first
     * request sent with the tip flag on.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBusHelper.registerSafely(this);
        initViews();
        adapter = new LSB2BToolsAdapter(mContext);
        adapter.setReportClick(this);
        adapter.setOnTabSelectedListener(this);
        adapter.setOnMenuItemClickListener(this);
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.setAdapter(adapter);
        srlLayout.setHeaderMaxDragRate(0.9f);
        srlLayout.setEnableLoadMore(false);
        srlLayout.setEnableOverScrollDrag(false);
        // The presenter must have the tab info before the first request, as in LSB2BToolsFragment.
        mPresenter.setTabInfo(getArguments().getString("tabInfo"));
        requestData(true);
    }

    @Override
    public void onTabSelected2(LSB2BToolsTabItemModel model, int position) {
        scrollToTab(model, position, false);
    }

    @Override
    public void onTabReselected4(LSB2BToolsTabItemModel model, int position) {
        onTabSelected2(model, position);
    }

    @Override
    public void onTabUnselected2(LSB2BToolsTabItemModel tabItemModel, int position) {

    }

    /**
     * The initial load passes true. Refreshes, login events and menu-add events pass false.
     */
    public final void requestData(boolean isTip) {
        mPresenter.refreshData(isTip);
    }

    private void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        reloadData();
    }

    /**
     * 设置tabItem
     */
    public final void bindTabs(LSB2BToolsTabModel tabModel) {
        stickyTabLayout.setItems(tabModel == null ? null : tabModel.getItem());
    }

    /**
     * Moves the tab's menu row so its top meets the toolbar's bottom. When the row is off screen
     * or not laid out, it is positioned with an offset of toolbar height minus top padding.
     * Otherwise the list scrolls by the gap: a row top at 500 with a 132 px toolbar scrolls 368
     * px. Selections not made by the user also collapse the app bar.
     */
    public final void scrollToTab(LSB2BToolsTabItemModel model, int position, boolean fromUser) {
        if (rvContent == null) {
            return;
        }
        if (model == null || model.getMenuModel() == null) {
            return;
        }
        int menuPosition = model.getMenuModel().getPosition();
        LinearLayoutManager layout = (LinearLayoutManager) rvContent.getLayoutManager();
        if (layout == null) {
            return;
        }
        int targetY = toolbarHeight - rvContent.getPaddingTop();
        int firstVisibleItem = layout.findFirstVisibleItemPosition();
        int lastVisibleItem = layout.findLastVisibleItemPosition();
        final View view = layout.findViewByPosition(menuPosition);

        if (menuPosition < firstVisibleItem || menuPosition > lastVisibleItem || view == null) {
            layout.scrollToPositionWithOffset(menuPosition, targetY);
        } else {
            int scroll = view.getTop() - toolbarHeight;
            rvContent.scrollBy(0, scroll);
        }

        if (!fromUser) {
            appBar.setExpanded(false);
        }
    }

    /**
     * Pull-to-refresh path: reloads without the tip flag and also fetches the untreated task
     * counts again.
     */
    public void reloadData() {
        requestData(false);
        mPresenter.getMenuUntreatedTaskNum();
    }

    /**
     * Always false, so no menu item is selectable here.
     */
    @Override
    public boolean canSelect(LSB2BToolsBaseModel model) {
        return false;
    }

    /**
     * Both event handlers run on the main thread and reload quietly when they fire.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        requestData(false);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSMenuAddEvent event) {
        requestData(false);

    }

    /**
     * Also reached from the search icon through onSearchClicked. The click is reported even before
     * data loads, but navigation needs the model for the full menu list.
     */
    @OnClick({R2.id.edt_search})
    public void onViewClicked() {
        reportSearchClick();
        if (model == null) {
            return;
        }
        Router.getInstance()
                .build("lssearchtools")
                .withParcelableArrayList("menuItems", model.getAllMenu())
                .navigation(mContext);
    }

    /**
     * 点击事件
     */
    public void reportSearchClick() {
        String[] ss = {""};
        Monitor.onMonitorMethod(this, "com.quarinex.tool.fragment.LSSMToolsFragment",
                "com.quarinex.tool.fragment.LSSMToolsFragment", "onSearchReport", false, new Object[0], null,
                void.class, 0, "商超首页点击搜索", "060101", "250334", "0",
                new String[]{"param"}, ss, new String[]{""});
    }

    /**
     * Forwards the given string as the single parameter. String.valueOf turns null into "null".
     */
    @Override
    public void onResult(String s) {
        String[] ss = {String.valueOf(s)};
        Monitor.onMonitorMethod(this, "com.quarinex.tool.fragment.LSSMToolsFragment",
                "com.quarinex.tool.fragment.LSSMToolsFragment", "reportToolsParams", false, new Object[]{s},
                new Class[]{String.class}, void.class, 0, "商超首页点击组件", "060101",
                "200001", "0", new String[]{"param"}, ss, new String[]{"$1"});
    }

    /**
     * Showing the fragment refreshes the task counts and sends an enter record. Hiding it sends an
     * exit record.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mPresenter.getMenuUntreatedTaskNum();
        }
        String[] ss = {""};
        Object[] os = new Object[1];
        if (hidden) {
            os[0] = new Boolean(hidden);
            Monitor.onMonitorExit(this, "com.quarinex.tool.fragment.LSSMToolsFragment",
                    "com.quarinex.tool.fragment.LSSMToolsFragment", "onHiddenChanged", false, os,
                    new Class[]{boolean.class}, void.class, 0, "商超首页点击搜索",
                    "060101", "060101", "0", new String[]{"param"}, ss, new String[]{""});
        } else {
            os[0] = new Boolean(hidden);
            Monitor.onMonitorEnter(this, "com.quarinex.tool.fragment.LSSMToolsFragment",
                    "com.quarinex.tool.fragment.LSSMToolsFragment", "onHiddenChanged", false, os,
                    new Class[]{boolean.class}, void.class, 0, "商超首页点击搜索",
                    "060101", "060101", "0", new String[]{"param"}, ss, new String[]{""});
        }

    }

    /**
     * Task counts refresh whenever the fragment is not hidden, but the enter record is sent only
     * when it is also marked visible to the user. onPause mirrors this with an exit record.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            mPresenter.getMenuUntreatedTaskNum();
        }
        if (isHidden() || !getUserVisibleHint()) {
            return;
        }

        String[] ss = {""};
        Monitor.onMonitorEnter(this, "com.quarinex.tool.fragment.LSSMToolsFragment",
                "com.quarinex.tool.fragment.LSSMToolsFragment", "onResume", false, new Object[0], null, void.class,
                0, "商超首页点击搜索", "060101", "060101", "0",
                new String[]{"param"}, ss, new String[]{""});
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isHidden() || !getUserVisibleHint()) {
            return;
        }
        String[] ss = {""};
        Monitor.onMonitorExit(this, "com.quarinex.tool.fragment.LSSMToolsFragment",
                "com.quarinex.tool.fragment.LSSMToolsFragment", "onPause", false, new Object[0], null, void.class,
                0, "商超首页点击搜索", "060101", "060101", "0",
                new String[]{"param"}, ss, new String[]{""});
    }

    /**
     * Passes the counts map straight to the adapter.
     */
    @Override
    public void setOrderNumber(Map<String, String> num) {
        adapter.setOrderNumber(num);
    }

    /**
     * Reports visibility changes only while resumed, since onResume and onPause cover the other
     * cases. A true hint sends an enter record and a false one sends an exit record.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint() && isResumed()) {
            String[] ss = {""};
            Monitor.onMonitorEnter(this, "com.quarinex.tool.fragment.LSSMToolsFragment",
                    "com.quarinex.tool.fragment.LSSMToolsFragment", "setUserVisibleHint", false,
                    new Object[]{new Boolean(isVisibleToUser)}, new Class[]{boolean.class}, void.class, 0,
                    "商超首页点击搜索", "060101", "060101", "0", new String[]{"param"},
                    ss, new String[]{""});
        } else if (!getUserVisibleHint() && isResumed()) {
            String[] ss = {""};
            Monitor.onMonitorExit(this, "com.quarinex.tool.fragment.LSSMToolsFragment",
                    "com.quarinex.tool.fragment.LSSMToolsFragment", "setUserVisibleHint", false,
                    new Object[]{new Boolean(isVisibleToUser)}, new Class[]{boolean.class}, void.class, 0,
                    "商超首页点击搜索", "060101", "060101", "0", new String[]{"param"},
                    ss, new String[]{""});
        }
    }
}
