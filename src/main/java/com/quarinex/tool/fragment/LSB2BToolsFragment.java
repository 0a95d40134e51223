package com.quarinex.tool.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.event.EventBusHelper;

import app.log.Logger;

import statusbar.StatusBarUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.common.event.IMUnreadEvent;
import com.quarinex.common.function.event.LSMenuAddEvent;
import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.component.eventbus.LogoutEvent;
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
import com.quarinex.tool.presenter.LSB2BToolsPresenter;
import com.quarinex.tool.view.LSB2BToolsCustomMenuLayout;
import com.quarinex.tool.view.LSB2BToolsEntranceLayout;
import com.quarinex.tool.view.LSB2BToolsTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.urls.ApiUrls;

import app.message2.UnreadCountLoader;

import app.common2.DensityUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import router.Route;

import app.callback.ResultListener;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;

import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Home tools page. An app bar with up to four entrances collapses over a module list. The list
 * holds an in-list tab row, with a sticky copy shown once the list scrolls past it, and the page
 * refreshes on pull-down.
 */
@Route(path = "babyhome")
public class LSB2BToolsFragment extends BSBaseFragment<LSB2BToolsContract.View, LSB2BToolsPresenter> implements
        LSB2BToolsContract.View, LSB2BToolsTabLayout.OnTabItemSelectListener, LSB2BToolsCustomMenuLayout.MenuItemListener, ResultListener {

    /**
     * This must equal the number of views put into entranceImages in setupViews. bindEntrances
     * indexes that list up to this count.
     */
    private static final int NUM_ENTRANCES = 4;

    @BindView(R2.id.view_top_bg)
    View mTopBgView;
    @BindView(R2.id.rv_content)
    RecyclerView rvContent;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.title_message)
    ImageView titleMessage;
    @BindView(R2.id.title_message_tip)
    ImageView titleMessageTip;
    @BindView(R2.id.tl_tab_layout)
    LSB2BToolsTabLayout stickyTabLayout;
    @BindView(R2.id.el_entrance)
    LSB2BToolsEntranceLayout elEntrance;
    @BindView(R2.id.tools_edt_search)
    TextView edtSearch;
    @BindView(R2.id.ll_first_title)
    LinearLayout llFirstTitle;
    @BindView(R2.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R2.id.appbar)
    AppBarLayout appBar;
    @BindView(R2.id.ctl_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R2.id.srl_layout)
    SmartRefreshLayout srlLayout;
    @BindView(R2.id.iv_enter_1)
    ImageView ivEnter1;
    @BindView(R2.id.iv_enter_2)
    ImageView ivEnter2;
    @BindView(R2.id.iv_enter_3)
    ImageView ivEnter3;
    @BindView(R2.id.iv_enter_4)
    ImageView ivEnter4;
    @BindView(R2.id.iv_menu)
    ImageView ivMenu;

    @BindView(R2.id.mSpaceView)
    View mSpaceView;

    public ArrayList<ImageView> entranceImages = new ArrayList<>();

    @BindView(R2.id.ll_menu)
    LinearLayout llMenu;

    public PopupWindow menuPopup;

    public ImageView popupMessageTip;


    public LSB2BToolsAdapter adapter;
    public LSB2BToolsModel model;
    public int stickyOffset;
    public int totalScrollRange;
    public String tabInfo;

    public RecyclerView.OnScrollListener tabScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (linearLayoutManager == null) {
                return;
            }
            if (model == null || model.getTab() == null) {
                return;
            }

            // probe the item right below the sticky tab bar
            float topY = stickyOffset + 0.01f;

            // When nothing lies under the probe point, the first visible item is used instead.
            int pos = linearLayoutManager.findFirstVisibleItemPosition();
            View tabItemView = recyclerView.findChildViewUnder(0, topY);
            if (tabItemView != null) {
                pos = recyclerView.getChildLayoutPosition(tabItemView);
            }

            LSB2BToolsItemModel itemModel = adapter.getItemAt(pos);
            if (itemModel instanceof LSB2BToolsMenuModel) {
                List<LSB2BToolsTabItemModel> tabItemModels = model.getTab().getItem();
                int index = 0;
                // If no tab item owns this menu model, the loop ends with index equal to the list
                // size, and nothing is passed on.
                Iterator<LSB2BToolsTabItemModel> iter = tabItemModels.iterator();
                while (iter.hasNext()) {
                    LSB2BToolsTabItemModel item = iter.next();
                    if (item.getMenuModel() == itemModel) {
                        break;
                    }
                    index++;
                }
                if (index >= tabItemModels.size()) {
                    return;
                }
                stickyTabLayout.setTabPosition(index);
                // Both arguments carry the same index.
                EventBusHelper.post(new TabChangeEvent(index, index));
            }
        }
    };

    public RecyclerView.OnScrollListener topHeightListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // This runs on every scroll and sets the adapter's top height to the list height minus
            // the sticky bar. For example, a 1800 px list with a 132 px offset gives 1668.
            int top = recyclerView.getHeight();
            adapter.setTopHeight(top - stickyOffset);
        }
    };

    public RecyclerView.OnScrollListener stickyTabScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (linearLayoutManager == null) {
                return;
            }
            int firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            View tabItemView = recyclerView.findChildViewUnder(0, 0.01f);
            if (tabItemView != null) {
                firstCompletelyVisibleItemPosition = recyclerView.getChildLayoutPosition(tabItemView);
            }
            if (model == null || model.getTabIndex() == 0) {
                return;
            }
            // The sticky tab bar shows once the item at the list's top edge has reached the tab
            // row's position (model.getTabIndex()), and hides above it. A tab index of 0 returns
            // before this, so the bar's visibility is then never changed here.
            int visibility = model.getTabIndex() <= firstCompletelyVisibleItemPosition ? View.VISIBLE : View.GONE;
            if (stickyTabLayout != null && stickyTabLayout.getVisibility() != visibility) {
                // The change is posted so it runs after the current scroll callback, not inside
                // it. Visibility is compared before posting, so an unchanged state posts nothing.
                stickyTabLayout.post(() -> {
                    applyStickyVisibility(visibility);
                });
            }
        }

        private void applyStickyVisibility(int visibility) {
            if (stickyTabLayout == null) {
                return;
            }
            stickyTabLayout.setVisibility(visibility);
            if (visibility == View.VISIBLE) {
                // A GONE view is not laid out, so the tab strip's scroll position is applied again
                // 10 ms after the bar is made visible.
                stickyTabLayout.postDelayed(() -> {
                    syncTabScroll();
                }, 10);
            }
        }

        private void syncTabScroll() {
            if (stickyTabLayout == null) {
                return;
            }
            stickyTabLayout.setScrollPosition(stickyTabLayout.getTabPosition());
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.tool_fragment_b2b_tools;
    }

    @Override
    public LSB2BToolsPresenter createPresenter() {
        return new LSB2BToolsPresenter();
    }

    @Override
    public void showTools(LSB2BToolsModel model) {
        // The model is stored first so the scroll listeners, which check model, see the new data
        // when the items below are replaced.
        this.model = model;
        List<LSB2BToolsItemModel> itemModels = model.parseItems();
        // The tab index is given to the adapter before its items are replaced.
        adapter.setTabIndex(model.getTabIndex());
        adapter.replaceItems(itemModels);
        elEntrance.setItems(model.getEntrance());
        bindEntrances(model.getEntrance());
        setTabItems(model.getTab());
        stickyTabLayout.setIndex(2 + model.getTabIndex());
    }

    @Override
    public void showSaveSuccess() {

    }

    @Override
    public void showSaveError(String msg) {

    }

    @Override
    public void bindData(@Nullable Bundle saveInstanceState) {
        Logger.debug("bindData");
        super.bindData(saveInstanceState);
        // The presenter must have tabInfo before loadData(true) issues the first request.
        mPresenter.setTabInfo(tabInfo);
        loadData(true);
    }

    @Override
    public void initData(@Nullable Bundle arguments, @Nullable Bundle saveInstanceState) {
        Logger.debug("initData");
        super.initData(arguments, saveInstanceState);
        // The same tabInfo is forwarded to every menu link in onMenuItemClick.
        tabInfo = arguments.getString("tabInfo");
        Logger.debug(String.format("tabInfo=%s", tabInfo));
    }

    @Override
    public void initView(@Nullable View rootView) {
        Logger.debug("initView");
        super.initView(rootView);
        // setupViews registers scroll listeners that read adapter before adapter is created below.
        // They only run on scroll or layout, which comes after setAdapter.
        setupViews();
        initPopupMenu();
        adapter = new LSB2BToolsAdapter(mContext);
        adapter.setReportClick(this);
        adapter.setOnTabSelectedListener(this);
        adapter.setOnMenuItemClickListener(this);

        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.setAdapter(adapter);

        srlLayout.setHeaderMaxDragRate(0.9f);
        srlLayout.setEnableLoadMore(false);
        srlLayout.setEnableOverScrollDrag(false);
    }

    @Override
    public void onItemClick(View v, LSB2BToolsBaseModel menuModel) {
        if (menuModel != null && model != null) {
            Router.getInstance().build(menuModel.getLink())
                    .withString("tabInfo", tabInfo)
                    .navigation(mContext);
        }
    }

    public final void setupViews() {
        StatusBarUtils.setStatusBarBackground(getActivity(), rl_title, R.drawable.bzui_titlebar_background, 0, true);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(mContext);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) elEntrance.getLayoutParams();
        // The margin is added to, not set. Running setupViews twice would push the entrances down
        // by the status bar height again. For example, a 24 dp bar at density 3 adds 72 px.
        lp.topMargin += statusBarHeight;
        elEntrance.setLSB2BToolsFragmentReportClick(this);
        elEntrance.setLayoutParams(lp);

        srlLayout.setOnRefreshListener(refreshLayout -> {
            onRefresh(refreshLayout);
        });

        rvContent.addOnScrollListener(topHeightListener);
        rvContent.addOnScrollListener(stickyTabScrollListener);
        rvContent.addOnScrollListener(tabScrollListener);

        stickyTabLayout.setOnTabSelectedListener(new LSB2BToolsTabLayout.OnTabItemSelectListener() {

            @Override
            public void onTabSelected2(LSB2BToolsTabItemModel item, int index) {
                handleTabSelect(item, index, true);
            }

            @Override
            public void onTabUnselected2(LSB2BToolsTabItemModel item, int index) {
                LSB2BToolsFragment.this.onTabUnselected2(item, index);
            }

            @Override
            public void onTabReselected4(LSB2BToolsTabItemModel item, int index) {
                handleTabSelect(item, index, true);
            }

        });
        stickyTabLayout.setLSB2BToolsFragmentReportClick(this);

        // 44 dp is the sticky tab bar height used by every scroll calculation here. At density 3
        // it is about 132 px.
        stickyOffset = DensityUtil.dip2px(mContext, 44.0f);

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
            public void onHeaderMoving(RefreshHeader header,
                                       boolean isDragging, float percent,
                                       int offset, int headerHeight,
                                       int maxDragHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);
                // A positive offset means the header is pulled down. The toolbar comes back when
                // the offset returns to 0, but the sticky bar is only shown again by
                // stickyTabScrollListener on the next list scroll.
                if (offset > 0) {
                    stickyTabLayout.setVisibility(View.GONE);
                    toolbar.setVisibility(View.GONE);
                } else {
                    toolbar.setVisibility(View.VISIBLE);
                }
                if (offset > 0) {
                    applyTopMargin(0);
                    ViewGroup.LayoutParams params = mSpaceView.getLayoutParams();
                    // The spacer grows with the pull. For example, at density 3 with offset 60,
                    // the height is 165 + 60 = 225 px.
                    params.height = DensityUtil.dip2pxGlobal(55.0f) + offset;
                    mSpaceView.setLayoutParams(params);
                }
            }
        });

        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> updateTitleAlpha(appBarLayout, verticalOffset));

        entranceImages.add(ivEnter1);
        entranceImages.add(ivEnter2);
        entranceImages.add(ivEnter3);
        entranceImages.add(ivEnter4);

        titleMessage.setOnClickListener(view -> onTitleMessageClick(view));
    }

    @Override
    public void setTranslucentStatusBar() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        StatusBarUtils.setLightMode(activity);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    private void onTitleMessageClick(View view) {
        openMessageBox();
    }

    @Override
    public void resetView() {
        srlLayout.finishRefresh();
    }

    @Override
    public void showErrorView() {

    }

    public void refreshData() {
        loadData(false);
    }

    public final void loadData(boolean showLoading) {
        mPresenter.refreshData(showLoading);
    }

    public final void setTabItems(LSB2BToolsTabModel tabModel) {
        stickyTabLayout.setItems(tabModel == null ? null : tabModel.getItem());
    }

    @Override
    public void onTabSelected2(LSB2BToolsTabItemModel item, int index) {
        scrollToTab(item, index, false);
    }

    @Override
    public void onTabUnselected2(LSB2BToolsTabItemModel item, int index) {
    }

    @Override
    public void onTabReselected4(LSB2BToolsTabItemModel item, int index) {
        onTabSelected2(item, index);
    }

    @Override
    public boolean canSelect(LSB2BToolsBaseModel menuModel) {
        return false;
    }

    private void handleTabSelect(LSB2BToolsTabItemModel item, int position, boolean expand) {
        scrollToTab(item, position, expand);
    }

    public final void scrollToTab(LSB2BToolsTabItemModel item, int index, boolean expand) {
        if (rvContent == null || item == null || item.getMenuModel() == null) {
            return;
        }
        int moduleIndex = item.getMenuModel().getPosition();
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rvContent.getLayoutManager();
        if (linearLayoutManager == null) {
            return;
        }
        // scrollToPositionWithOffset measures from the padded edge, so padding is subtracted to
        // leave the module's top stickyOffset below the list's top. For example, with stickyOffset
        // 132 px and padding 0, the module lands 132 px down, just under the sticky bar.
        int offset = stickyOffset - rvContent.getPaddingTop();
        int firstIndex = linearLayoutManager.findFirstVisibleItemPosition();
        int lastIndex = linearLayoutManager.findLastVisibleItemPosition();
        View targetView = linearLayoutManager.findViewByPosition(moduleIndex);
        // A module off screen, or not yet bound to a view, is jumped to by position. A visible one
        // is scrolled by the distance between its top and the sticky bar's bottom.
        if (moduleIndex < firstIndex || moduleIndex > lastIndex || targetView == null) {
            linearLayoutManager.scrollToPositionWithOffset(moduleIndex, offset);
        } else {
            rvContent.scrollBy(0, targetView.getTop() - stickyOffset);
        }

        // Taps on the in-list tab row (onTabSelected2 here) pass expand=false and collapse the app
        // bar. Taps on the sticky bar pass true and leave it as it is.
        if (!expand) {
            appBar.setExpanded(false);
        }
    }

    /**
     * Pairs with toggleMenuPopup: alpha goes back to 1 but FLAG_DIM_BEHIND is left set.
     */
    private void restoreWindowAlpha() {
        if (getActivity() != null
                && getActivity().getWindow() != null) {
            Window window = getActivity().getWindow();
            WindowManager.LayoutParams wl = getActivity().getWindow().getAttributes();
            wl.alpha = 1;
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setAttributes(wl);
        }
    }

    /**
     * Alpha follows the app bar's collapse. With a range of 400, mid is 200. An offset of -100
     * gives the first title alpha 0.5, the entrances 0.75 and the status bar alpha 63. An offset
     * of -300 shows the menu row at alpha 0.5, with the entrances at 0.25 and the status bar at
     * 191.
     */
    private void updateTitleAlpha(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset listener can fire after the fragment is detached. getActivity() is needed for
        // the status bar call below.
        if (!isAdded() || getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        verticalOffset = Math.abs(verticalOffset);

        totalScrollRange = appBarLayout.getTotalScrollRange();
        float mid = totalScrollRange / 2.0f;

        if (verticalOffset <= mid) {
            llFirstTitle.setVisibility(View.VISIBLE);
            llMenu.setVisibility(View.GONE);
            llFirstTitle.setAlpha(1.0f - verticalOffset / mid);
        } else {
            llMenu.setVisibility(View.VISIBLE);
            llFirstTitle.setVisibility(View.GONE);
            llMenu.setAlpha((verticalOffset - mid) / mid);
        }

        elEntrance.setAlpha(1.0f - verticalOffset / (float) totalScrollRange);

        StatusBarUtils.setStatusBarBackground(getActivity(), rl_title, R.drawable.bzui_titlebar_background, (int) (verticalOffset / (float) totalScrollRange * 255.0f), true);
    }

    public final void openMessageBox() {
        Router.getInstance().build("biimmsgbox").navigation(mContext);
    }

    public final void initPopupMenu() {
        // The popup is built once and reused by every toggle.
        if (menuPopup == null) {
            View contentView = getLayoutInflater().inflate(R.layout.tool_menu_pop, null);
            LinearLayout menuSearch = contentView.findViewById(R.id.ll_menu_search);
            menuSearch.setOnClickListener(v -> onSearchMenuClick(v));
            LinearLayout menuMessage = contentView.findViewById(R.id.ll_menu_message);
            popupMessageTip = contentView.findViewById(R.id.iv_message_tip);
            menuMessage.setOnClickListener(v -> onMessageMenuClick(v));
            menuPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            menuPopup.setFocusable(true);
            // With a background drawable set, touches outside dismiss the popup. The transparent
            // colour keeps it invisible.
            menuPopup.setBackgroundDrawable(new ColorDrawable(0));
            menuPopup.setOutsideTouchable(true);
            // Every dismiss path goes through this listener, so window alpha is always restored
            // after toggleMenuPopup dims it to 0.3.
            menuPopup.setOnDismissListener(() -> {
                restoreWindowAlpha();
            });
        }
    }

    /**
     * menuPopup is non-null here only because initView calls initPopupMenu.
     */
    public final void toggleMenuPopup() {
        if (menuPopup.isShowing()) {
            menuPopup.dismiss();
        } else {
            menuPopup.showAsDropDown(rl_title, 0, 0, Gravity.BOTTOM | Gravity.RIGHT);
            if (getActivity() != null
                    && getActivity().getWindow() != null) {
                Window window = getActivity().getWindow();
                WindowManager.LayoutParams wl = getActivity().getWindow().getAttributes();
                wl.alpha = 0.3f;
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setAttributes(wl);
            }
        }
    }

    private void onSearchMenuClick(View v) {
        // The popup is dismissed first, so the window alpha is restored before navigating away.
        dismissPopupMenu();
        onViewClicked();
    }

    private void onMessageMenuClick(View v) {
        dismissPopupMenu();
        openMessageBox();
    }

    public final void dismissPopupMenu() {
        if (menuPopup != null && menuPopup.isShowing()) {
            menuPopup.dismiss();
        }
    }

    @Override
    public void onActivityCreated(@androidx.annotation.Nullable Bundle saveInstanceState) {
        Logger.debug("onActivityCreated");
        super.onActivityCreated(saveInstanceState);
        EventBusHelper.registerSafely(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Exit reports are sent only while the page was actually shown (not hidden and
        // user-visible), matching the enter condition in onResume.
        if (!isHidden() && getUserVisibleHint()) {
            String[] ss = {""};
            Monitor.onMonitorExit(this, "com.quarinex.tool.fragment.LSB2BToolsFragment",
                    "com.quarinex.tool.fragment.LSB2BToolsFragment", "onPause", false, new Object[0], null, void.class,
                    0, "B2B\u9996\u9875", "060101", "060101", "0", new String[]{"param"}, ss, new String[]{""});
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            UnreadCountLoader.loadUnreadCount();
        }
        // The unread count above reloads whenever the fragment is not hidden, even if
        // getUserVisibleHint() is false. Only the report needs both conditions.
        if (!isHidden() && getUserVisibleHint()) {
            String[] ss = {""};
            Monitor.onMonitorEnter(this, "com.quarinex.tool.fragment.LSB2BToolsFragment",
                    "com.quarinex.tool.fragment.LSB2BToolsFragment", "onResume", false, new Object[0], null, void.class,
                    0, "B2B\u9996\u9875", "060101", "060101", "0", new String[]{"param"}, ss, new String[]{""});
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again reloads the unread badge, as onResume does.
        if (!hidden) {
            UnreadCountLoader.loadUnreadCount();
        }
        if (!hidden && getUserVisibleHint() && isResumed()) {
            String[] ss = {""};
            Monitor.onMonitorEnter(this, "com.quarinex.tool.fragment.LSB2BToolsFragment",
                    "com.quarinex.tool.fragment.LSB2BToolsFragment", "onHiddenChanged", false,
                    new Object[]{new Boolean(hidden)}, new Class[]{boolean.class}, void.class, 0, "B2B\u9996\u9875",
                    "060101", "060101", "0", new String[]{"param"}, ss, new String[]{""});
        } else if (hidden) {
            String[] ss = {""};
            Monitor.onMonitorExit(this, "com.quarinex.tool.fragment.LSB2BToolsFragment",
                    "com.quarinex.tool.fragment.LSB2BToolsFragment", "onHiddenChanged", false,
                    new Object[]{new Boolean(hidden)}, new Class[]{boolean.class}, void.class, 0, "B2B\u9996\u9875",
                    "060101", "060101", "0", new String[]{"param"}, ss, new String[]{""});
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        boolean wasVisible = getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        // Reports are sent only while resumed, because onResume and onPause already cover the
        // transitions made while not resumed.
        if (getUserVisibleHint() && !wasVisible && !isHidden() && isResumed()) {
            String[] ss = {""};
            Monitor.onMonitorEnter(this, "com.quarinex.tool.fragment.LSB2BToolsFragment",
                    "com.quarinex.tool.fragment.LSB2BToolsFragment", "setUserVisibleHint", false,
                    new Object[]{new Boolean(isVisibleToUser)}, new Class[]{boolean.class}, void.class, 0, "B2B\u9996\u9875",
                    "060101", "060101", "0", new String[]{"param"}, ss, new String[]{""});
        } else if (!getUserVisibleHint() && isResumed()) {
            String[] ss = {""};
            Monitor.onMonitorExit(this, "com.quarinex.tool.fragment.LSB2BToolsFragment",
                    "com.quarinex.tool.fragment.LSB2BToolsFragment", "setUserVisibleHint", false,
                    new Object[]{new Boolean(isVisibleToUser)}, new Class[]{boolean.class}, void.class, 0, "B2B\u9996\u9875",
                    "060101", "060101", "0", new String[]{"param"}, ss, new String[]{""});
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        // 账号登录后重新加载数据
        loadData(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent event) {
        // Null checks let a logout event arrive before views are bound or the popup exists.
        if (titleMessageTip != null) {
            titleMessageTip.setVisibility(View.GONE);
        }
        if (popupMessageTip != null) {
            popupMessageTip.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSMenuAddEvent event) {
        loadData(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IMUnreadEvent event) {
        if (event == null) {
            return;
        }
        if (titleMessageTip != null) {
            // One count drives both badges: the title bar one and the one inside the popup menu.
            titleMessageTip.setVisibility(event.getCount() > 0 ? View.VISIBLE : View.GONE);
            popupMessageTip.setVisibility(event.getCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick(R2.id.tools_edt_search)
    public void onViewClicked() {
        // The search click is reported even when no model has loaded and navigation is skipped.
        onSearchReport();
        if (model == null) {
            return;
        }
        Router.getInstance().build("lssearchtools")
                .withParcelableArrayList("menuItems", model.getAllMenu())
                .navigation(mContext);
    }

    @Override
    public void onResult(String toolsType) {
        reportToolsParams(toolsType);
    }

    public void reportToolsParams(String toolsType) {
        // String.valueOf turns a null toolsType into "null" rather than failing.
        String[] ss = {String.valueOf(toolsType)};
        Monitor.onMonitorMethod(this, "com.quarinex.tool.fragment.LSB2BToolsFragment",
                "com.quarinex.tool.fragment.LSB2BToolsFragment", "reportToolsParams", false, new Object[]{toolsType},
                new Class[]{String.class}, void.class, 0, "B2B\u9996\u9875\u70b9\u51fb", "060101", "200001", "0",
                new String[]{"param"}, ss, new String[]{"$1"});
    }

    @Override
    public String getCmsUrl() {
        return ApiUrls.toolsHomeThbJsonUrl;
    }

    @Override
    public void setOrderNumber(Map<String, String> map) {
        adapter.setOrderNumber(map);
    }

    public void onSearchReport() {
        String[] ss = {""};
        Monitor.onMonitorMethod(this, "com.quarinex.tool.fragment.LSB2BToolsFragment",
                "com.quarinex.tool.fragment.LSB2BToolsFragment", "onSearchReport", false, new Object[0], null,
                void.class, 0, "B2B\u9996\u9875\u70b9\u51fb\u641c\u7d22", "060101", "250334", "0",
                new String[]{"param"}, ss, new String[]{""});
    }

    private void onEntranceClick(LSB2BToolsBaseModel entranceModel, int index, View v) {
        Router.getInstance().build(entranceModel.getLink()).navigation(mContext);
        // The position is reported 1-based. For example, index 0 with text "Scan" reports
        // "entrance_1_1-1_Scan".
        onResult("entrance_1_1-" + (1 + index) + "_" + entranceModel.getText());
    }

    public void bindEntrances(List<LSB2BToolsBaseModel> data) {
        // The entrance count is clamped to 0..NUM_ENTRANCES. Null gives 0 and hides every slot, 6
        // items give 4, and 2 items leave slots 3 and 4 GONE.
        int entranceCount = data == null ? 0 : data.size() > NUM_ENTRANCES ? NUM_ENTRANCES : data.size();

        for (int i = 0; i < NUM_ENTRANCES; i++) {
            // entranceImages is filled in setupViews, so bindEntrances must not run before it.
            ImageView entranceImage = entranceImages.get(i);
            if (i >= entranceCount) {
                entranceImage.setVisibility(View.GONE);
                continue;
            }
            LSB2BToolsBaseModel entranceModel = data.get(i);
            com.bumptech.glide.Glide.with(mContext)
                    .load(entranceModel.getImage())
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(R.drawable.ls_empty_menu)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(entranceImage);
            entranceImage.setVisibility(View.VISIBLE);
            // The loop variable changes each pass, so a final copy is needed for the lambda.
            final int entranceIndex = i;
            entranceImage.setOnClickListener(v -> onEntranceClick(entranceModel, entranceIndex, v));
        }

        // The menu button gets its listener only here, so it does nothing until the first
        // showTools.
        ivMenu.setOnClickListener(v -> onMenuClick(v));
    }

    private void applyTopMargin(int topMargin) {
        setTopBgMargin(topMargin);
    }

    private void onMenuClick(View v) {
        toggleMenuPopup();
    }

    /**
     * setLayoutParams is called only when the margin changes, so repeated header-move frames with
     * a margin of 0 do not request a new layout each time.
     */
    public final void setTopBgMargin(int topMargin) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mTopBgView.getLayoutParams();
        if (lp.topMargin != topMargin) {
            lp.topMargin = topMargin;
            mTopBgView.setLayoutParams(lp);
        }
    }

}
