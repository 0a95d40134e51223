/*
 * Screen fragment that shows a web page in a child container and sets its title bar and status bar
 * from that page's URL. On activity creation it reads the URL from its arguments and asks
 * LSScreenPresenter for a KidH5Fragment, which comes back through showH5Fragment. The hideTitle
 * flag set by updateTitleBar then picks the dark or light status bar mode in onResume and
 * onHiddenChanged. The lifecycle and visibility callbacks call Monitor enter when the page becomes
 * visible and exit when it stops being visible, always with the same fixed labels.
 */
package com.quarinex.screen.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import app.common2.MediaUtils;
import app.common.TitleBarHelper;
import router.Route;
import statusbar.StatusBarUtils;

import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.component.h5.KidH5Fragment;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.monitor.Monitor;
import com.quarinex.screen.R;
import com.quarinex.screen.R2;
import com.quarinex.screen.presenter.LSScreenContract;
import com.quarinex.screen.presenter.LSScreenPresenter;

@Route(path = "board")
public class LSScreenFragment extends BSBaseFragment<LSScreenContract.View, LSScreenPresenter> implements LSScreenContract.View {

    @BindView(R2.id.title_bar)
    TitleBarLayout titleBar;
    /**
     * Both fields are set only in showH5Fragment and stay null until the presenter delivers a
     * fragment.
     */
    public FragmentManager childManager;
    public KidH5Fragment h5Fragment;

    /**
     * pageUrl comes from the fragment arguments; hideTitle is true only when the URL's hideTitle
     * query value is exactly "1".
     */
    public String pageUrl;
    public boolean hideTitle;

    @Override
    public LSScreenPresenter createPresenter() {
        return new LSScreenPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_screen;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments pageUrl stays null, yet loadUrl still runs with it, and updateTitleBar
        // then returns early, leaving hideTitle false.
        if (getArguments() != null) {
            pageUrl = getArguments().getString("UkFXX1BBVEg");
        }
        // The presenter calls showH5Fragment straight back from loadUrl, so the child fragment is
        // queued before the title bar is configured.
        mPresenter.loadUrl(pageUrl);
        StatusBarUtils.setupStatusBar(getActivity(), titleBar, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.initTitleBarWithBackPress(titleBar, getActivity(), "看板", null, false);
        // Sets hideTitle here, before onResume reads it to choose the status bar mode.
        updateTitleBar(pageUrl);
    }

    @Override
    public void showH5Fragment(KidH5Fragment fragment) {
        h5Fragment = fragment;
        childManager = getChildFragmentManager();
        // Replaces whatever sits in R.id.fragment; commitAllowingStateLoss lets the commit go
        // through even after the host state is saved, at the cost of that change possibly not
        // being restored.
        childManager
                .beginTransaction()
                .replace(R.id.fragment, h5Fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Dark mode is set only when the fragment becomes visible with the title hidden; becoming
        // hidden, or showing with a title, sets light mode. Nothing changes once the activity is
        // finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (!hidden && hideTitle) {
                StatusBarUtils.setDarkMode(getActivity());
            } else {
                StatusBarUtils.setLightMode(getActivity());
            }
        }
        String[] paramValues = {""};
        Object[] args = new Object[1];
        // Hidden maps to an exit call and shown to an enter call, both passing the new hidden
        // value as the single boolean argument.
        if (hidden) {
            args[0] = new Boolean(hidden);
            Monitor.onMonitorExit(this, "com.quarinex.screen.fragment.LSScreenFragment",
                    "com.quarinex.screen.fragment.LSScreenFragment", "onHiddenChanged", false, args,
                    new Class[]{boolean.class}, void.class, 0, "看板用户浏览", "141014",
                    "141014", "0", new String[]{"param"}, paramValues, new String[]{""});
        } else {
            args[0] = new Boolean(hidden);
            Monitor.onMonitorEnter(this, "com.quarinex.screen.fragment.LSScreenFragment",
                    "com.quarinex.screen.fragment.LSScreenFragment", "onHiddenChanged", false, args,
                    new Class[]{boolean.class}, void.class, 0, "看板用户浏览", "141014",
                    "141014", "0", new String[]{"param"}, paramValues, new String[]{""});
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Makes the same status bar choice as onHiddenChanged, based here only on hideTitle.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (hideTitle) {
                StatusBarUtils.setDarkMode(getActivity());
            } else {
                StatusBarUtils.setLightMode(getActivity());
            }
        }
        // The enter call runs only when the fragment is neither hidden nor marked invisible, and
        // it pairs with the exit in onPause under the same test.
        if (!isHidden() && getUserVisibleHint()) {
            String[] paramValues = {""};
            Monitor.onMonitorEnter(this, "com.quarinex.screen.fragment.LSScreenFragment",
                    "com.quarinex.screen.fragment.LSScreenFragment", "onResume", false, new Object[0], null, void.class,
                    0, "看板用户浏览", "141014", "141014", "0", new String[]{"param"}, paramValues,
                    new String[]{""});
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden() && getUserVisibleHint()) {
            String[] paramValues = {""};
            Monitor.onMonitorExit(this, "com.quarinex.screen.fragment.LSScreenFragment",
                    "com.quarinex.screen.fragment.LSScreenFragment", "onPause", false, new Object[0], null, void.class,
                    0, "看板用户浏览", "141014", "141014", "0", new String[]{"param"}, paramValues,
                    new String[]{""});
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Acts only while resumed; outside that window, onResume and onPause make the calls. A
        // visible hint gives an enter call and an invisible one an exit call.
        if (getUserVisibleHint() && isResumed()) {
            String[] paramValues = {""};
            Monitor.onMonitorEnter(this, "com.quarinex.screen.fragment.LSScreenFragment",
                    "com.quarinex.screen.fragment.LSScreenFragment", "setUserVisibleHint", false,
                    new Object[]{new Boolean(isVisibleToUser)}, new Class[]{boolean.class}, void.class, 0,
                    "看板用户浏览", "141014", "141014", "0", new String[]{"param"}, paramValues,
                    new String[]{""});
        } else if (!getUserVisibleHint() && isResumed()) {
            String[] paramValues = {""};
            Monitor.onMonitorExit(this, "com.quarinex.screen.fragment.LSScreenFragment",
                    "com.quarinex.screen.fragment.LSScreenFragment", "setUserVisibleHint", false,
                    new Object[]{new Boolean(isVisibleToUser)}, new Class[]{boolean.class}, void.class, 0,
                    "看板用户浏览", "141014", "141014", "0", new String[]{"param"}, paramValues,
                    new String[]{""});
        }
    }

    /**
     * Hides the title bar when the page URL carries hideTitle=1.
     */
    public void updateTitleBar(String pagerUrl) {
        // A null or empty URL leaves hideTitle and the title bar unchanged.
        if (TextUtils.isEmpty(pagerUrl)) {
            return;
        }
        String hideTitleValue = MediaUtils.getQueryParamValue(pagerUrl, "hideTitle");
        // A value of "1" hides the bar, while "0", "true" or any other result, including null,
        // keeps it visible.
        hideTitle = TextUtils.equals(hideTitleValue, "1");
        if (hideTitle) {
            titleBar.setVisibility(View.GONE);
        } else {
            titleBar.setVisibility(View.VISIBLE);
        }
    }
}
