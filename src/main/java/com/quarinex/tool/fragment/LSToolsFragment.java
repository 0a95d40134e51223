/*
 * Shows an editable tool menu. The presenter delivers list items for a RecyclerView plus tab
 * titles, and a scroll listener and a tab selection listener keep the tab row and the list in step
 * both ways. Arguments read in onViewCreated choose the mode: with set_tool, the title bar and its
 * save action appear. Saving joins the selected tool resource ids into a comma list for the
 * presenter; on success it posts an LSMenuAddEvent and finishes the activity. The loaded flag, set
 * by the first successful load, decides how later errors are shown and whether save does anything.
 */
package com.quarinex.tool.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.event.EventBusHelper;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.event.LSMenuAddEvent;
import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.module_tool.R;
import com.quarinex.module_tool.R2;
import com.quarinex.router.Router;
import com.quarinex.template.CmsUtil;
import com.quarinex.tool.adapter.LSToolsAdapter;
import com.quarinex.tool.model.LSToolsResponse;
import com.quarinex.tool.presenter.LSToolsContract;
import com.quarinex.tool.presenter.LSToolsPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import router.Route;

import app.actionbar.Action2;
import app.actionbar.TextAction;

import subscription.EventHandler;

import org.greenrobot.eventbus.ThreadMode;

import app.common.TitleBarHelper;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import adapter.ListItem;

import constants.EventCodes;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import statusbar.StatusBarUtils;

@Route(path = "lstools")
public class LSToolsFragment extends BSBaseFragment<LSToolsContract.View, LSToolsPresenter> implements LSToolsContract.View, LSToolsAdapter.ReportListener {

    /**
     * LSToolsFragment_ViewBinding assigns this field and the four views below it, and sets them
     * back to null on unbind.
     */
    @BindView(R2.id.srl_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R2.id.error_view_rl)
    StateLayout mStateeLayout;
    @BindView(R2.id.tbl_title)
    TitleBarLayout tblTitle;

    /**
     * The title bar's save action, built in initViewV2; it acts only once menus have loaded.
     */
    protected Action2 titleAction;

    private LSToolsAdapter adapter;
    private List<String> tabTitles;
    private List<ListItem> items;
    /**
     * Set true by the first showMenus and never reset here, so after any successful load an error
     * keeps the current list instead of showing the error view.
     */
    private boolean loaded;
    /**
     * The host activity, held from onAttach until onDetach; the close button and onMenuSaved
     * finish it.
     */
    private Activity activity;
    /**
     * Read from the set_tool argument. True selects edit mode, with the title bar, the save
     * action, title bar status styling and adapter.setSetTool, and turns off the status bar
     * switching in setUserVisibleHint.
     */
    private boolean setTool;
    private String title;
    /**
     * Read from the h5CallBack argument and passed on in the LSMenuAddEvent posted after a save.
     */
    private String h5Callback;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_daily_tool;
    }

    @Override
    public void showMenuTitles(List<String> titles) {
        tabTitles.clear();
        tabTitles.addAll(titles);
        mTabLayout.setVisibility(View.VISIBLE);
        // Old tabs are removed before new ones are added, so repeated loads do not duplicate
        // titles. Adding the first tab to an empty TabLayout selects it, which runs the selection
        // listener and scrolls the list.
        mTabLayout.removeAllTabs();
        for (String title : tabTitles) {
            mTabLayout.addTab(mTabLayout.newTab().setText(title));
        }
    }

    @Override
    public void showEmptyState(String msg) {
        mStateeLayout.setVisibility(View.VISIBLE);
        mStateeLayout.showEmptyView();
        mTabLayout.setVisibility(View.GONE);
        items.clear();
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
        // Unlike a first-load error, an empty result leaves pull to refresh on so the user can try
        // again.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showLoadError(String msg) {
        // Before any success, the error view replaces everything and refresh is disabled, which
        // leaves the state layout's retry button as the way to reload. After a success, the shown
        // list stays and only the refresh is finished.
        if (!loaded) {
            mStateeLayout.setVisibility(View.VISIBLE);
            mStateeLayout.showErrorView();
            mTabLayout.setVisibility(View.GONE);
            items.clear();
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
            mRefreshLayout.setEnableRefresh(false);
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishRefresh();
        }
        showToast(msg);
    }

    @Override
    public void showSaveError(String msg) {
        showToast(msg);
    }

    @Override
    public void showMenus(List<ListItem> menus, List<LSToolsResponse.DailyToolItem> reportItems, List<String> reportFunctions) {
        // The menus are copied into the fragment's own list, which the adapter holds from then on.
        items.clear();
        items.addAll(menus);
        adapter.setItems(items);
        adapter.setReportItems(reportItems);
        adapter.setReportFunctions(reportFunctions);
        adapter.notifyDataSetChanged();
        mRefreshLayout.setVisibility(View.VISIBLE);
        // Refresh is enabled again here because a first-load error may have turned it off.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        mStateeLayout.setVisibility(View.GONE);
        mStateeLayout.showContentView();
        loaded = true;
    }

    @Override
    public void report(String tbType, String jumpUrl, String tb_id, String resId, String brand_id, String testBj) {
        // Access is refused when tbType is set to anything but "0". For example, "1" shows the
        // dialog and stops, while null, "" or "0" go on to report and navigate.
        if (!TextUtils.isEmpty(tbType) && !"0".equals(tbType)) {
            BaseConfirmDialog.newInstance("您暂未开通访问！").setCancelVisible(false).show(getChildFragmentManager(), getTag());
            return;
        }
        // The report goes through reportToolsParams, which does nothing in this class, before the
        // router opens jumpUrl.
        reportToolsParams(CmsUtil.getReportParams("36013", "", tb_id, resId, brand_id, ""));
        Router.getInstance().build(jumpUrl).navigation(mContext);
    }

    @Override
    @EventHandler(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        // A login event triggers a reload. It is delivered on the main thread, and only while the
        // fragment is registered, from onCreate to onDestroy.
        mPresenter.loadMenus();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load starts here, after onViewCreated has built the adapter and the lists that
        // the view callbacks fill.
        mPresenter.loadMenus();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.registerSafely(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = this.getArguments();
        // Arguments must be read before initViewV2, which uses setTool and title; without
        // arguments they keep the defaults false and null.
        if (arguments != null) {
            setTool = arguments.getBoolean("set_tool");
            title = arguments.getString("title");
            h5Callback = arguments.getString("h5CallBack");
        }

        initViewV2(view);
        tabTitles = new ArrayList<>();
        items = new ArrayList<>();
    }


    private void initViewV2(View rootView) {
        if (setTool) {
            tblTitle.setVisibility(View.VISIBLE);
        } else {
            tblTitle.setVisibility(View.GONE);
        }
        titleAction = new TextAction("保存") {
            @Override
            public View getActionView(ViewGroup parent) {
                TextView textView = (TextView) super.getActionView(parent);
                textView.setTextColor(Color.WHITE);
                textView.setPadding(20, 0, 20, 0);
                return textView;
            }

            @Override
            public void performAction(View v) {
                // Taps before the first successful load are ignored, since no menu has arrived yet
                // to collect selections from.
                if (loaded) {
                    mPresenter.saveMenu(collectSelectedIds());
                }
            }
        };
        TitleBarHelper.initTitleBarWithAction(tblTitle, getActivity(), title, titleAction);
        tblTitle.setCloseOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        // Edit mode styles the status bar against the title bar background; otherwise it uses the
        // tab row with a white color.
        if (setTool) {
            StatusBarUtils.setStatusBarStyle(getActivity(), tblTitle, R.drawable.bzui_titlebar_background, 0xff, true);
        } else {
            StatusBarUtils.setStatusBarStyle(getActivity(), mTabLayout, android.R.color.white, 0xff, true);
        }

        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(mContext, R.color._ffb900));//设置tab滑动条颜色
        mTabLayout.setTabTextColors(ContextCompat.getColor(mContext, R.color.COLOR_333333), ContextCompat.getColor(mContext, R.color._ffb900));//第一个参数是正常状态，第二个是选中状态，文字颜色
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollDrag(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.loadMenus();
            }
        });
        mStateeLayout.showLoadingView();
        mStateeLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the loading view again before reloading, because showLoadError left
                // the error view up.
                mStateeLayout.showLoadingView();
                mPresenter.loadMenus();
            }
        });
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // The recycler view is looked up by its id in the root view and gets the layout manager
        // that both listeners below share.
        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new LSToolsAdapter(mContext);
        adapter.setOnClickListener(this);
        adapter.setSetTool(setTool);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int position = layoutManager.findFirstVisibleItemPosition();
                if (adapter.getItems() != null && adapter.getItems().size() > 0 && position < adapter.getItems().size()) {
                    // -1 is RecyclerView.NO_POSITION, which is returned when no item is laid out.
                    if (position == -1) {
                        return;
                    }

                    // Only items whose getOrder() is 0 move the tab indicator. getIndexForMap maps
                    // such an adapter position to a tab index, and a missing map or key leaves the
                    // tabs as they are.
                    if (adapter.getItems().get(position).getOrder() == 0) {
                        if (adapter.getIndexForMap() == null) {
                            return;
                        }
                        Integer itemposition = adapter.getIndexForMap().get(position);
                        if (itemposition == null) {
                            return;
                        }
                        // setScrollPosition moves the indicator and the selected text without
                        // selecting the tab, so onTabSelected does not fire and the list is not
                        // scrolled back.
                        mTabLayout.setScrollPosition(itemposition, 0, true);
                    }
                }
            }
        });
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int scorllPosition = 0;
                // getIndex maps a tab position to an adapter position. For example, with [0, 5,
                // 12], tab 2 scrolls to position 12; with an empty index, the tab position is used
                // as is.
                if (adapter.getIndex().size() > 0) {
                    scorllPosition = adapter.getIndex().get(tab.getPosition());
                } else {
                    scorllPosition = tab.getPosition();
                }
                // An offset of 0 puts the target item at the top of the list, instead of just
                // bringing it into view.
                layoutManager.scrollToPositionWithOffset(scorllPosition, 0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onMenuSaved() {
        // The event carries the callback given in the arguments; the activity is finished only if
        // the fragment is still attached.
        EventBusHelper.post(new LSMenuAddEvent(EventCodes.MENU_ADD, h5Callback));
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public LSToolsPresenter createPresenter() {
        return new LSToolsPresenter();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a resumed fragment outside edit mode changes the status bar: dark mode while
        // visible, light mode when not.
        if (isResumed() && !setTool) {
            if (isVisibleToUser) {
                StatusBarUtils.setDarkMode(getActivity());
            } else {
                StatusBarUtils.setLightMode(getActivity());
            }
        }
    }

    // Hook for subclasses to report the clicked tool's params
    public void reportToolsParams(String param) {
    }

    /**
     * Walks the adapter's items in order, takes only ToolItemsSection entries, and joins the
     * resource ids of their selected children with commas and no trailing comma. For example,
     * selected ids 12 and 40 give "12,40", and no selection gives an empty string.
     */
    private String collectSelectedIds() {
        StringBuilder builder = new StringBuilder();
        for (ListItem parent : adapter.getItems()) {
            if (parent instanceof LSToolsResponse.ToolItemsSection) {
                List<LSToolsResponse.DailyToolItem> items = ((LSToolsResponse.ToolItemsSection) parent).getItems();
                for (LSToolsResponse.DailyToolItem child : items) {
                    if (child.isSelected()) {
                        if (builder.length() > 0) {
                            builder.append(",");
                        }
                        builder.append(child.getResourceId());
                    }
                }
            }
        }
        return builder.toString();
    }
}
