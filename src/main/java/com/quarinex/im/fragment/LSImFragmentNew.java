/*
 * Hosts the message list screen. It styles the title bar and places a LSMessageFragment into the
 * child container once its view exists. onHiddenChanged, onResume, setUserVisibleHint and onPause
 * can each call refreshData and report page enter or exit events to Monitor. onHiddenChanged also
 * forwards the hide state to the child list fragment. An "isActivity" flag taken from the fragment
 * arguments is passed through to the title bar setup.
 */
package com.quarinex.im.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import statusbar.StatusBarUtils;

import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.im.presenter.LSImContract;
import com.quarinex.im.presenter.LSImPresenter;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.daldenia.im.R;

import app.actionbar.ImageAction;

import app.common.TitleBarHelper;

import app.common2.DensityUtil;

import app.config4.AppConfig;

import router.Route;

/**
 * 消息盒子
 */
@Route(path = "immsgbox")
public class LSImFragmentNew extends BSBaseFragment<LSImContract.View, LSImPresenter> implements LSImContract.View, View.OnClickListener {

    /**
     * Child list fragment placed in im_fl_container; it is null until setupContent runs, and
     * onHiddenChanged reads it to forward the hide state.
     */
    public Fragment messageFragment;

    /**
     * Looked up in onViewCreated and styled by setupContent, so it must be assigned before
     * setupContent is called.
     */
    public TitleBarLayout titleBar;

    @Override
    public LSImPresenter createPresenter() {
        return new LSImPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onViewCreated(View viewRoot, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(viewRoot, savedInstanceState);
        // Defaults to false when there are no arguments or the "isActivity" key is absent.
        boolean isActivity = false;
        if (getArguments() != null) {
            isActivity = getArguments().getBoolean("isActivity", false);
        }
        titleBar = viewRoot.findViewById(R.id.im_title_bar);
        setupContent(isActivity);
    }


    /**
     * Styles the status bar behind titleBar, builds the title bar, then swaps a new list fragment
     * into the container. The contact icon action is added only when AppConfig.isThbApp() is true;
     * otherwise the title bar gets no action.
     */
    public final void setupContent(boolean isActivity) {

        StatusBarUtils.setStatusBarBackground(getActivity(), titleBar, R.drawable.titlebar_gradient_bg, 255, true);
        if (AppConfig.isThbApp()) {
            TitleBarHelper.setupTitleBarDefault(titleBar, getActivity(), "消息", new ImageAction(R.drawable.icon_msg_contact) {
                @Override
                public ViewGroup.LayoutParams getLayoutParams() {
                    // The icon action is 50dp wide and takes the full title bar height.
                    return new ViewGroup.LayoutParams(DensityUtil.dp2px(50.0F), ViewGroup.LayoutParams.MATCH_PARENT);
                }

                @Override
                public void performAction(View view) {
                    // Inside the anonymous ImageAction, this static helper reaches the outer
                    // fragment's inherited mContext to navigate to the contact route.
                    Router.getInstance().build("lsmaillist").navigation(getHostContext(LSImFragmentNew.this));
                }
            }, isActivity);
        } else {
            TitleBarHelper.setupTitleBarDefault(titleBar, getActivity(), "消息", null, isActivity);
        }

        // Uses the child fragment manager, so the list fragment is attached to this fragment
        // rather than to the activity.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        messageFragment = LSMessageFragment.newInstance();
        if (!messageFragment.isAdded()){
            if (isOnResume){
                refreshData();
            }
            // commitAllowingStateLoss lets the replace go through even after instance state has
            // been saved, at the cost of losing it if that state is later restored.
            transaction.replace(R.id.im_fl_container, messageFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Returns the mContext field inherited from the base fragment for the given instance.
     */
    public static Context getHostContext(LSImFragmentNew fragment) {
        return fragment.mContext;
    }

    public final void refreshData() {


    }


    /**
     * 如果消息页面被隐藏了直接不再刷新
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Forwards only when the child exists and is attached, because messageFragment is null
        // before setupContent has run.
        if (messageFragment != null && messageFragment.isAdded()){
            messageFragment.onHiddenChanged(hidden);
        }

        // Refreshes only when the page is being shown, the inherited isOnResume flag is set, and
        // this fragment is attached.
        if (isOnResume && !hidden && isAdded()){
           refreshData();
        }

        // page tracking: leaving when hidden, entering when shown
        String[] values = {""};
        // Holds the hidden flag boxed, matching the single boolean parameter type passed next to
        // it.
        Object[] args = new Object[1];
        // Hiding reports an exit for this page; showing reports an enter, with the same page
        // labels and codes.
        if (hidden) {
            args[0] = Boolean.valueOf(hidden);
            Monitor.onMonitorExit(this, "com.quarinex.im.fragment.LSImFragmentNew",
                    "com.quarinex.im.fragment.LSImFragmentNew", "onHiddenChanged", false, args,
                    new Class[]{boolean.class}, void.class, 0, "消息盒子", "123112", "123112", "0",
                    new String[]{"param"}, values, new String[]{""});
        } else {
            args[0] = Boolean.valueOf(hidden);
            Monitor.onMonitorEnter(this, "com.quarinex.im.fragment.LSImFragmentNew",
                    "com.quarinex.im.fragment.LSImFragmentNew", "onHiddenChanged", false, args,
                    new Class[]{boolean.class}, void.class, 0, "消息盒子", "123112", "123112", "0",
                    new String[]{"param"}, values, new String[]{""});
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isAdded()){
          refreshData();
        }
        // Reports an enter only when the fragment is neither hidden nor flagged invisible, so
        // resuming behind another tab records nothing.
        if (!isHidden() && getUserVisibleHint()) {
            String[] values = {""};
            Monitor.onMonitorEnter(this, "com.quarinex.im.fragment.LSImFragmentNew",
                    "com.quarinex.im.fragment.LSImFragmentNew", "onResume", false, new Object[0], null, void.class, 0,
                    "消息盒子", "123112", "123112", "0", new String[]{"param"}, values, new String[]{""});
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isOnResume){
            if (isVisibleToUser && isAdded()){
               refreshData();
            }
        }
        // Both branches require isResumed, so hint changes made before resume report nothing; that
        // case is left to onResume.
        if (getUserVisibleHint() && isResumed()) {
            String[] values = {""};
            Monitor.onMonitorEnter(this, "com.quarinex.im.fragment.LSImFragmentNew",
                    "com.quarinex.im.fragment.LSImFragmentNew", "setUserVisibleHint", false,
                    new Object[]{Boolean.valueOf(isVisibleToUser)}, new Class[]{boolean.class}, void.class, 0, "消息盒子",
                    "123112", "123112", "0", new String[]{"param"}, values, new String[]{""});
        } else if (!getUserVisibleHint() && isResumed()) {
            String[] values = {""};
            Monitor.onMonitorExit(this, "com.quarinex.im.fragment.LSImFragmentNew",
                    "com.quarinex.im.fragment.LSImFragmentNew", "setUserVisibleHint", false,
                    new Object[]{Boolean.valueOf(isVisibleToUser)}, new Class[]{boolean.class}, void.class, 0, "消息盒子",
                    "123112", "123112", "0", new String[]{"param"}, values, new String[]{""});
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same condition as onResume, so each exit reported here pairs with an enter
        // reported there.
        if (!isHidden() && getUserVisibleHint()) {
            String[] values = {""};
            Monitor.onMonitorExit(this, "com.quarinex.im.fragment.LSImFragmentNew",
                    "com.quarinex.im.fragment.LSImFragmentNew", "onPause", false, new Object[0], null, void.class, 0,
                    "消息盒子", "123112", "123112", "0", new String[]{"param"}, values, new String[]{""});
        }
    }
}
