/*
 * Shows a message page with three tappable rows that each open a list screen through Router. Each
 * screen is keyed by the cached user's id. The page reports both the row taps and its own
 * visibility to Monitor. initView connects each row's click stream to a tracking call followed by
 * navigation; the rows differ only in route name and tracking method. Visibility is reported from
 * onHiddenChanged, setUserVisibleHint, onResume and onPause, which check the hidden flag, the
 * user-visible hint or the resumed state before calling onMonitorEnter or onMonitorExit.
 */
package com.daldenia.app.officialaccounts.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import statusbar.StatusBarUtils;

import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.daldenia.app.officialaccounts.model.PersonInfo;
import com.daldenia.component.officialaccounts.R;

import cache.ModelCache;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.Nullable;

import app.common.TitleBarHelper;

import com.jakewharton.rxbinding3.view.RxView;

public class LKOfficialAccountMsgFragment extends BSBaseFragment {

    /**
     * Attaches an empty Bundle when none is given, so getArguments() on the new instance returns a
     * Bundle rather than null.
     */
    public static LKOfficialAccountMsgFragment newInstance(Bundle arguments) {
        if (arguments == null) {
            arguments = new Bundle();
        }
        LKOfficialAccountMsgFragment instance = new LKOfficialAccountMsgFragment();
        instance.setArguments(arguments);
        return instance;
    }


    /**
     * Assigned in initView and null until it runs.
     */
    public RelativeLayout attentionLayout, commentLayout, likeLayout;
    /**
     * setTranslucentStatusBar switches to dark mode only once initView has set this field.
     */
    public TitleBarLayout titleBar;

    // click tracking reported to Monitor
    public void clickAttention() {
        // The three tracking methods pass identical arguments apart from the method name, the
        // label and the third numeric string. Tracking for a new row can copy this call and change
        // only those three.
        String[] ss = {""};
        Monitor.onMonitorMethod(this, "com.daldenia.app.officialaccounts.ui.fragment.LKOfficialAccountMsgFragment",
                "com.daldenia.app.officialaccounts.ui.fragment.LKOfficialAccountMsgFragment", "clickAttention", false,
                new Object[0], null, void.class, 0, "点击关注", "150282", "300570", "0",
                new String[]{"param"}, ss, new String[]{""});
    }

    /**
     * Called from the comment row's click consumer, before navigation.
     */
    public void clickComment() {
        String[] ss = {""};
        Monitor.onMonitorMethod(this, "com.daldenia.app.officialaccounts.ui.fragment.LKOfficialAccountMsgFragment",
                "com.daldenia.app.officialaccounts.ui.fragment.LKOfficialAccountMsgFragment", "clickComment", false,
                new Object[0], null, void.class, 0, "点击评论", "150282", "300568", "0",
                new String[]{"param"}, ss, new String[]{""});
    }

    public void clickZan() {
        String[] ss = {""};
        Monitor.onMonitorMethod(this, "com.daldenia.app.officialaccounts.ui.fragment.LKOfficialAccountMsgFragment",
                "com.daldenia.app.officialaccounts.ui.fragment.LKOfficialAccountMsgFragment", "clickZan", false,
                new Object[0], null, void.class, 0, "点击点赞", "150282", "300569", "0",
                new String[]{"param"}, ss, new String[]{""});
    }


    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        FragmentActivity activity = getActivity();
        // Looked up first because the status-bar colour call below takes the title bar as an
        // argument.
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitleTextSize(18);
        StatusBarUtils.setStatusBarColor(activity, titleBar, android.R.color.white, true);
        TitleBarHelper.initTitleBarWithBackPress(titleBar, activity, "消息", null, false);
        // Applied after the helper call, so any title colour the helper sets is replaced with
        // black.
        titleBar.setTitleTextColor(Color.BLACK);
        //关注
        attentionLayout = (RelativeLayout) findViewById(R.id.guanzhu_layout);
        // throttleFirst passes the first click and drops further clicks for the next 1000 ms, so a
        // quick double tap opens the list once. For example, taps at 0 ms and 400 ms give one
        // navigation, and a third tap at 1100 ms gives another.
        RxView.clicks(attentionLayout).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                clickAttention();
                // Reads the cached PersonInfo on every click rather than once in initView, so a
                // model cached after the page opened is still picked up.
                PersonInfo person = ModelCache.getModel(PersonInfo.class);
                // With no cached model the id sent is the empty string. Otherwise concatenation
                // turns whatever getId returns into text, so an id of 42 becomes "42".
                String accountId = person == null ? "" : "" + person.getId();
                // The id goes under the key "lkerNum"; the other two rows use the same key and
                // change only the route name.
                Router.getInstance().build("flutterfanslist").withString("lkerNum",accountId).navigation(mContext);
            }
        });
        commentLayout = (RelativeLayout) findViewById(R.id.pinglun_layout);
        RxView.clicks(commentLayout).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                clickComment();
                PersonInfo person = ModelCache.getModel(PersonInfo.class);
                String accountId = person == null ? "" : "" + person.getId();
                Router.getInstance().build("fluttercommentlist").withString("lkerNum",accountId).navigation(mContext);
            }
        });
        likeLayout = (RelativeLayout) findViewById(R.id.dianzan_layout);
        // Same throttling and id lookup as the other rows; only the tracking call and the route
        // differ.
        RxView.clicks(likeLayout).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

                clickZan();
                PersonInfo person = ModelCache.getModel(PersonInfo.class);
                String accountId = person == null ? "" : "" + person.getId();
                Router.getInstance().build("flutterlikeslist").withString("lkerNum",accountId).navigation(mContext);
            }
        });
    }

    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
        super.bindData(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.officialaccount_meg_layout;
    }

    @Override
    public BSBasePresenter createPresenter() {
        // No presenter is created; none of this page's methods calls one, because row clicks
        // navigate directly.
        return null;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState, @Nullable Bundle arguments) {
        super.initData(savedInstanceState, arguments);
    }

    @Override
    public void setTranslucentStatusBar() {
        // Runs the base behaviour first, then sets a dark status bar to match the white status-bar
        // colour applied in initView. The titleBar null check skips this step before initView has
        // run.
        super.setTranslucentStatusBar();
        if (titleBar != null) {
            StatusBarUtils.setDarkMode(getActivity());
        }
    }

    // page enter/exit reported to Monitor
    @Override
    public void onHiddenChanged(boolean hidden) {
        // A true flag means the page was hidden and is reported as an exit; false means it was
        // shown again and is reported as an enter. The boxed flag and the boolean.class array
        // match this method's one parameter, whereas the no-argument hooks pass an empty array and
        // null.
        super.onHiddenChanged(hidden);
        if (hidden) {
            String[] ss = {""};
            Monitor.onMonitorExit(this, "com.daldenia.app.officialaccounts.ui.fragment.LKOfficialAccountMsgFragment",
                    "com.daldenia.app.officialaccounts.ui.fragment.LKOfficialAccountMsgFragment", "onHiddenChanged",
                    false, new Object[]{new Boolean(hidden)}, new Class[]{boolean.class}, void.class, 0,
                    "星苗号消息页", "150282", "150282", "0", new String[]{"param"}, ss,
                    new String[]{""});
        } else {
            String[] ss = {""};
            Monitor.onMonitorEnter(this, "com.daldenia.app.officialaccounts.ui.fragment.LKOfficialAccountMsgFragment",
                    "com.daldenia.app.officialaccounts.ui.fragment.LKOfficialAccountMsgFragment", "onHiddenChanged",
                    false, new Object[]{new Boolean(hidden)}, new Class[]{boolean.class}, void.class, 0,
                    "星苗号消息页", "150282", "150282", "0", new String[]{"param"}, ss,
                    new String[]{""});
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reports only while resumed, so a hint change on a paused page is left to onResume, which
        // checks the same hint. For example, a hint of true on a resumed page gives an enter,
        // false gives an exit, and either value on a paused page gives nothing.
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint() && this.isResumed()) {
            String[] ss = {""};
            Monitor.onMonitorEnter(this, "com.daldenia.app.officialaccounts.ui.fragment.LKOfficialAccountMsgFragment",
                    "com.daldenia.app.officialaccounts.ui.fragment.LKOfficialAccountMsgFragment", "setUserVisibleHint",
                    false, new Object[]{new Boolean(isVisibleToUser)}, new Class[]{boolean.class}, void.class, 0,
                    "星苗号消息页", "150282", "150282", "0", new String[]{"param"}, ss,
                    new String[]{""});
        } else if (!this.getUserVisibleHint() && this.isResumed()) {
            String[] ss = {""};
            Monitor.onMonitorExit(this, "com.daldenia.app.officialaccounts.ui.fragment.LKOfficialAccountMsgFragment",
                    "com.daldenia.app.officialaccounts.ui.fragment.LKOfficialAccountMsgFragment", "setUserVisibleHint",
                    false, new Object[]{new Boolean(isVisibleToUser)}, new Class[]{boolean.class}, void.class, 0,
                    "星苗号消息页", "150282", "150282", "0", new String[]{"param"}, ss,
                    new String[]{""});
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports an exit only if the page was visible, meaning not hidden and with a true hint.
        // Pausing while hidden therefore sends no exit, just as onResume sent no enter in that
        // state.
        if (!this.isHidden() && this.getUserVisibleHint()) {
            String[] ss = {""};
            Monitor.onMonitorExit(this, "com.daldenia.app.officialaccounts.ui.fragment.LKOfficialAccountMsgFragment",
                    "com.daldenia.app.officialaccounts.ui.fragment.LKOfficialAccountMsgFragment", "onPause", false,
                    new Object[0], null, void.class, 0, "星苗号消息页", "150282", "150282", "0",
                    new String[]{"param"}, ss, new String[]{""});
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same test as onPause, so the enter sent here and the exit sent there come in
        // pairs while the hidden and hint state stay unchanged.
        if (!this.isHidden() && this.getUserVisibleHint()) {
            String[] ss = {""};
            Monitor.onMonitorEnter(this, "com.daldenia.app.officialaccounts.ui.fragment.LKOfficialAccountMsgFragment",
                    "com.daldenia.app.officialaccounts.ui.fragment.LKOfficialAccountMsgFragment", "onResume", false,
                    new Object[0], null, void.class, 0, "星苗号消息页", "150282", "150282", "0",
                    new String[]{"param"}, ss, new String[]{""});
        }
    }
}
