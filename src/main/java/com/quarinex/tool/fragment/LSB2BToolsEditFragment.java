/*
 * Shows an editable tools screen in which the presenter loads tab and menu data. showTools feeds
 * the menu items to an LSB2BToolsAdapter and the tabs to LSB2BToolsTabLayout, and the user toggles
 * entries into a custom menu capped at MAX_CUSTOM_MENU_COUNT. The tab strip and the list stay in
 * step both ways: tab taps scroll the list, and scrolling moves the current tab. toolsModel is
 * shared by the scroll listener, canSelect and the save action, and the loaded flag blocks saving
 * while a load is pending. A successful save posts LSMenuAddEvent with the h5CallBack from the
 * arguments and finishes the activity.
 */
package com.quarinex.tool.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.event.EventBusHelper;

import statusbar.StatusBarUtils;

import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.common.function.event.LSMenuAddEvent;
import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.module_tool.R;
import com.quarinex.module_tool.R2;
import com.quarinex.tool.adapter.LSB2BToolsAdapter;
import com.quarinex.tool.model.LSB2BToolsBaseModel;
import com.quarinex.tool.model.LSB2BToolsItemModel;
import com.quarinex.tool.model.LSB2BToolsMenuModel;
import com.quarinex.tool.model.LSB2BToolsModel;
import com.quarinex.tool.model.LSB2BToolsTabItemModel;
import com.quarinex.tool.model.LSB2BToolsTabModel;
import com.quarinex.tool.presenter.LSB2BToolsContract;
import com.quarinex.tool.presenter.LSB2BToolsPresenter;
import com.quarinex.tool.view.LSB2BToolsCustomMenuLayout;
import com.quarinex.tool.view.LSB2BToolsTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.actionbar.TextAction;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

import app.common.TitleBarHelper;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;

import app.log.Logger;

import app.urls.ApiUrls;

import constants.EventCodes;

/**
 * 工具编辑页面
 *
 */
public class LSB2BToolsEditFragment extends BSBaseFragment<LSB2BToolsContract.View, LSB2BToolsPresenter>
        implements LSB2BToolsContract.View, LSB2BToolsTabLayout.OnTabItemSelectListener, LSB2BToolsCustomMenuLayout.MenuItemListener {

    /**
     * Upper bound on the custom menu size, enforced in canSelect and checked again when data
     * arrives in showTools.
     */
    public static final int MAX_CUSTOM_MENU_COUNT = 7;

    @BindView(R2.id.tbl_title)
    TitleBarLayout titleBar;

    @BindView(R2.id.ll_content)
    LinearLayout llContent;
    @BindView(R2.id.tl_layout)
    LSB2BToolsTabLayout tabLayout;
    @BindView(R2.id.srl_layout)
    SmartRefreshLayout srlLayout;
    @BindView(R2.id.rv_content)
    RecyclerView rvContent;
    @BindView(R2.id.st_state_layout)
    StateLayout stateLayout;

    public LSB2BToolsAdapter adapter;
    public String title;
    public String tabInfo;

    public LSB2BToolsModel toolsModel;
    public String h5CallBack;
    /**
     * Set to false by each load request and to true by showTools or showErrorView. The save action
     * does nothing while it is false.
     */
    public boolean loaded;

    public RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            if (toolsModel == null || toolsModel.getTab() == null) {
                return;
            }
            // The item under the top edge of the list is preferred; if no child sits at y 0.01,
            // the first visible position is used instead.
            int first = layoutManager.findFirstVisibleItemPosition();
            adapter.setTopHeight(recyclerView.getHeight());
            View topChild = recyclerView.findChildViewUnder(0.0f, 0.01f);
            int topPosition = topChild == null ? first : recyclerView.getChildLayoutPosition(topChild);
            LSB2BToolsItemModel item = adapter.getItemAt(topPosition);
            // Only menu headers move the tab strip. The tab index is found by identity against
            // each tab's menu model; if none matches, the index passed on equals the number of
            // tabs.
            if (item instanceof LSB2BToolsMenuModel) {
                int i = 0;
                for (LSB2BToolsTabItemModel model : toolsModel.getTab().getItem()) {
                    if (model.getMenuModel() == item) {
                        break;
                    }
                    i++;
                }
                tabLayout.setTabPosition(i);
            }
        }
    };

    @Override
    public LSB2BToolsPresenter createPresenter() {
        return new LSB2BToolsPresenter();
    }

    @Override
    public String getCmsUrl() {
        return ApiUrls.toolsHomeThbJsonUrl;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tool_fragment_edit_tool;
    }

    @Override
    public void initData(@Nullable Bundle bundle, @Nullable Bundle savedInstanceState) {
        super.initData(bundle, savedInstanceState);
        // Expects a non-null bundle. The tab info read here is handed to the presenter in
        // onActivityCreated.
        tabInfo = bundle.getString("tabInfo");
        Logger.debug(String.format("tabInfo=%s", tabInfo));
    }

    @Override
    public void onViewCreated(View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before onActivityCreated, so title is already set when initTitleBar uses it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
            h5CallBack = bundle.getString("h5CallBack");
        }
    }

    @Override
    public void onActivityCreated(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the unregister in onDestroyView.
        EventBusHelper.registerSafely(this);
        initTitleBar();
        // The adapter reports tab selections and menu item toggles back to this fragment, as does
        // the tab strip, so both paths meet in onTabSelected2 and canSelect.
        adapter = new LSB2BToolsAdapter(mContext,true);
        adapter.setOnTabSelectedListener(this);
        adapter.setOnMenuItemClickListener(this);
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.setAdapter(adapter);
        srlLayout.setEnableLoadMore(false);
        tabLayout.setOnTabSelectedListener(this);
        // The tab info is passed to the presenter before loadTabs is issued.
        mPresenter.setTabInfo(tabInfo);
        mPresenter.loadTabs();
        loaded = false;
        // The loading state stays up and the content stays hidden until showTools or resetView
        // swaps them.
        stateLayout.setVisibility(View.VISIBLE);
        stateLayout.showLoadingView();
        llContent.setVisibility(View.GONE);
        stateLayout.setOnRetryClickListener(v -> onRetry(v));
    }

    private void onRetry(View v) {
        llContent.setVisibility(View.GONE);
        stateLayout.setVisibility(View.VISIBLE);
        stateLayout.showLoadingView();
        mPresenter.loadTabs();
    }

    @Override
    public void showErrorView() {
        // Clears the pending-load state, so the save action is no longer ignored.
        loaded = true;
    }

    public final void initTitleBar() {
        StatusBarUtils.setStatusBar(getActivity(), titleBar, R.drawable.bzui_titlebar_background, 255, true);
        // This text action's performAction is the save entry point. It ignores taps while a load
        // is pending, then hands the whole toolsModel, including the custom menu edited by
        // canSelect, to the presenter.
        TextAction action = new TextAction("保存") {

            @Override
            public View getActionView(ViewGroup parent) {
                TextView textView = (TextView) super.getActionView(parent);
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                textView.setPadding(20, 0, 20, 0);
                return textView;
            }

            @Override
            public void performAction(View view) {
                if (!loaded) {
                    return;
                }
                mPresenter.saveCustomMenu(toolsModel);
            }
        };
        TitleBarHelper.initTitleBarWithBackPress(titleBar, getActivity(), title, action, true);
        // Pull-to-refresh is switched off, yet a refresh listener and boundary decider are still
        // installed. canRefresh allows a pull only when the list cannot scroll further up and is
        // not shifted upward.
        srlLayout.setEnableRefresh(false);
        srlLayout.setOnRefreshListener(this::onRefresh);
        rvContent.addOnScrollListener(onScrollListener);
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
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.loadTabs();
        // Set after the reload is issued, blocking saving until the new data arrives.
        loaded = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        // A login change reloads the tabs on the main thread and blocks saving until they return.
        mPresenter.loadTabs();
        loaded = false;
    }

    @Override
    public void setOrderNumber(Map<String, String> map) {

    }

    @Override
    public void onTabUnselected2(LSB2BToolsTabItemModel model, int position) {
    }

    @Override
    public void onTabSelected2(LSB2BToolsTabItemModel model, int position) {
        if (rvContent == null || model == null || model.getMenuModel() == null) {
            return;
        }
        // The adapter position of the tab's menu header.
        int pos = model.getMenuModel().getPosition();
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) rvContent.getLayoutManager();
        if (null == mLayoutManager) {
            return;
        }
        int topOffset = rvContent.getPaddingTop();
        int firstPos = mLayoutManager.findFirstVisibleItemPosition();
        int lastPos = mLayoutManager.findLastVisibleItemPosition();

        View view = mLayoutManager.findViewByPosition(pos);
        // When the header is already laid out, scrolling by its top aligns it with the list's top
        // edge; for example, a header 300px down gives scrollBy(0, 300). Otherwise the layout
        // manager jumps to it, offset by the list's top padding.
        if (pos >= firstPos && pos <= lastPos && view != null) {
            rvContent.scrollBy(0, view.getTop());
        } else {
            mLayoutManager.scrollToPositionWithOffset(pos, topOffset);
        }
    }

    @Override
    public void onTabReselected4(LSB2BToolsTabItemModel model, int position) {
        // A tap on the current tab scrolls back to its section in the same way.
        onTabSelected2(model, position);
    }

    @Override
    public void showTools(LSB2BToolsModel model) {
        toolsModel = model;
        List<LSB2BToolsItemModel> items = model.parseOnlyMenuItems();
        // With no menu items or no tab data, the list is emptied and the method returns early,
        // leaving loaded and the loading state untouched.
        if (items == null) {
            adapter.replaceItems(new ArrayList<>());
            return;
        }
        LSB2BToolsTabModel tabModel = model.getTab();
        if (tabModel == null) {
            adapter.replaceItems(new ArrayList<>());
            return;
        }
        List<LSB2BToolsBaseModel> customMenu = toolsModel.getCustomMenu();
        // A saved menu already at the cap disables further selection from the start.
        if (customMenu != null && customMenu.size() >= MAX_CUSTOM_MENU_COUNT) {
            adapter.setSelectable(false);
        }
        tabLayout.setItems(tabModel.getItem());
        adapter.replaceItems(items);
        loaded = true;

        if(adapter.getItemCount() > 0) {//为空的时候显示状态页
            stateLayout.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
            stateLayout.showContentView();
        } else {
            stateLayout.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.GONE);
            stateLayout.showEmptyView();
        }
        // A second full rebind of the adapter is posted 100ms after the items are replaced.
        rvContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        }, 100);
    }

    @Override
    public void resetView() {
        // Ends any refresh in progress, then chooses between content and the error view. An empty
        // list shows the error view here, where showTools shows the empty view.
        srlLayout.finishRefresh();
        if(adapter.getItemCount() > 0) {//为空的时候显示状态页
            stateLayout.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
            stateLayout.showContentView();
        } else {
            stateLayout.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.GONE);
            stateLayout.showErrorView();
        }
    }

    @Override
    public void onItemClick(View view, LSB2BToolsBaseModel baseModel) {

    }

    @Override
    public boolean canSelect(LSB2BToolsBaseModel baseModel) {
        if (toolsModel == null || baseModel == null || adapter == null) {
            return false;
        }
        List<LSB2BToolsBaseModel> customMenu = toolsModel.getCustomMenu();
        // A missing custom menu is created and attached to toolsModel, so later additions reach
        // the save request.
        if (customMenu == null) {
            customMenu = new ArrayList<>();
            toolsModel.setCustomMenu(customMenu);
        }
        int countSelected = customMenu.size();
        // Deselecting always proceeds: the model's state flips, it is removed, and the return
        // value reports whether another pick is now allowed. For example, 7 selected minus 1 gives
        // 6, so it returns true.
        if (baseModel.isSelected()) {
            baseModel.changeSelectedState();
            customMenu.remove(baseModel);
            boolean selectable = customMenu.size() < MAX_CUSTOM_MENU_COUNT;
            adapter.setSelectable(selectable);
            return selectable;
        } else {
            // Selecting at the cap is refused with a toast and no state change. Below the cap, the
            // model is flipped and added and true is returned; reaching 7 at this step, say from
            // 6, also disables selection in the adapter.
            if (countSelected >= MAX_CUSTOM_MENU_COUNT) {
                showToast("首页最多添加7个应用");
                adapter.setSelectable(false);
                return false;
            }
            baseModel.changeSelectedState();
            customMenu.add(baseModel);
            boolean selectable = customMenu.size() < MAX_CUSTOM_MENU_COUNT;
            adapter.setSelectable(selectable);
            return true;
        }
    }

    @Override
    public void showSaveError(String message) {
        showToast(message);
    }

    @Override
    public void showSaveSuccess() {
        // The callback string from the arguments travels with the event before the activity
        // closes.
        EventBusHelper.post(new LSMenuAddEvent(EventCodes.MENU_ADD, h5CallBack));
        finishActivity();
    }

}
