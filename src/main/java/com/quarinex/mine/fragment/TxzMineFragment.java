/*
 * Shows the "mine" screen as one vertical list whose rows come from a mixed list of model objects
 * that the presenter hands back through showTaskList. MainAdapter picks a row type from each
 * object's runtime class, and each row type has its own holder and layout; one of those rows holds
 * a nested four-column grid of tool shortcuts. The fragment registers on the event bus in
 * onActivityCreated and unregisters in onDestroy. The first load after creation calls the
 * presenter's setLoading(true), while login, user-model and pull-to-refresh events call
 * setLoading(false). Scrolling the list fades in the title bar background, and dragging the
 * refresh header hides the title bar.
 */
package com.quarinex.mine.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quarinex.cms4.cutomview.AvatarImageView;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.common.event.IMUnreadEvent;
import com.quarinex.common.function.event.LSUserModelEvent;
import com.quarinex.common.function.event.RoleChangedEvent;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.model.RoleInfo;
import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.component.eventbus.LogoutEvent;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;
import com.quarinex.mine.dialog.ChangeRoleDialog;
import com.quarinex.mine.model.LSUserInfoModel;
import com.quarinex.mine.model.TxzTaskResponse;
import com.quarinex.mine.model.TxzToolInfo;
import com.quarinex.mine.presenter.TxzMineContract;
import com.quarinex.mine.presenter.TxzMinePresenter;
import com.quarinex.mine.view.LevelUpView;
import com.quarinex.mine.view.TaskView;
import com.quarinex.router.Router;

import app.common2.DensityUtil;
import app.event.EventBusHelper;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import router.Route;
import app.login.UserSession;
import statusbar.StatusBarUtils;
import app.common.TitleBarHelper;
import app.actionbar.Action2;
import app.actionbar.ImageAction;
import app.image.transform.CircleTransform;
import service.VisibilityNotifier;

/**
 * Fragment reachable through the router path "txzmine". It acts as the view side of
 * TxzMineContract: the presenter pushes user info, task rows and errors into it, and it calls back
 * into the presenter for loading and role changes.
 */
@Route(path = "txzmine")
public class TxzMineFragment extends BSBaseFragment<TxzMineContract.View, TxzMineContract.Presenter> implements TxzMineContract.View {

    /**
     * These views are bound by ButterKnife; initView, the adapters and the scroll listener all
     * read them, so binding must be done before onActivityCreated reaches initView.
     */
    @BindView(5526)
    ViewGroup rootView;
    @BindView(5534)
    RecyclerView rvContent;
    @BindView(5660)
    com.scwang.smartrefresh.layout.api.RefreshLayout srlLayout;
    @BindView(5760)
    TitleBarLayout titleBar;
    /**
     * Read once from the user session in onActivityCreated. It decides whether the message action
     * is added to the title bar, whether unread-count events touch messageTip, and whether
     * visibility is reported to VisibilityNotifier.
     */
    public boolean thbApp;
    /**
     * Set only when thbApp is true and the title bar inflates the message action view; otherwise
     * it stays null, which is why the logout handler checks it before use.
     */
    public ImageView messageTip;
    public MainAdapter adapter;
    /**
     * Holds the latest model the presenter passed to setUserInfo.
     */
    public LSUserInfoModel userInfo;
    /**
     * Backing list shared with MainAdapter: showTaskList replaces its contents, and the adapter
     * reads it by position for view types, binding and item count.
     */
    public ArrayList<Object> items = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_txz_mine;
    }

    /**
     * thbApp is read before initView because initView uses it to decide whether to add the message
     * action. After the views are set up, the first presenter load starts with setLoading(true),
     * and then the scroll listener is attached to the already configured list.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        thbApp = UserSession.getInstance().isTHBApp();
        // Registration here is paired with the unregister in onDestroy, so the subscriber methods
        // below only receive events while the fragment exists.
        EventBusHelper.registerSafely(this);
        initView();
        mPresenter.setLoading(true);
        setupScrollListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * On a login event the data is reloaded through setLoading(false), the same call that
     * pull-to-refresh uses.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        mPresenter.setLoading(false);
    }

    /**
     * Reports visibility when the fragment goes from hidden to shown, but only when thbApp is set.
     * onResume covers the other path, a resume while the fragment is not hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && thbApp) {
            VisibilityNotifier.notifyVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (thbApp && !isHidden()) {
            VisibilityNotifier.notifyVisible();
        }
    }

    /**
     * Copies each role's code, name and picture URL into a new RoleInfo so the dialog gets its own
     * list. An empty roleList opens the dialog with an empty source. Picking a role goes through
     * changeRole to the presenter's setRole. The dialog is shown on the host activity's fragment
     * manager with no tag.
     */
    public void showChangeRoleDialog(ArrayList<LSLoginInfoModel.LoginRoleInfo> roleList) {

        ArrayList<RoleInfo> source = new ArrayList<>();
        for (LSLoginInfoModel.LoginRoleInfo loginRoleInfo : roleList) {
            RoleInfo info = new RoleInfo();
            info.setRoleCode(loginRoleInfo.getRoleCode());
            info.setRoleName(loginRoleInfo.getRoleName());
            info.setPicUrl(loginRoleInfo.getPicUrl());
            source.add(info);
        }
        ChangeRoleDialog.newInstance(source, new ChangeRoleDialog.OnRoleSelectedListener() {
            @Override
            public void onRoleSelected(RoleInfo info) {
                changeRole(info);
            }
        }).show(getActivity().getSupportFragmentManager(), null);
    }

    public void initView() {
        // The title bar background starts at alpha 0, which matches what the scroll listener
        // computes when the list is at offset 0.
        StatusBarUtils.applyTitleBarBackground(getActivity(), titleBar, R.drawable.bzui_titlebar_background, 0, true);
        TitleBarHelper.initTitleBarWithBackPress(titleBar, getActivity(), "我的", null, false);
        // The message action exists only when thbApp is set. Its view is inflated lazily inside
        // getActionView, and only at that point is messageTip assigned.
        if (thbApp) {
            Action2 action = new Action2() {
                @Override
                public View getActionView(ViewGroup parent) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.mine_title_message_tip, null);
                    messageTip = view.findViewById(R.id.iv_title_message_tip);
                    return view;
                }

                @Override
                public ViewGroup.LayoutParams getLayoutParams() {
                    // Fixed 32 by 28 dp size for the message action, converted to pixels for the
                    // current density.
                    return new ViewGroup.MarginLayoutParams(DensityUtil.dp2px(mContext, 32.0F), DensityUtil.dp2px(mContext, 28.0F));
                }

                @Override
                public void performAction(View view) {
                    Router.getInstance().build("biimmsgbox").navigation(mContext);
                }
            };
            titleBar.addAction(action);
        }
        // The settings action is added whatever thbApp is. Its image view gets 13 dp of horizontal
        // padding on each side before the title bar lays it out.
        titleBar.addAction(new ImageAction(R.drawable.mine_icon_setting) {
            @Override
            public View getActionView(ViewGroup parent) {
                View actionView = super.getActionView(parent);
                actionView.setPadding(DensityUtil.dp2pxWithoutContext(13.0F), 0, DensityUtil.dp2pxWithoutContext(13.0F), 0);
                return actionView;
            }

            @Override
            public void performAction(View view) {
                Router.getInstance().build("setting").navigation(mContext);
            }
        });
        // Pull-to-refresh reloads through setLoading(false); the spinner is stopped later by
        // finishRefresh in showTaskList.
        srlLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                mPresenter.setLoading(false);
            }
        });
        srlLayout.setOnMultiPurposeListener(new com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(com.scwang.smartrefresh.layout.api.RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);
                if(offset > 0){
                    titleBar.setVisibility(View.GONE);
                }else{
                    titleBar.setVisibility(View.VISIBLE);
                }
            }
        });
        // Only the refresh gesture is used: loading more at the bottom and over-scroll dragging
        // are switched off.
        srlLayout.setEnableLoadMore(false);
        srlLayout.setEnableOverScrollDrag(false);
        adapter = new MainAdapter(mContext);
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.setAdapter(adapter);
    }

    /**
     * On logout the unread marker is hidden. messageTip is null-checked because it only exists
     * when the message action view was inflated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent event) {
        if (messageTip != null)
            messageTip.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSUserModelEvent event) {
        mPresenter.setLoading(false);
    }

    /**
     * A positive unread count shows the marker, and zero or a negative count hides it. The thbApp
     * check limits this to the case where the message action is added.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IMUnreadEvent event) {
        if (event != null && thbApp) {
            if (event.getCount() > 0) {
                messageTip.setVisibility(View.VISIBLE);
            } else {
                messageTip.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public TxzMineContract.Presenter createPresenter() {
        return new TxzMinePresenter();
    }

    /**
     * Forwards the role chosen in the change-role dialog to the presenter.
     */
    public final void changeRole(RoleInfo roleInfo) {
        mPresenter.setRole(roleInfo);
    }


    @Override
    public void showError(String message) {

        showToast(message);
    }

    /**
     * Stores the model pushed by the presenter.
     */
    @Override
    public void setUserInfo(LSUserInfoModel userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * True only for an exact, case-sensitive match with one of the eight listed role codes.
     * TextUtils.equals is false for null against any of these literals, so a null roleCode returns
     * false. The user row uses this to decide whether to offer the change-role button.
     */
    public final boolean isDefaultRole(String roleCode) {
        return TextUtils.equals("DefaultBoss", roleCode)
                || TextUtils.equals("DefaultShopowener", roleCode)
                || TextUtils.equals("DefaultClerk", roleCode)
                || TextUtils.equals("DefaultMarketing", roleCode)
                || TextUtils.equals("DefaultBuyer", roleCode)
                || TextUtils.equals("DefaultOperator", roleCode)
                || TextUtils.equals("mTeamLeader", roleCode)
                || TextUtils.equals("zTeamLeader", roleCode);

    }

    /**
     * Replaces the whole shared list instead of appending to it, so repeated loads do not
     * duplicate rows. The string "bottom" is appended last; it matches no model type in
     * getItemViewType, so it becomes the footer row. For example, three models from the presenter
     * give four rows. finishRefresh then ends any pull-to-refresh still in progress.
     */
    @Override
    public void showTaskList(ArrayList<Object> items) {
        this.items.clear();
        this.items.addAll(items);
        this.items.add("bottom");
        adapter.notifyDataSetChanged();
        srlLayout.finishRefresh();
    }

    /**
     * Posts a RoleChangedEvent with the code 990 to other subscribers and then reloads through
     * setLoading(false).
     */
    @Override
    public void showTaskLoading() {
        EventBusHelper.post(new RoleChangedEvent(990));
        mPresenter.setLoading(false);
    }

    /**
     * Holder for one tool cell inside the nested grid; it holds the icon and the label of the cell
     * layout.
     */
    public class ToolItemHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;

        public ToolItemHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.icon);
            nameView = view.findViewById(R.id.name);
        }
    }

    /**
     * Adapter for the nested grid of tools inside the tools row. Its list is replaced wholesale
     * through setData.
     */
    public class ToolsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public ArrayList<TxzToolInfo.ToolsItemInfo> tools = new ArrayList<>();

        public LayoutInflater inflater;

        public ToolsAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        /**
         * Returns 0 when the list is null, which can happen because setData assigns whatever list
         * it is given, and also when the list is empty.
         */
        @Override
        public int getItemCount() {
            if (tools == null || tools.isEmpty()) {
                return 0;
            }
            return tools.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.fragment_txz_tools_info_item, parent, false);
            return new ToolItemHolder(view);
        }

        /**
         * A null entry is left unbound, so the recycled cell keeps whatever it showed before.
         * Otherwise the icon loads through Glide with a shared placeholder for both the loading
         * and error cases, a cross-fade transition, and disk caching of the decoded resource.
         * Tapping the cell routes to the tool's own link.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final TxzToolInfo.ToolsItemInfo item = tools.get(position);
            if (item == null) {
                return;
            }
            ToolItemHolder itemHolder = (ToolItemHolder) holder;
            com.bumptech.glide.RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(getActivity()).load(item.getPic());
            int placeholder = R.drawable.ls_empty_menu;
            request.placeholder(placeholder).error(placeholder).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                    .into(itemHolder.iconView);
            itemHolder.nameView.setText(item.getName());
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.getInstance().build(item.getLink()).navigation(mContext);
                }
            });
        }

        /**
         * Keeps the caller's list by reference instead of copying it, then redraws the whole grid.
         */
        public final void setData(ArrayList<TxzToolInfo.ToolsItemInfo> data) {
            this.tools = data;
            notifyDataSetChanged();
        }
    }

    /**
     * Row that holds a nested RecyclerView. Each holder creates its own ToolsAdapter and a
     * four-column GridLayoutManager, so a recycled holder keeps its adapter, and binding only
     * swaps the data.
     */
    public class ToolsHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        public ToolsAdapter adapter;
        public GridLayoutManager layoutManager;

        public ToolsHolder(View view) {
            super(view);
            recyclerView = view.findViewById(R.id.recycler_view);
            adapter = new ToolsAdapter(mContext);
            layoutManager = new GridLayoutManager(mContext, 4);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }

    }

    /**
     * Footer row with nothing to bind; it is created for the "bottom" marker that showTaskList
     * appends.
     */
    public class BottomHolder extends RecyclerView.ViewHolder {
        public BottomHolder(View view) {
            super(view);
        }

    }

    public class MyTeamHolder extends RecyclerView.ViewHolder {
        public TextView leadersView;
        public TextView fansView;

        public MyTeamHolder(View view) {
            super(view);
            leadersView = view.findViewById(R.id.leaders);
            fansView = view.findViewById(R.id.fans);
        }
    }

    /**
     * Row showing the next level's icon and three progress views, one for each upgrade condition.
     */
    public class LevelUpHolder extends RecyclerView.ViewHolder {

        public ImageView levelIcon;
        public LevelUpView levelView1;
        public LevelUpView levelView2;
        public LevelUpView levelView3;

        public LevelUpHolder(View view) {
            super(view);
            levelIcon = view.findViewById(R.id.level);
            levelView1 = view.findViewById(R.id.view1);
            levelView2 = view.findViewById(R.id.view2);
            levelView3 = view.findViewById(R.id.view3);
        }
    }

    /**
     * Row for the current month's task, with two task progress views and a number label.
     */
    public class CurrentMonthHolder extends RecyclerView.ViewHolder {
        public TextView numberView;
        public TaskView task1View;
        public TaskView task2View;

        public CurrentMonthHolder(View view) {
            super(view);
            task1View = view.findViewById(R.id.task1);
            task2View = view.findViewById(R.id.task2);
            numberView = view.findViewById(R.id.number);
        }

    }

    /**
     * Row for an earlier month's task. The toggle label expands or collapses the two task views,
     * and an icon shows the task's settlement status.
     */
    public class LastMonthHolder extends RecyclerView.ViewHolder {
        public TextView toggleView;
        public ImageView statusIcon;
        public TaskView task1View;
        public TaskView task2View;

        public LastMonthHolder(View view) {
            super(view);
            toggleView = view.findViewById(R.id.toggle);
            statusIcon = view.findViewById(R.id.status);
            task1View = view.findViewById(R.id.task1);
            task2View = view.findViewById(R.id.task2);
        }
    }

    /**
     * Top row with avatar, name, mobile number, a detail area that opens the user info page, and
     * the change-role button.
     */
    public class UserHolder extends RecyclerView.ViewHolder {

        public AvatarImageView avatarView;
        public TextView changeRoleView;
        public TextView nameView;
        public TextView mobileView;
        public RelativeLayout detailLayout;

        public UserHolder(View view) {
            super(view);
            avatarView = view.findViewById(R.id.userAvatar);
            nameView = view.findViewById(R.id.userName);
            changeRoleView = view.findViewById(R.id.changerole);
            mobileView = view.findViewById(R.id.userMobile);
            detailLayout = view.findViewById(R.id.userdetialinfo);
        }

    }

    /**
     * Main list adapter. It reads the fragment's shared items list and maps each entry's runtime
     * class to one of the TYPE_ constants, which then select the layout and holder.
     */
    public class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * These values are used both as the results of getItemViewType and as the case labels in
         * onCreateViewHolder, so each one must stay distinct.
         */
        public final int TYPE_USER = 0;
        public final int TYPE_LAST_MONTH = 1;
        public final int TYPE_CURRENT_MONTH = 2;
        public final int TYPE_LEVEL_UP = 3;
        public final int TYPE_MY_TEAM = 4;
        public final int TYPE_TOOLS = 5;
        public final int TYPE_BOTTOM = 6;

        public LayoutInflater inflater;


        public MainAdapter(Context mContext) {
            this.inflater = LayoutInflater.from(mContext);
        }

        /**
         * The checks run in this order and the first match wins. A KeepTask becomes the
         * current-month row when isCurrent() is true and the last-month row otherwise. Anything
         * not matched, including the "bottom" string, falls through to TYPE_BOTTOM.
         */
        @Override
        public int getItemViewType(int position) {
            if (items.get(position) instanceof LSLoginInfoModel) {
                return TYPE_USER;
            }
            if (items.get(position) instanceof TxzTaskResponse.KeepTask) {
                if (((TxzTaskResponse.KeepTask) items.get(position)).isCurrent()) {
                    return TYPE_CURRENT_MONTH;
                } else {
                    return TYPE_LAST_MONTH;
                }
            }
            if (items.get(position) instanceof TxzTaskResponse.UpgradeTaskInfo) {
                return TYPE_LEVEL_UP;
            }
            if (items.get(position) instanceof TxzTaskResponse.LeaderInfo) {
                return TYPE_MY_TEAM;
            }
            if (items.get(position) instanceof TxzToolInfo) {
                return TYPE_TOOLS;
            }
            return TYPE_BOTTOM;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // vh stays null only for a view type not listed in the switch, and getItemViewType
            // returns only the listed ones.
            RecyclerView.ViewHolder vh = null;
            switch (viewType) {
                case TYPE_USER:
                    vh = new UserHolder(inflater.inflate(R.layout.fragment_txz_user_item, parent, false));
                    break;
                case TYPE_LAST_MONTH:
                    vh = new LastMonthHolder(inflater.inflate(R.layout.fragment_txz_lastmonth_item, parent, false));
                    break;
                case TYPE_CURRENT_MONTH:
                    vh = new CurrentMonthHolder(inflater.inflate(R.layout.fragment_txz_currentmonth_item, parent, false));
                    break;
                case TYPE_LEVEL_UP:
                    vh = new LevelUpHolder(inflater.inflate(R.layout.fragment_txz_levelup_item, parent, false));
                    break;
                case TYPE_MY_TEAM:
                    vh = new MyTeamHolder(inflater.inflate(R.layout.fragment_txz_myteam_item, parent, false));
                    break;
                case TYPE_TOOLS:
                    vh = new ToolsHolder(inflater.inflate(R.layout.fragment_txz_tools_item, parent, false));
                    break;
                case TYPE_BOTTOM:
                    vh = new BottomHolder(inflater.inflate(R.layout.fragment_txz_bottom_item, parent, false));
                    break;
            }

            return vh;
        }

        /**
         * Each branch casts items.get(position) to the model type that getItemViewType matched for
         * this holder, so the two methods must agree on the mapping. A ToolsHolder whose tool list
         * is null keeps the tools from its previous bind.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof UserHolder) {
                final LSLoginInfoModel loginInfoModel = (LSLoginInfoModel) items.get(position);
                UserHolder userHolder = (UserHolder) holder;
                // Loads the avatar without animation, shows a default avatar placeholder, caches
                // all variants on disk, and crops the image to a circle.
                com.bumptech.glide.Glide.with(getContext())
                        .load(loginInfoModel.getPicUrl())
                        .dontAnimate()
                        .placeholder(com.quarinex.cms4.R.drawable.icon_user_avatar)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .transform(new CircleTransform(getContext()))
                        .into(userHolder.avatarView);
                // The avatar view also carries text, and here that text is the current role name.
                userHolder.avatarView.setText(loginInfoModel.getRoleName());
                userHolder.detailLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.getInstance().build("lsuserinfo").navigation(mContext);
                    }
                });
                userHolder.nameView.setText(loginInfoModel.getName());
                // The level comes from the presenter, not from the login model. With no level or
                // an empty level name, the right-hand drawable is cleared. Otherwise one of the
                // two named levels gets its own icon, and any other name gets the default icon.
                TxzTaskResponse.UesrLevelInfo levelInfo = mPresenter.getLevelInfo();
                if (levelInfo == null || TextUtils.isEmpty(levelInfo.getLevelName())) {
                    userHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    int icon = R.drawable.icon_youxuan;
                    String levelName = levelInfo.getLevelName();
                    if (TextUtils.equals(levelName, "皇冠掌柜")) {
                        icon = R.drawable.icon_huangguan;
                    } else if (TextUtils.equals(levelName, "金牌掌柜")) {
                        icon = R.drawable.icon_jinpai;
                    }
                    userHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
                }
                userHolder.mobileView.setText(loginInfoModel.getMobile());
                // The change-role button appears only when the user has at least two roles and the
                // current role code passes isDefaultRole. For example, two roles with current code
                // "DefaultClerk" show it, and two roles with a code outside the list hide it.
                if (loginInfoModel.getRoleList() != null
                        && !loginInfoModel.getRoleList().isEmpty()
                        && loginInfoModel.getRoleList().size() >= 2
                        && isDefaultRole(loginInfoModel.getRoleCode())) {
                    userHolder.changeRoleView.setVisibility(View.VISIBLE);
                    // throttleFirst passes the first click and drops any further click within the
                    // next 1500 ms, so a quick double tap opens one dialog.
                    com.jakewharton.rxbinding3.view.RxView.clicks(userHolder.changeRoleView)
                            .throttleFirst(1500, TimeUnit.MILLISECONDS)
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) throws Exception {
                                    showChangeRoleDialog(loginInfoModel.getRoleList());
                                }
                            });
                } else {
                    userHolder.changeRoleView.setVisibility(View.GONE);
                }
            } else if (holder instanceof LastMonthHolder) {
                LastMonthHolder lastMonthHolder = (LastMonthHolder) holder;
                TxzTaskResponse.KeepTask keepTask = (TxzTaskResponse.KeepTask) items.get(position);
                // Every bind applies the label, arrow and task-view visibility that match the
                // status the KeepTask currently holds.
                boolean expanded = keepTask.getStatus() == 1;
                lastMonthHolder.toggleView.setText(expanded ? "收起详情" : "展开详情");
                lastMonthHolder.toggleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, expanded ? R.drawable.txz_arrow_up : R.drawable.txz_arrow_down, 0);
                lastMonthHolder.task1View.setVisibility(expanded ? View.VISIBLE : View.GONE);
                lastMonthHolder.task2View.setVisibility(expanded ? View.VISIBLE : View.GONE);
                // A keep status of 1 and a keep status of 2 each pick their own icon; every other
                // value uses the third icon.
                int icon = 1 == keepTask.getKeapStatus() ? R.drawable.icon_jiesuan
                        : 2 == keepTask.getKeapStatus() ? R.drawable.icon_wanchen
                        : R.drawable.icon_weiwanchen;
                lastMonthHolder.statusIcon.setImageResource(icon);
                // Index 1 binds the pull-new counts and index 2 binds the order counts, each as a
                // real value against a target value.
                lastMonthHolder.task1View.bindData(1, keepTask.getRealPullNewNum(), keepTask.getTargetPullNewNum());
                lastMonthHolder.task2View.bindData(2, keepTask.getRealOrderNum(), keepTask.getTargetOrderNum());
                // The toggle flips the KeepTask's status between 1 (expanded) and 2 (collapsed)
                // and updates the views at the same time. Storing the state on the model lets a
                // later rebind of this position restore it through the code above.
                lastMonthHolder.toggleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (keepTask.getStatus() == 1) {
                            lastMonthHolder.toggleView.setText("展开详情");
                            lastMonthHolder.toggleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.txz_arrow_down, 0);
                            lastMonthHolder.task1View.setVisibility(View.GONE);
                            lastMonthHolder.task2View.setVisibility(View.GONE);
                            keepTask.setStatus(2);
                        } else {
                            lastMonthHolder.toggleView.setText("收起详情");
                            lastMonthHolder.toggleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.txz_arrow_up, 0);
                            lastMonthHolder.task1View.setVisibility(View.VISIBLE);
                            lastMonthHolder.task2View.setVisibility(View.VISIBLE);
                            keepTask.setStatus(1);
                        }
                    }
                });
            } else if (holder instanceof CurrentMonthHolder) {
                CurrentMonthHolder currentMonthHolder = (CurrentMonthHolder) holder;
                TxzTaskResponse.KeepTask keepTask = (TxzTaskResponse.KeepTask) items.get(position);
                currentMonthHolder.task1View.bindData(1, keepTask.getRealPullNewNum(), keepTask.getTargetPullNewNum());
                currentMonthHolder.task2View.bindData(2, keepTask.getRealOrderNum(), keepTask.getTargetOrderNum());
                // The label and the unconfirmed-order count are joined into one string with no
                // separator after the colon.
                currentMonthHolder.numberView.setText("即将转化订单数:" + keepTask.getNoConfirmOrderNum());
            } else if (holder instanceof LevelUpHolder) {
                LevelUpHolder levelUpHolder = (LevelUpHolder) holder;
                TxzTaskResponse.UpgradeTaskInfo taskInfo = (TxzTaskResponse.UpgradeTaskInfo) items.get(position);
                // Each LevelUpView gets its condition index (1 to 3) with the current value and
                // the required value: pull-new count, order count and order amount.
                levelUpHolder.levelView1.bindData(1, taskInfo.getPullNewNum(), taskInfo.getConditionPullNewNum());
                levelUpHolder.levelView2.bindData(2, taskInfo.getOrderNum(), taskInfo.getConditionOrderNum());
                levelUpHolder.levelView3.bindData(3, taskInfo.getOrderAmt(), taskInfo.getConditionOrderAmt());
                // Uses the same level-name-to-icon mapping as the user row, here for the level
                // reached after the upgrade.
                String afterLevelName = taskInfo.getAfterLevelName();
                int icon = R.drawable.icon_youxuan;
                if (TextUtils.equals(afterLevelName, "皇冠掌柜")) {
                    icon = R.drawable.icon_huangguan;
                } else if (TextUtils.equals(afterLevelName, "金牌掌柜")) {
                    icon = R.drawable.icon_jinpai;
                }
                levelUpHolder.levelIcon.setImageResource(icon);
            } else if (holder instanceof MyTeamHolder) {
                MyTeamHolder myTeamHolder = (MyTeamHolder) holder;
                final TxzTaskResponse.LeaderInfo leader = (TxzTaskResponse.LeaderInfo) items.get(position);
                myTeamHolder.leadersView.setText(leader.getTotalLeader());
                myTeamHolder.fansView.setText(leader.getTotalMiddleFans());
                // Tapping the row routes to a page URL that carries the leader and fan totals
                // shown in this row as query parameters, taken from the bound model when the tap
                // happens.
                myTeamHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = "https://app.shop.example/m/lsgc/profit/myChief?hideTitle=1"
                                + "&leaderNum=" + leader.getTotalLeader()
                                + "&fansNum=" + leader.getTotalMiddleFans()
                                + "&source=1";
                        Router.getInstance()
                                .build(url)
                                .navigation(mContext);

                    }
                });
            } else if (holder instanceof ToolsHolder) {
                ToolsHolder toolsHolder = (ToolsHolder) holder;
                TxzToolInfo toolInfo = (TxzToolInfo) items.get(position);
                if (toolInfo.getMy_gj() != null) {
                    toolsHolder.adapter.setData(toolInfo.getMy_gj());
                }
            }
        }

        /**
         * The count includes the "bottom" marker that showTaskList appends, so a loaded list
         * always has one more row than the presenter supplied.
         */
        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

    }

    /**
     * The title bar background alpha follows the list's vertical scroll offset: 0 at the top,
     * rising linearly to 255 at the threshold, and staying at 255 beyond it.
     */
    public final void setupScrollListener() {
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public int threshold = 300; // 滚动阈值

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // computeVerticalScrollOffset gives the total scrolled distance, not the per-event
                // dy, so the alpha depends only on the position. For example, an offset of 150
                // with a threshold of 300 gives (150 / 300) * 255 = 127.5, which truncates to 127.
                int scrollOffset = recyclerView.computeVerticalScrollOffset();
                int alpha = 0;

                if (scrollOffset > 0) {
                    if (scrollOffset <= threshold) {
                        alpha = (int)((scrollOffset / (float) threshold) * 255);
                    } else {
                        alpha = 255;
                    }
                }
                // Reapplies the same background drawable as initView, now with the computed alpha,
                // on every scroll callback.
                StatusBarUtils.applyTitleBarBackground(getActivity(), titleBar, R.drawable.bzui_titlebar_background, alpha, true);

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

}
