/*
 * Hosts the routed "minehomepage" screen: a pull-to-refresh list of CMS modules under a title bar
 * whose background fades in as the list scrolls. The presenter loads the data, and showCmsData or
 * error ends the refresh and passes the result on to the Cms4Adapter. The adapter calls back
 * through the CmsViewListener methods for clicks, images and click reporting. Event-bus events
 * trigger reloads, toggle the unread-message dot, or open ChangeRoleDialog, whose chosen role goes
 * to the presenter. Lifecycle and visibility callbacks send paired page-view enter and exit events
 * to Monitor.
 */
package com.quarinex.mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.quarinex.cms4.Events.ChangeRoleEvent;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.event.IMUnreadEvent;
import com.quarinex.common.function.event.LSUserModelEvent;
import com.quarinex.common.function.event.RoleChangedEvent;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.model.RoleInfo;
import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.component.eventbus.LogoutEvent;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;
import com.quarinex.mine.R2;
import com.quarinex.mine.dialog.ChangeRoleDialog;
import com.quarinex.mine.model.LSUserInfoModel;
import com.quarinex.mine.presenter.CMSMineContract;
import com.quarinex.mine.presenter.CMSMinePresenter;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.quarinex.template.CmsData;
import com.quarinex.template.adapter.Cms4Adapter;
import com.quarinex.template.model.CmsBaseModel;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.activity.view.CmsViewListener;
import com.quarinex.template.activity.view.ImageSizeType;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

import app.actionbar.Action2;
import app.actionbar.ImageAction;

import app.config4.AppConfig;

import app.common.MoneyFormatUtils;
import app.common.TitleBarHelper;

import app.common2.DensityUtil;

import app.event.EventBusHelper;

import app.log.Logger;

import router.Route;

import service.VisibilityNotifier;

import statusbar.StatusBarUtils;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

@Route(path = "minehomepage")
public class CMSMineFragment extends BSBaseFragment<CMSMineContract.View, CMSMineContract.Presenter>
        implements CMSMineContract.View, CmsViewListener {

    @BindView(R2.id.rv_content)
    RecyclerView rvContent;
    @BindView(R2.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R2.id.srlayout)
    com.scwang.smartrefresh.layout.api.RefreshLayout srlLayout;
    @BindView(R2.id.rootView)
    ViewGroup rootView;
    /**
     * Created in initView. getCmsData and showCmsData both depend on it existing.
     */
    public Cms4Adapter adapter;
    /**
     * Only set when the thbApp message action inflates its view, so it stays null otherwise.
     */
    public ImageView messageTip;
    /**
     * Read in onActivityCreated before initView, which decides from it whether to add the message
     * action.
     */
    public boolean thbApp;

    public LSUserInfoModel userInfo;

    /**
     * Tab key from the launch arguments, later handed to the presenter.
     */
    public String tabInfo;

    @Override
    public void initData(@Nullable Bundle args, @Nullable Bundle extras) {
        super.initData(args, extras);
        // The value here is what onActivityCreated forwards through setTabInfo.
        tabInfo = args.getString("tabInfo");
        Logger.debug(String.format("tabInfo=%s", tabInfo));
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    /**
     * Broadcasts a RoleChangedEvent carrying 990, then reloads with false, the flag used by every
     * refresh after the first load.
     */
    @Override
    public void onRoleChanged() {
        EventBusHelper.post(new RoleChangedEvent(990));
        mPresenter.refresh(false);
    }

    @Override
    public void showCmsData(CmsData cmsData) {
        // Numbers only CmsBaseModel entries, from 1 in list order. For [base, other, base], the
        // two base models get 1 and 2, and the other entry is skipped.
        if (cmsData != null && cmsData.getList() != null) {
            int index = 1;
            for (CmsModel model : cmsData.getList()) {
                if (model instanceof CmsBaseModel) {
                    CmsBaseModel base = (CmsBaseModel) model;
                    base.setIndex(index);
                    index++;
                }
            }
        }

        // The refresh spinner is stopped and the adapter is given the data even when cmsData is
        // null.
        srlLayout.finishRefresh();
        adapter.setCmsData(cmsData);
        // The refresh float button is switched off only when at least one module arrived.
        if (cmsData != null && cmsData.getList() != null && cmsData.getList().size() > 0) {
            adapter.setRefreshFloatButton(false);
        }
    }

    @Override
    public void error(Throwable t) {
        // Stops the spinner so a failed pull does not stay in the refreshing state.
        srlLayout.finishRefresh();
        showToast(t.getMessage());
    }

    public void initView() {

        // 设置TitleBar
        StatusBarUtils.setTitleBarBackground(getActivity(), titleBar,
                R.drawable.bzui_titlebar_background, 0, true);
        TitleBarHelper.initTitleBarWithBackPress(titleBar, getActivity(), "我的", null, false);

        // The message-box action exists only in the thbApp build. Its inflated view supplies
        // messageTip, sized 32x28 dp.
        if(thbApp){
            Action2 messageAction = new Action2() {
                @Override
                public View getActionView(ViewGroup ViewGroup) {
                    View root = LayoutInflater.from(mContext).inflate(R.layout.mine_title_message_tip, null);
                    messageTip = (ImageView) root.findViewById(R.id.iv_title_message_tip);
                    return root;
                }

                @Override
                public ViewGroup.LayoutParams getLayoutParams() {
                    return new ViewGroup.MarginLayoutParams(DensityUtil.dip2px(mContext, 32), DensityUtil.dip2px(mContext, 28));
                }

                @Override
                public void performAction(View view) {
                    // Opens the message box route.
                    Router.getInstance().build("biimmsgbox").navigation(mContext);
                }
            };
            titleBar.addAction(messageAction);
        }

        // Settings icon with 13 dp of horizontal padding, which opens the "setting" route.
        ImageAction menuAction = new ImageAction(R.drawable.mine_icon_setting) {

            @Override
            public View getActionView(ViewGroup ViewGroup) {
                View view = super.getActionView(ViewGroup);
                view.setPadding(DensityUtil.dp2px(13), 0, DensityUtil.dp2px(13), 0);
                return view;
            }

            @Override
            public void performAction(View view) {
                Router.getInstance().build("setting").navigation(mContext);
            }
        };
        titleBar.addAction(menuAction);

        srlLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads with the same false flag as the other non-initial
                // reloads.
                mPresenter.refresh(false);
            }
        });

        srlLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(com.scwang.smartrefresh.layout.api.RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, extendHeight);
                // Hides the title bar while the refresh header is pulled down (offset above 0) and
                // shows it again at 0 or below.
                if (offset > 0) {
                    titleBar.setVisibility(View.GONE);
                }else{
                    titleBar.setVisibility(View.VISIBLE);
                }
            }
        });

        // 禁用上拉加载
        srlLayout.setEnableLoadMore(false);
        // Only pull-down refresh is used: load-more and over-scroll drag are both off.
        srlLayout.setEnableOverScrollDrag(false);

        // The fragment is passed as the CmsViewListener, so the adapter's clicks, images and
        // reports come back here.
        adapter = new Cms4Adapter(mContext, this, rootView);
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before initView, which branches on thbApp.
        thbApp = AppConfig.isThbApp();
        // Registers before the first load. onDestroy unregisters to match.
        EventBusHelper.register(this);
        initView();
        mPresenter.setTabInfo(tabInfo);
        // The first load passes true; every later reload in this class passes false.
        mPresenter.refresh(true);
        initScrollListener();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cms4_mine;
    }

    @Override
    public void onCmsViewClickListener(CmsModel cmsModel, String clickUri, boolean login) {
        // "limitId" shows a one-button no-access notice instead of navigating.
        if (!"limitId".equals(clickUri)) {
            String realUrl = null;
            // A null or empty URI, or one without "cmd", goes through addShareParams. A URI
            // containing "cmd" is routed unchanged.
            if (TextUtils.isEmpty(clickUri) || !clickUri.contains("cmd")) {
                realUrl = MoneyFormatUtils.addShareParams(clickUri);
            } else {
                realUrl = clickUri;
            }
            Router.getInstance().build(realUrl).navigation(mContext);
        } else {
            BaseConfirmDialog.newInstance("您暂未开通访问！").setCancelVisible(false).show(getChildFragmentManager(), getTag());
        }
    }

    @Override
    public void onCmsViewDisplayImage(ImageView imageView, String url, ImageSizeType imagesize, int visible) {
        // With no URL, the caller's visibility value applies; otherwise the view is forced
        // visible. Glide still loads either way and shows the placeholder.
        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(visible);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }

        int placeHolder = R.drawable.ls_default_icon;
        // SMALL images use the menu placeholder, and all other sizes use the default icon.
        if (imagesize == ImageSizeType.SMALL) {
            placeHolder = R.drawable.ls_empty_menu;
        }

        Glide.with(mContext).load(url).centerCrop().dontAnimate().placeholder(placeHolder).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(imageView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        // Reloads on login.
        mPresenter.refresh(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming hidden sends the page-view exit. Becoming shown notifies VisibilityNotifier for
        // thbApp and then sends the enter.
        if (hidden) {
            Monitor.onMonitorExit(this, "com.quarinex.mine.fragment.CMSMineFragment", "com.quarinex.mine.fragment.CMSMineFragment", "onHiddenChanged", false, new Object[]{hidden}, new Class[]{boolean.class}, Void.TYPE, 0, "我的页面浏览", "123101", "123101", "0", new String[]{"param"}, new String[]{""}, new String[]{""});
        } else {
            if(thbApp){
                VisibilityNotifier.notifyVisible();
            }
            Monitor.onMonitorEnter(this, "com.quarinex.mine.fragment.CMSMineFragment", "com.quarinex.mine.fragment.CMSMineFragment", "onHiddenChanged", false, new Object[]{hidden}, new Class[]{boolean.class}, Void.TYPE, 0, "我的页面浏览", "123101", "123101", "0", new String[]{"param"}, new String[]{""}, new String[]{""});
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The resume enter is sent only when the page is neither hidden nor marked not-visible, so
        // a hidden tab records nothing.
        if(thbApp && !isHidden()){
            VisibilityNotifier.notifyVisible();
        }
        if (!isHidden() && getUserVisibleHint()) {
            Monitor.onMonitorEnter(this, "com.quarinex.mine.fragment.CMSMineFragment", "com.quarinex.mine.fragment.CMSMineFragment", "onResume", false, new Object[0], null, Void.TYPE, 0, "我的页面浏览", "123101", "123101", "0", new String[]{"param"}, new String[]{""}, new String[]{""});
        }
    }

    @Override
    public void setTranslucentStatusBar() {
        FragmentActivity activity = getActivity();
        // Skips when detached, since there is no activity to style.
        if (activity == null) {
            return;
        }
        StatusBarUtils.setLightMode(activity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent event) {
        // messageTip is null outside thbApp, hence the check before hiding the dot.
        if (messageTip != null) {
            messageTip.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSUserModelEvent event) {
        mPresenter.refresh(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IMUnreadEvent event) {
        if(event != null && thbApp){
            // A count above 0 shows the dot, and 0 or less hides it. Only thbApp builds react.
            messageTip.setVisibility(event.getCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeRoleEvent event) {
        // Copies code, name and picture of each login role into a RoleInfo. A non-null empty list
        // still opens an empty dialog.
        if(event != null && event.getList() != null){
            ArrayList<RoleInfo> list = new ArrayList<>();
            for(LSLoginInfoModel.LoginRoleInfo info : event.getList()){
                RoleInfo roleInfo = new RoleInfo();
                roleInfo.setRoleCode(info.getRoleCode());
                roleInfo.setRoleName(info.getRoleName());
                roleInfo.setPicUrl(info.getPicUrl());
                list.add(roleInfo);
            }
            // Shown on the activity's fragment manager. The picked role goes to changeRole and so
            // to the presenter.
            ChangeRoleDialog.newInstance(list, new ChangeRoleDialog.OnRoleSelectedListener() {
                @Override
                public void onRoleSelected(RoleInfo roleInfo) {
                    changeRole(roleInfo);
                }
            }).show(getActivity().getSupportFragmentManager(), null);
        }
    }

    @Override
    public CmsData getCmsData() {
        return adapter.getCmsData();
    }

    @Override
    public CMSMineContract.Presenter createPresenter() {
        return new CMSMinePresenter();
    }

    public final void initScrollListener() {
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // 设置滚动阈值，控制渐变速度
            public int scrollThreshold = 300;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Uses the total scroll offset, not dy, so the alpha matches the absolute
                // position.
                int offset = recyclerView.computeVerticalScrollOffset();
                int alpha = 0;

                // Maps the offset to alpha: 0 or less gives 0, above 300 gives 255, and in between
                // gives 255*offset/300. For example, 150 gives 127 after the cast truncates 127.5.
                if (offset <= 0) {
                    // 顶部完全透明
                    alpha = 0;
                } else if (offset <= scrollThreshold) {
                    // 计算透明度变化
                    alpha = (int) (255 * ((float) offset / scrollThreshold));
                } else {
                    // 完全不透明
                    alpha = 255;
                }

                // 更新TitleBarLayout的Alpha
                StatusBarUtils.setTitleBarBackground(getActivity(), titleBar,
                        R.drawable.bzui_titlebar_background, alpha, true);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });
    }

    public final void changeRole(RoleInfo roleInfo) {
        mPresenter.changeRole(roleInfo);
    }

    @Override
    public void setUserInfo(LSUserInfoModel info) {
        userInfo = info;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only sends an event while resumed. Becoming visible sends the enter, and becoming not
        // visible sends the exit.
        if (getUserVisibleHint() && isResumed()) {
            Monitor.onMonitorEnter(this, "com.quarinex.mine.fragment.CMSMineFragment", "com.quarinex.mine.fragment.CMSMineFragment", "setUserVisibleHint", false, new Object[]{isVisibleToUser}, new Class[]{boolean.class}, Void.TYPE, 0, "我的页面浏览", "123101", "123101", "0", new String[]{"param"}, new String[]{""}, new String[]{""});
        } else if (!getUserVisibleHint() && isResumed()) {
            Monitor.onMonitorExit(this, "com.quarinex.mine.fragment.CMSMineFragment", "com.quarinex.mine.fragment.CMSMineFragment", "setUserVisibleHint", false, new Object[]{isVisibleToUser}, new Class[]{boolean.class}, Void.TYPE, 0, "我的页面浏览", "123101", "123101", "0", new String[]{"param"}, new String[]{""}, new String[]{""});
        }
    }

    @Override
    public void onCmsReportEvent(Object target, int pos, String virtualCode, final String virtualName, String uri) {
        // Reports a component click, passing virtualName as the event parameter.
        Monitor.onMonitorMethod(this, "com.quarinex.mine.fragment.CMSMineFragment", "com.quarinex.mine.fragment.CMSMineFragment", "onCmsReportEvent", false, new Object[]{target, Integer.valueOf(pos), virtualCode, virtualName, uri}, new Class[]{Object.class, Integer.TYPE, String.class, String.class, String.class}, Void.TYPE, 0, "我的页面点击组件", "123101", "200001", "0", new String[]{"param"}, new String[]{String.valueOf(virtualName)}, new String[]{"$4"});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors the onResume condition, so each enter sent on resume gets a matching exit on
        // pause.
        if (!isHidden() && getUserVisibleHint()) {
            Monitor.onMonitorExit(this, "com.quarinex.mine.fragment.CMSMineFragment", "com.quarinex.mine.fragment.CMSMineFragment", "onPause", false, new Object[0], null, Void.TYPE, 0, "我的页面浏览", "123101", "123101", "0", new String[]{"param"}, new String[]{""}, new String[]{""});
        }
    }
}
