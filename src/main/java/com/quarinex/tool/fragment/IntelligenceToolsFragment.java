/*
 * Shows a screen of tool menus as one scrolling list, with a pinned tab strip kept in step with
 * the list. bindData watches the view model's LiveData and then calls loadMenuData: dataState
 * fills the adapter, toolsData fills the pinned strip, and loading or enabled rebind every row.
 * Tapping a tab scrolls the list to that tab's menu section. Scrolling the list selects the
 * matching tab, posts a TabChangeEvent, and shows or hides the pinned strip. Menu item listeners
 * add or remove items in the custom menu through viewModel.request, or open the item's link and
 * send a click report. Visibility callbacks report enter and exit to Monitor, and a LoginEvent
 * reloads the menus; the observers use menuAdapter, so initView must have run before they fire.
 */
package com.quarinex.tool.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.EventBusHelper;

import statusbar.StatusBarUtils;

import com.quarinex.basic.base.jetpack.JPBaseFragment;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.module_tool.R;
import com.quarinex.module_tool.databinding.IntelligenceToolsLayoutBinding;
import com.quarinex.module_tool.databinding.ToolViewAllMenuTitleLayoutBinding;
import com.quarinex.module_tool.databinding.ToolViewCollectMenuEditLimitTipsLayoutBinding;
import com.quarinex.module_tool.databinding.ToolViewCollectMenuEditTipsLayoutBinding;
import com.quarinex.module_tool.databinding.ToolViewCollectMenuTitleLayoutBinding;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.quarinex.tool.event.TabChangeEvent;
import com.quarinex.tool.model.LSB2BToolsBaseModel;
import com.quarinex.tool.model.LSB2BToolsItemModel;
import com.quarinex.tool.model.LSB2BToolsMenuModel;
import com.quarinex.tool.model.LSB2BToolsModel;
import com.quarinex.tool.model.LSB2BToolsTabItemModel;
import com.quarinex.tool.model.LSB2BToolsTabModel;
import com.quarinex.tool.model.ToolsAllMenuTitleModel;
import com.quarinex.tool.model.ToolsCollectMenuEditLimitTipsModel;
import com.quarinex.tool.model.ToolsCollectMenuEditTipsModel;
import com.quarinex.tool.model.ToolsCollectMenuListModel;
import com.quarinex.tool.model.ToolsCollectMenuTitleModel;
import com.quarinex.tool.mvvm.viewmodel.IntelligenceToolsViewModel;
import com.quarinex.tool.view.LSB2BToolsCustomCollectMenuLayout;
import com.quarinex.tool.view.LSB2BToolsCustomMenuLayout;
import com.quarinex.tool.view.LSB2BToolsMenuNewLayout;
import com.quarinex.tool.view.LSB2BToolsTabLayout;

import app.net.KidInternal;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.callback.ResultListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import jp.lorronia.DataBindingConfig;
import jp.lorronia.ListDataModel;

import app.common2.DensityUtil;

import app.report2.PageReport;

import app.log.Logger;

import cn.udesk.BR;

/**
 * Implements the tab listener so the adapter can hand tab events from the in-list tab row back
 * here. It implements ResultListener so it can be given to the pinned strip as its report-click
 * target.
 */
public class IntelligenceToolsFragment extends JPBaseFragment<IntelligenceToolsLayoutBinding> implements LSB2BToolsTabLayout.OnTabItemSelectListener, ResultListener {

    /**
     * Created in initViewModel. It holds all the LiveData observed in bindData and the request
     * object that every edit, load and click goes through.
     */
    public IntelligenceToolsViewModel viewModel;
    public MenuAdapter menuAdapter;
    /**
     * Set in initView to DensityUtil.dp(mContext, 44). It is the Y offset at which the pinned
     * header ends, and both scrolling to a tab and detecting the current tab measure from it.
     */
    public int headerHeight;
    /**
     * A second view model from getViewModelProvider; it only receives the refreshing flag when
     * that flag turns true.
     */
    public com.quarinex.common.mvvm.viewmodel.IntelligenceToolsViewModel commonViewModel;
    public LSB2BToolsCustomMenuLayout.MenuItemListener collectMenuItemClickListener;
    public LSB2BToolsCustomMenuLayout.MenuItemListener menuItemClickListener;
    /**
     * Read from the arguments in initData. It is shown as the subtitle and passed under "tabInfo"
     * to every page opened from a menu item.
     */
    public String tabInfo;

    /**
     * A null bundle is replaced with an empty one, so getArguments() in initData is not null;
     * tabInfo is then null.
     */
    public static IntelligenceToolsFragment newInstance(Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        IntelligenceToolsFragment fragment = new IntelligenceToolsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.intelligence_tools_layout;
    }

    /**
     * Hidden reports an exit and shown reports an enter. Together with onPause, onResume and
     * setUserVisibleHint, this reports each visibility change to Monitor.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            String[] paramValues = {""};
            Monitor.onMonitorExit(this, "com.quarinex.tool.fragment.IntelligenceToolsFragment",
                    "com.quarinex.tool.fragment.IntelligenceToolsFragment", "onHiddenChanged", false,
                    new Object[]{new Boolean(hidden)}, new Class[]{boolean.class}, void.class, 0, "",
                    "", "", "0", new String[]{"param"}, paramValues, new String[]{""});
        } else {
            String[] paramValues = {""};
            Monitor.onMonitorEnter(this, "com.quarinex.tool.fragment.IntelligenceToolsFragment",
                    "com.quarinex.tool.fragment.IntelligenceToolsFragment", "onHiddenChanged", false,
                    new Object[]{new Boolean(hidden)}, new Class[]{boolean.class}, void.class, 0, "",
                    "", "", "0", new String[]{"param"}, paramValues, new String[]{""});
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports only when the page is really on screen; a page already hidden or not
        // user-visible had its exit reported by onHiddenChanged or setUserVisibleHint.
        if (!isHidden() && getUserVisibleHint()) {
            String[] paramValues = {""};
            Monitor.onMonitorExit(this, "com.quarinex.tool.fragment.IntelligenceToolsFragment",
                    "com.quarinex.tool.fragment.IntelligenceToolsFragment", "onPause", false, new Object[0], null,
                    void.class, 0, "", "", "", "0", new String[]{"param"}, paramValues,
                    new String[]{""});
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && getUserVisibleHint()) {
            String[] paramValues = {""};
            Monitor.onMonitorEnter(this, "com.quarinex.tool.fragment.IntelligenceToolsFragment",
                    "com.quarinex.tool.fragment.IntelligenceToolsFragment", "onResume", false, new Object[0], null,
                    void.class, 0, "", "", "", "0", new String[]{"param"}, paramValues,
                    new String[]{""});
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reports only while resumed; before that, onResume makes the enter report itself once the
        // page resumes.
        if (getUserVisibleHint() && isResumed()) {
            // 子页面可见
            String[] paramValues = {""};
            Monitor.onMonitorEnter(this, "com.quarinex.tool.fragment.IntelligenceToolsFragment",
                    "com.quarinex.tool.fragment.IntelligenceToolsFragment", "setUserVisibleHint", false,
                    new Object[]{new Boolean(isVisibleToUser)}, new Class[]{boolean.class}, void.class, 0, "",
                    "", "", "0", new String[]{"param"}, paramValues, new String[]{""});
        } else if (!getUserVisibleHint() && isResumed()) {
            // 子页面不可见
            String[] paramValues = {""};
            Monitor.onMonitorExit(this, "com.quarinex.tool.fragment.IntelligenceToolsFragment",
                    "com.quarinex.tool.fragment.IntelligenceToolsFragment", "setUserVisibleHint", false,
                    new Object[]{new Boolean(isVisibleToUser)}, new Class[]{boolean.class}, void.class, 0, "",
                    "", "", "0", new String[]{"param"}, paramValues, new String[]{""});
        }
    }

    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
        super.bindData(savedInstanceState);
        // Draws the title bar background behind the status bar.
        StatusBarUtils.setStatusBarBackground(getActivity(), getBinding().llTitle, R.drawable.bzui_titlebar_background,0,true);
        viewModel.subtitle.set(tabInfo);
        viewModel.title.set("我的常用工具编辑");
        // loading drives the edit state of the rows, and enabled drives whether they can be
        // edited. Both handlers only rebind every row, because bindMenu and bindCollectMenu read
        // these values when they bind.
        observeLiveData(viewModel.loading, this::onEditStateChanged);
        observeLiveData(viewModel.enabled, this::onCanEditChanged);
        observeLiveData(viewModel.dataState, this::onMenuDataChanged);
        observeLiveData(viewModel.toolsData, this::onTabModelChanged);
        // Only a true value is forwarded to commonViewModel.flagLiveData; false is ignored.
        observeLiveData(viewModel.refreshing, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    Logger.debug("");
                    commonViewModel.flagLiveData.setValue(aBoolean);
                }
            }
        });
        // Runs after all observers are registered, so the first load's results reach them.
        loadMenuData();
    }

    /**
     * Reads the list from dataState's current value through component1 and copies its references
     * into a new ArrayList, so the adapter gets its own list object and not the view model's.
     */
    private void onMenuDataChanged(ListDataModel listDataModel) {
        ArrayList data = new ArrayList<>();
        data.addAll(viewModel.dataState.getValue().component1());
        menuAdapter.setData(data);
    }

    /**
     * Does not use the flag; bindMenu reads viewModel.enabled again during the rebind.
     */
    private void onCanEditChanged(Boolean e) {
        Logger.debug("" + e);
        menuAdapter.notifyDataSetChanged();
    }

    private void onEditStateChanged(Boolean aBoolean) {
        Logger.debug("" + aBoolean);
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * Each new toolsData value replaces the pinned strip's tabs.
     */
    private void onTabModelChanged(LSB2BToolsModel lsb2BToolsModel) {
        bindTabs(lsb2BToolsModel);
    }

    @Override
    public void onTabSelected2(LSB2BToolsTabItemModel tab, int pos) {
        scrollToTab(tab, pos, false);
    }

    @Override
    public void onTabUnselected2(LSB2BToolsTabItemModel tab, int pos) {

    }

    @Override
    public void onTabReselected4(LSB2BToolsTabItemModel tab, int pos) {
        onTabSelected2(tab, pos);
    }

    @Override
    public void onResult(String text) {
    }

    /**
     * Logs the tab count, or 0 when there is no tab model, and passes the tab items to the pinned
     * strip, or null when there are none.
     */
    public final void bindTabs(LSB2BToolsModel lsb2BToolsModel) {
        Logger.debug("" + (lsb2BToolsModel.getTab() == null ? 0 : lsb2BToolsModel.getTab().getItem().size()));
        getBinding().tlLayout.setItems(lsb2BToolsModel.getTab() == null ? null : lsb2BToolsModel.getTab().getItem());
    }

    /**
     * On every scroll, stores the list height minus headerHeight as the height of the last menu
     * row. For example, a list 1800 px high with a 132 px header gives 1668 px. This lets the last
     * section scroll up to sit under the header. The value only takes effect the next time the
     * last row is bound.
     */
    public RecyclerView.OnScrollListener headerScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            menuAdapter.setTopHeight(recyclerView.getHeight() - headerHeight);
        }
    };

    /**
     * Finds the row just under the header line and, if it is a menu section, selects the tab that
     * points to that section.
     */
    public RecyclerView.OnScrollListener tabScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            if (viewModel.toolsData.getValue() == null || viewModel.toolsData.getValue().getTab() == null) {
                return;
            }
            // Probes 0.01 px below the header so the point falls inside the row under the header
            // and not on its top edge. When no child is there, the first visible position is used.
            float tabTopY = headerHeight + 0.01f;
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            View touchView = recyclerView.findChildViewUnder(0f, tabTopY);
            if (touchView != null) {
                firstVisibleItemPosition = recyclerView.getChildLayoutPosition(touchView);
            }
            LSB2BToolsItemModel model = menuAdapter.getData().get(firstVisibleItemPosition);
            if (model instanceof LSB2BToolsMenuModel) {
                int tabPosition = 0;
                // Counts tabs until one whose menu model is the same object, or has the same
                // function tag; with no match, tabPosition ends equal to the tab count.
                for (LSB2BToolsTabItemModel lsb2BToolsTabItemModel : viewModel.toolsData.getValue().getTab().getItem()) {
                    if (lsb2BToolsTabItemModel.getMenuModel() == model || TextUtils.equals(lsb2BToolsTabItemModel.getMenuModel().getFunctionTag(), ((LSB2BToolsMenuModel) model).getFunctionTag())) {
                        break;
                    }
                    tabPosition++;
                }
                // A menu that no tab refers to leaves the tab as it is.
                if (tabPosition >= viewModel.toolsData.getValue().getTab().getItem().size()) {
                    return;
                }
                // For example, with tabs A, B and C, where B's menu has the row's function tag,
                // tabPosition is 1: the strip selects index 1 and the event carries 1 twice.
                getBinding().tlLayout.setTabPosition(tabPosition);
                EventBusHelper.post(new TabChangeEvent(tabPosition, tabPosition));
            }
        }
    };

    /**
     * The target is the adapter position stored in the tab's menu model. If that row is off screen
     * or not laid out, scrollToPositionWithOffset puts its top headerHeight minus paddingTop from
     * the top; with a 132 px header and 12 px padding, the offset is 120. Otherwise scrollBy moves
     * the row from its current top to headerHeight; a row at 500 moves by 368.
     */
    public final void scrollToTab(LSB2BToolsTabItemModel tab, int pos, boolean compact) {
        if (getBinding().rvToolContent == null || tab == null || tab.getMenuModel() == null) {
            return;
        }
        int targetPosition = tab.getMenuModel().getPosition();
        LinearLayoutManager layoutManager = (LinearLayoutManager) getBinding().rvToolContent.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int targetScrollY = headerHeight - getBinding().rvToolContent.getPaddingTop();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        // 获取滚动前的最后一个可见项的位置
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        View view = layoutManager.findViewByPosition(targetPosition);
        if (targetPosition < firstVisibleItemPosition || targetPosition > lastVisibleItemPosition || view == null) {
            layoutManager.scrollToPositionWithOffset(targetPosition, targetScrollY);
        } else {
            int distance = view.getTop() - headerHeight;
            getBinding().rvToolContent.scrollBy(0, distance);

        }
        // Taps on the pinned strip pass true and leave the app bar alone. Taps on the in-list tab
        // row come through the adapter to onTabSelected2, which passes false, so the app bar
        // collapses.
        if (!compact) {
            getBinding().appBarLayout.setExpanded(false);
        }
    }

    /**
     * Shows the pinned strip and its container once the row at the list's top edge is at or past
     * toolsData's tabIndex, and hides them above it. For example, with tabIndex 3, top row 2 gives
     * GONE and top row 3 gives VISIBLE. A tabIndex of 0 leaves visibility unchanged.
     */
    public RecyclerView.OnScrollListener visibilityScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            int lastVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            // Despite its name, lastVisibleItemPosition holds the row under the list's top edge,
            // probed 0.01 px down; it falls back to the first visible position.
            View touchView = recyclerView.findChildViewUnder(0f, 0.01f);
            if (touchView != null) {
                lastVisibleItemPosition = recyclerView.getChildLayoutPosition(touchView);
            }
            if (viewModel.toolsData.getValue() == null || viewModel.toolsData.getValue().getTabIndex() == 0) {
                return;
            }
            int visibility = View.GONE;
            if (viewModel.toolsData.getValue().getTabIndex() <= lastVisibleItemPosition) {
                visibility = View.VISIBLE;
            }
            if (getBinding().tlLayout != null) {
                // Only posts when the visibility actually changes, so scrolling within one state
                // posts nothing. The change is run through post, after the current scroll
                // callback.
                if (getBinding().tlLayout.getVisibility() != visibility) {
                    int targetVisibility = visibility;
                    getBinding().tlLayout.post(() -> applyTabVisibility(targetVisibility));
                }
            }
        }

        private void applyTabVisibility(int visibility) {
            if (getBinding().tlLayout == null) {
                return;
            }
            getBinding().tlLayout.setVisibility(visibility);
            getBinding().llTabLayout.setVisibility(visibility);
            if (visibility == View.VISIBLE) {
                // Once shown, the strip is scrolled 10 ms later to its selected tab, which
                // tabScrollListener may have changed while the strip was hidden.
                getBinding().tlLayout.postDelayed(() -> syncTabScrollPosition(), 10);
            }
        }

        private void syncTabScrollPosition() {
            if (getBinding().tlLayout == null) {
                return;
            }
            getBinding().tlLayout.setScrollPosition(getBinding().tlLayout.getTabPosition());
        }
    };

    @Override
    public void initView(@Nullable View view) {
        super.initView(view);

        // Listener for the collected section. canSelect marks the model unselected (0), removes it
        // from the custom menu, and always allows the change.
        collectMenuItemClickListener = new LSB2BToolsCustomMenuLayout.MenuItemListener() {
            @Override
            public boolean canSelect(LSB2BToolsBaseModel model) {
                model.setSelected(0);
                viewModel.request.removeCustomMenu(model);
                return true;
            }

            @Override
            public void onItemClick(View v, LSB2BToolsBaseModel model) {
                // While loading is true (edit mode), taps do not navigate. A null model, or
                // toolsData not yet loaded, also stops here.
                if (viewModel.loading.getValue()) {
                    return;
                }
                if (model == null || viewModel.toolsData.getValue() == null) {
                    return;
                }
                viewModel.request.trackItemClick(model);
                Router.getInstance().build(model.getLink()).withString("tabInfo", tabInfo).navigation(mContext);
                // The report position is 0 for the collected section; the all-menus listener below
                // sends 1.
                trackMenuClick(model, 0);
            }
        };
        // Listener for the full menu sections. canSelect marks the model selected (1), adds it to
        // the custom menu, and always allows the change.
        menuItemClickListener = new LSB2BToolsCustomMenuLayout.MenuItemListener() {
            @Override
            public boolean canSelect(LSB2BToolsBaseModel model) {
                model.setSelected(1);
                viewModel.request.addCustomMenu(model);
                return true;
            }

            @Override
            public void onItemClick(View v, LSB2BToolsBaseModel model) {
                if (viewModel.loading.getValue()) {
                    return;
                }
                if (model == null || viewModel.toolsData.getValue() == null) {
                    return;
                }
                viewModel.request.trackItemClick(model);
                Router.getInstance().build(model.getLink()).withString("tabInfo", tabInfo).navigation(mContext);
                trackMenuClick(model, 1);
            }
        };
        // Set before the adapter and scroll listeners are attached, since both measure against it.
        headerHeight = DensityUtil.dp(mContext, 44);
        menuAdapter = new MenuAdapter(mContext);
        // Tab events from the in-list tab row go to this fragment's onTabSelected2, which scrolls
        // with compact false.
        menuAdapter.setOnTabSelectedListener(this);
        menuAdapter.setOnMenuItemClickListener(menuItemClickListener);
        menuAdapter.setOnCollectMenuItemClickListener(collectMenuItemClickListener);
        getBinding().rvToolContent.setAdapter(menuAdapter);
        getBinding().rvToolContent.setLayoutManager(new LinearLayoutManager(mContext));
        // RecyclerView calls scroll listeners in the order they were added: row height first, then
        // strip visibility, then tab selection.
        getBinding().rvToolContent.addOnScrollListener(headerScrollListener);
        getBinding().rvToolContent.addOnScrollListener(visibilityScrollListener);
        getBinding().rvToolContent.addOnScrollListener(tabScrollListener);
        // Taps and re-taps on the pinned strip scroll with compact true; unselect goes to the
        // fragment's empty handler.
        getBinding().tlLayout.setOnTabSelectedListener(new LSB2BToolsTabLayout.OnTabItemSelectListener() {
            @Override
            public void onTabSelected2(LSB2BToolsTabItemModel tab, int pos) {
                scrollToTab(tab, pos, true);
            }

            @Override
            public void onTabUnselected2(LSB2BToolsTabItemModel tab, int pos) {
                IntelligenceToolsFragment.this.onTabUnselected2(tab, pos);
            }

            @Override
            public void onTabReselected4(LSB2BToolsTabItemModel tab, int pos) {
                scrollToTab(tab, pos, true);
            }
        });
        getBinding().tlLayout.setLSB2BToolsFragmentReportClick(this);
    }

    @Override
    public JPBaseViewModel initViewModel() {
        // initDataBindConfig puts viewModel into the binding, so it depends on this having run
        // first.
        viewModel = createViewModel(IntelligenceToolsViewModel.class);
        commonViewModel = getViewModelProvider().get(com.quarinex.common.mvvm.viewmodel.IntelligenceToolsViewModel.class);
        return viewModel;
    }

    @Override
    public DataBindingConfig initDataBindConfig() {
        // Binds the view model and a new click handler to the layout's viewModel and clickHandler
        // variables.
        return new DataBindingConfig(getLayoutId()).putBindingParam(BR.viewModel, viewModel)
                .putBindingParam(BR.clickHandler, new ToolsClickHandler());
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState, @Nullable Bundle bundle) {
        super.initData(savedInstanceState, bundle);
        tabInfo = getArguments().getString("tabInfo");
    }


    /**
     * Click targets for the layout and the collected-title row. Each one either finishes the
     * activity or hands the action to viewModel.request: submit the custom menu, rebuild the list
     * from cache for editing, or reload from cache to cancel.
     */
    public class ToolsClickHandler {
        public void onCloseClick() {
            finishActivity();
        }

        public void onSortClick() {
            viewModel.request.submitCustomMenu();
        }

        public void onEditClick() {
            viewModel.request.rebuildListFromCache();
        }

        public void onCancelClick() {
            viewModel.request.reloadFromCache();
        }

        public void openSearchPage() {
            // Does nothing until toolsData is loaded. After that, it opens the search page with
            // every menu as a parcelable list under "menuItems".
            if (viewModel.toolsData.getValue() == null) {
                return;
            }
            Router.getInstance().build("lssearchtools")
                    .withParcelableArrayList("menuItems", viewModel.toolsData.getValue().getAllMenu()).navigation(mContext);
        }
    }

    /**
     * One flat list holds title and tip rows, the in-list tab row, the collected-menu grid and the
     * menu sections. Each model's getItemType picks its view, and load-more is off, so the whole
     * list is shown at once.
     */
    public class MenuAdapter extends KWRecyclerLoadMoreAdapter<LSB2BToolsItemModel> implements LSB2BToolsTabLayout.OnTabItemSelectListener {

        public LSB2BToolsTabLayout.OnTabItemSelectListener tabListener;
        public Map<String, String> orderNumbers;
        /**
         * Passed to each menu section on bind.
         */
        public boolean selectable = true;
        public int tabIndex;
        public ResultListener reportClickListener;
        public LSB2BToolsCustomMenuLayout.MenuItemListener menuItemClickListener;
        public LSB2BToolsCustomMenuLayout.MenuItemListener collectMenuItemClickListener;
        /**
         * Height for the last menu row, set from headerScrollListener; it stays 0 until the first
         * scroll.
         */
        public int topHeight = 0;

        public MenuAdapter(Context context) {
            super(context);
        }

        /**
         * Dispatches on the model's class with separate ifs, not else-if. Data-bound rows get
         * their binding back with DataBindingUtil.getBinding, since onCreateRealViewHolder
         * inflated them through DataBindingUtil. Custom rows are the item view itself, cast to its
         * type.
         */
        @Override
        public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindRealViewHolder(holder, position);
            LSB2BToolsItemModel model = getData().get(position);
            View itemView = holder.itemView;
            if (model instanceof ToolsCollectMenuTitleModel) {
                ToolViewCollectMenuTitleLayoutBinding binding = DataBindingUtil.getBinding(itemView);
                // A new ToolsClickHandler is set on each bind, so the title row's clicks reach the
                // fragment's actions.
                binding.setClick(new ToolsClickHandler());
                binding.executePendingBindings();
            }
            if (model instanceof ToolsCollectMenuEditTipsModel) {
                ToolViewCollectMenuEditTipsLayoutBinding binding = DataBindingUtil.getBinding(holder.itemView);
                binding.executePendingBindings();

            }
            if (model instanceof ToolsAllMenuTitleModel) {
                ToolViewAllMenuTitleLayoutBinding binding = DataBindingUtil.getBinding(holder.itemView);
                binding.executePendingBindings();

            }
            if (model instanceof ToolsCollectMenuEditLimitTipsModel) {
                ToolViewCollectMenuEditLimitTipsLayoutBinding binding = DataBindingUtil.getBinding(holder.itemView);
                // The tips model itself is bound as the layout's viewModel variable.
                binding.setVariable(BR.viewModel, model);
                binding.executePendingBindings();
            }
            if (model instanceof LSB2BToolsTabModel) {
                bindTabLayout((LSB2BToolsTabLayout) itemView, (LSB2BToolsTabModel) model, position);
            }
            if (model instanceof ToolsCollectMenuListModel) {
                bindCollectMenu((LSB2BToolsCustomCollectMenuLayout) itemView, (ToolsCollectMenuListModel) model, position);
            }
            if (model instanceof LSB2BToolsMenuModel) {
                bindMenu((LSB2BToolsMenuNewLayout) itemView, (LSB2BToolsMenuModel) model, position);
            }
        }

        /**
         * Edit state comes from viewModel.loading, and items are laid out with a 20 dp value from
         * DensityUtil. The row index passed on is position + 2.
         */
        public final void bindCollectMenu(LSB2BToolsCustomCollectMenuLayout itemView, ToolsCollectMenuListModel model, int position) {
            itemView.setEditState(viewModel.loading.getValue());
            itemView.setOnMenuItemClickListener(collectMenuItemClickListener);
            itemView.setBackgroundColor(getResources().getColor(R.color.white));
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            itemView.setOrderNumber(orderNumbers);
            itemView.setLayoutParams(layoutParams);
            itemView.setLSB2BToolsFragmentReportClick(reportClickListener);
            itemView.setIndex(position + 2);
            itemView.setItems(model.getItem(), DensityUtil.dp(context, 20));
        }

        @Override
        public int getRealItemViewType(int position) {
            // Row type comes from the model, so each type value handled in onCreateRealViewHolder
            // must match what some model's getItemType returns.
            return getData().get(position).getItemType();
        }

        /**
         * Tab, menu-section and collected-menu rows are custom views built in code and wrapped.
         * The four layout rows are inflated with data binding against the parent without being
         * attached to it. Any other type gets a blank View.
         */
        @Override
        public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 2097247: {
                    LSB2BToolsTabLayout view = new LSB2BToolsTabLayout(context);
                    return RecyclerViewHolder.wrap(context, view);
                }
                case 2097263: {
                    LSB2BToolsMenuNewLayout view = new LSB2BToolsMenuNewLayout(context);
                    return RecyclerViewHolder.wrap(context, view);
                }
                case 2097439: {
                    LSB2BToolsCustomCollectMenuLayout view = new LSB2BToolsCustomCollectMenuLayout(context);
                    return RecyclerViewHolder.wrap(context, view);
                }

                case 2097295: {
                    ToolViewCollectMenuTitleLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tool_view_collect_menu_title_layout, parent, false);
                    return new RecyclerViewHolder(context, binding.getRoot());
                }
                case 2097311: {
                    ToolViewCollectMenuEditTipsLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tool_view_collect_menu_edit_tips_layout, parent, false);
                    return new RecyclerViewHolder(context, binding.getRoot());
                }
                case 2097279: {
                    ToolViewAllMenuTitleLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tool_view_all_menu_title_layout, parent, false);
                    return new RecyclerViewHolder(context, binding.getRoot());
                }

                case 2097423: {
                    ToolViewCollectMenuEditLimitTipsLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tool_view_collect_menu_edit_limit_tips_layout, parent, false);
                    return new RecyclerViewHolder(context, binding.getRoot());
                }
            }
            return new RecyclerViewHolder(context, new View(context));
        }

        /**
         * Edit state and editability come from loading and enabled at bind time, which is why
         * those observers rebind the whole list.
         */
        public final void bindMenu(LSB2BToolsMenuNewLayout itemView, LSB2BToolsMenuModel model, int position) {
            itemView.setEditState(viewModel.loading.getValue());
            itemView.setCanEdit(viewModel.enabled.getValue());
            itemView.setOrderNumber(orderNumbers);
            itemView.setSelectable(selectable);
            itemView.setLSB2BToolsFragmentReportClick(reportClickListener);
            itemView.setIndex(position + 2);
            itemView.setOnMenuItemClick(menuItemClickListener);
            itemView.setItems(model);
            // With 10 rows, only position 9 gets height topHeight and a white background. Every
            // other row is reset to WRAP_CONTENT, so a recycled view that was once last does not
            // keep the tall height.
            if (position == getItemCount() - 1) {
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topHeight));
                itemView.setBackgroundColor(Color.WHITE);
            } else {
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

        /**
         * The in-list tab row sends its tab events to this adapter, which passes them on to
         * tabListener.
         */
        public final void bindTabLayout(LSB2BToolsTabLayout itemView, LSB2BToolsTabModel model, int position) {
            itemView.setLSB2BToolsFragmentReportClick(reportClickListener);
            itemView.setIndex(position + 2);
            itemView.setItems(model.getItem());
            itemView.setBackgroundResource(R.drawable.tool_b2b_tools_tab_background);
            itemView.setOnTabSelectedListener(this);
        }

        public boolean needEmptyView() {
            return false;
        }

        /**
         * Each callback forwards to tabListener and does nothing when none is set.
         */
        @Override
        public void onTabSelected2(LSB2BToolsTabItemModel tab, int pos) {
            if (tabListener != null) {
                tabListener.onTabSelected2(tab, pos);
            }
        }

        @Override
        public void onTabUnselected2(LSB2BToolsTabItemModel tab, int pos) {
            if (tabListener != null) {
                tabListener.onTabUnselected2(tab, pos);
            }
        }

        @Override
        public void onTabReselected4(LSB2BToolsTabItemModel tab, int pos) {
            if (tabListener != null) {
                tabListener.onTabReselected4(tab, pos);
            }
        }

        public void setOnTabSelectedListener(LSB2BToolsTabLayout.OnTabItemSelectListener listener) {
            this.tabListener = listener;
        }

        public void setTabIndex(int tabIndex) {
            this.tabIndex = tabIndex;
        }

        public void setOnCollectMenuItemClickListener(LSB2BToolsCustomMenuLayout.MenuItemListener collectMenuItemClickListener) {
            this.collectMenuItemClickListener = collectMenuItemClickListener;
        }

        public void setTopHeight(int topHeight) {
            this.topHeight = topHeight;
        }

        public void setOnMenuItemClickListener(LSB2BToolsCustomMenuLayout.MenuItemListener listener) {
            this.menuItemClickListener = listener;
        }

        /**
         * Disables load-more, so the whole menu list is shown at once without paging.
         */
        @Override
        public boolean needLoadMore() {
            return false;
        }
    }

    /**
     * Builds the click parameters: the item text, templateId (an empty string when it is null or
     * empty), link, and section position. If a put throws, the stack trace is printed and the
     * report still goes out with the fields added so far. For example, templateId null and
     * position 1 give "pitid":"" and "position":1.
     */
    public final void trackMenuClick(LSB2BToolsBaseModel model, int position) {
        JSONObject json = new JSONObject();
        try {
            json.put("pitname", model.getText());
            json.put("pitid", TextUtils.isEmpty(model.getTemplateId()) ? "" : model.getTemplateId());
            json.put("jumplink", model.getLink());
            json.put("position", position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent as a CLICK event with business type "0" and empty view and click ids.
        PageReport build = new PageReport.Builder().setBussinessType("0").setViewId2("").setClickId2("").setClickParam2(json.toString()).build();
        KidInternal.getInstance().getTrackClient().track(PageReport.EventType.CLICK, build);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so LoginEvent is delivered from creation until
        // destruction.
        EventBusHelper.registerSafely(this);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        // Waits 300 ms, then reloads the menus on the main thread through observeOn; the new data
        // arrives through the LiveData observed in bindData.
        Observable.timer(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        loadMenuData();
                    }
                });
    }

    public final void loadMenuData() {
        // Results do not come back here; they arrive through the view model's LiveData that
        // bindData observes.
        viewModel.request.loadMenus(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops LoginEvent delivery once the fragment is destroyed.
        EventBusHelper.unregister(this);
    }
}
