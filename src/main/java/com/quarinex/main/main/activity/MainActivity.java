/*
 * Hosts the bottom-tab home screen, whose tabs come from the presenter's cache or from local
 * defaults, and reacts to login, logout and role-change events. onCreate registers for events,
 * requests config, schedules a quiet update check and handles any deep link. updateBottomTabs
 * records where the message tab sits so that updateImBadge can mark it. Selecting a tab posts a
 * tab-change event, reports the click and may post a delayed web refresh. One Handler carries
 * every delay and is emptied in onDestroy.
 */
package com.quarinex.main.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.common.PrefsHelper;
import app.common.JaldaLiaServiceController;
import app.config4.DeepLinkHandler;
import app.event.EventBusHelper;
import constants.EventCodes;
import app.login.UserSession;
import app.resource.ResourceHelper;
import router.Route;

import com.quarinex.basic.app.UVBaseApplication;
import com.quarinex.basic.view.tabbar.BottomBarItem;
import com.quarinex.basic.view.tabbar.BottomBarLayout;
import com.quarinex.basic.view.tabbar.BottomBarModel;
import com.quarinex.common.event.LSAppExitEvent;
import com.quarinex.common.function.event.RoleChangedEvent;
import com.quarinex.common.h5.BaseH5FragmentWithTitleV2;
import com.quarinex.common.main.BSMainActivity;
import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.component.eventbus.LogoutEvent;
import com.quarinex.component.function.kwim.KWIMMessageTabChangeEvent;
import com.quarinex.component.h5.event.Native2H5Event;
import com.quarinex.component.view.WebView;
import com.quarinex.main.R;
import com.quarinex.main.main.dialog.MainPopScreenAdvertisementDialog;
import com.quarinex.main.main.model.MainPopScreenTask;
import com.quarinex.main.main.presenter.MainContract;
import com.quarinex.main.main.presenter.MainPresenter;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import permission.PermissionRequester;

import ui.ToastUtils2;

import update2.UpdateManager;

@Route(path = "main")
public class MainActivity extends BSMainActivity<MainContract.View, MainPresenter> implements MainContract.View,
        BottomBarLayout.OnItemSelectedListener, BottomBarLayout.OnItemSelectedInterceptor {

    /**
     * Static weak reference to the live instance, set in onCreate and cleared in onDestroy;
     * because it is weak, it does not keep a finished activity in memory.
     */
    public static WeakReference<MainActivity> sRef;

    /**
     * True for two seconds after a first back press on tab 0; a second press inside that window
     * exits.
     */
    public boolean exitPending;
    /**
     * Read once by updateTabs and reset to false there.
     */
    public boolean roleChanged = false;  // 角色切换时，更新tab，要选中最后一个

    /**
     * Fragment tag used to find an advertisement dialog that is already shown, so a new task
     * updates it instead of stacking a second dialog.
     */
    public static final String TAG_POP_SCREEN_ADV = "tag_pop_screen_adv";

    /**
     * Bound to the looper of the thread that creates the activity; every delayed task in this
     * class uses it, and onDestroy removes them all.
     */
    public final Handler handler = new Handler();
    public final Runnable resetExitRunnable = new Runnable() {
        @Override
        public void run() {
            exitPending = false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().getDecorView().setBackground(null);
        // Static host reference shared with WebView; onDestroy sets it back to null.
        WebView.hostActivity = this;
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy after super.onDestroy; the @Subscribe
        // handlers below run on the main thread.
        EventBusHelper.registerSafely(this);

        // The same config request is repeated in the login and role-change handlers.
        mPresenter.getConfig();
        scheduleStartupTasks();
        sRef = new WeakReference<>(this);
        JaldaLiaServiceController.updateJaldaLiaService(mContext, true);
        DeepLinkHandler.handleDeepLink(this, getIntent());
        PermissionRequester.requestPostNotifications(this, null);
    }

    public final void scheduleStartupTasks() {
        // The update check waits 1500 ms after creation, and onDestroy removes it if the activity
        // ends first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                UpdateManager.checkUpdateQuietly(MainActivity.this);
            }
        }, 1500L);
    }

    @Override
    public void onResume() {
        super.onResume();
        DeepLinkHandler.openPendingUrl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest launch intent.
        setIntent(intent);
        // A relaunch with the isHome extra set to true switches to the first tab before the deep
        // link is handled.
        if (intent.getBooleanExtra("isHome", false)) {
            changeTabItem(0);
        }
        DeepLinkHandler.handleDeepLink(this, intent);
        // When no user is logged in, every new intent also opens the login route.
        if (!UserSession.getInstance().isLogin()) {
            Router.getInstance().build("login").navigation(mContext);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the fragment of the currently shown tab, if there is one.
        if (getCurrentFragment() != null) {
            getCurrentFragment().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        // resetSelection becomes true only for CODE_LOGIN; any other login event code sets it to
        // false.
        resetSelection = event.getCode() == EventCodes.CODE_LOGIN;
        mPresenter.getConfig();
        JaldaLiaServiceController.updateJaldaLiaService(mContext, true);
        UVBaseApplication.Companion.getInstance().updateLoginEvent(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent event) {
        // Logout clears the application's login state and passes false to the service controller,
        // the reverse of the login handler.
        UVBaseApplication.Companion.getInstance().updateLoginEvent(false);
        JaldaLiaServiceController.updateJaldaLiaService(mContext, false);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoleChangedEvent event) {
        roleChanged = true;
        mPresenter.getConfig();
        JaldaLiaServiceController.updateJaldaLiaService(mContext, true);

    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public void updateBottomTabs(List<BottomBarModel> result) {
        updateTabs(result);
        // The stored message-tab position is reset to -1 first, so a tab list without an immsgbox
        // link leaves no stale badge position.
        PrefsHelper.putInt3("extra_tab_im_position", -1);
        if (result != null && !result.isEmpty()) {
            BottomBarModel model = result.get(0);
            // The first tab's link goes to the presenter right after the tabs are rebuilt.
            reportTabLink(model.getLink());
            // Each tab whose link contains immsgbox overwrites the stored position, so the last
            // match wins; links [home, immsgbox] store 1. A match at index 0 also posts the
            // tab-change event with true, as onItemSelected does for that tab.
            for (int i = 0; i < result.size(); ++i) {
                model = result.get(i);
                if (!TextUtils.isEmpty(model.getLink()) && model.getLink().contains("immsgbox")) {
                    PrefsHelper.putInt3("extra_tab_im_position", i);
                    if (i == 0) {
                        EventBusHelper.post(new KWIMMessageTabChangeEvent(true));
                    }

                }
            }
        }
    }

    @Override
    public synchronized void updateTabs(List<BottomBarModel> models){
        // After a role change, the selection moves to the last tab at models.size() - 1, for
        // example 3 of four tabs, and resetSelection is cleared first. An empty list would pass -1
        // as the index.
        if(roleChanged){
            resetSelection = false;
            super.updateTabs(models, models.size() - 1);
            roleChanged = false;
        } else {
            super.updateTabs(models);
        }
    }

    public final void updateImBadge(boolean showUnreadPoint,int unreadNum){
        // Reads the position stored by updateBottomTabs; -1, which is also the default, means
        // there is no message tab, and then nothing changes.
        int imPosition = PrefsHelper.getIntWithDefault("extra_tab_im_position", -1);
        if(bottomBarLayout != null && imPosition >= 0){
            // showUnreadPoint selects a dot; otherwise unreadNum is shown as a number.
            BottomBarItem.UnreadType unreadType = showUnreadPoint ? BottomBarItem.UnreadType.POINT: BottomBarItem.UnreadType.NUMBER;
            bottomBarLayout.setUnreadNum(imPosition, unreadNum, unreadType);
        }
    }

    @Override
    public void onItemSelected(BottomBarItem item, int position) {
        super.onItemSelected(item, position);// 执行 默认处理逻辑
        // Positions beyond tabModels are ignored after the base handling, so a stale index cannot
        // read past the list.
        if (tabModels.size() <= position) {
            return;
        }
        BottomBarModel bottomBarModel = tabModels.get(position);
        String jumpLink = bottomBarModel.getLink();
        // Tells listeners whether the selected tab is the message box, which is true when its link
        // contains immsgbox.
        EventBusHelper.post(new KWIMMessageTabChangeEvent(!TextUtils.isEmpty(jumpLink) && jumpLink.contains("immsgbox")));
        // The click is reported with the original link, while the refresh and the presenter
        // receive the current link.
        reportTabClick(bottomBarModel.getOriginLink());
        refreshForLink(jumpLink);
        reportTabLink(jumpLink);
    }

    // Reports the tab click to the monitor as the "onTabReport" method
    public final void reportTabClick(String jumpLink) {
        // String.valueOf turns a null link into "null" in the parameter values, while the raw
        // value goes into the argument array.
        String[] paramValues = {String.valueOf(jumpLink)};
        Monitor.onMonitorMethod(this, "com.quarinex.main.main.activity.MainActivity",
                "com.quarinex.main.main.activity.MainActivity", "onTabReport", false, new Object[]{jumpLink},
                new Class[]{String.class}, void.class, 0, "\u70b9\u51fbTab", "090101", "22326", "0",
                new String[]{"param"}, paramValues, new String[]{"$1"});
    }

    public final void reportTabLink(String jumpLink) {
        // Hands the link to mPresenter.loadBottomTabs; the activity keeps nothing of it.
        mPresenter.loadBottomTabs(jumpLink);
    }

    public final void refreshForLink(String jumpLink) {

        // Null or empty links trigger no refresh.
        if (TextUtils.isEmpty(jumpLink)) {
            return;
        }

        // indexOf(...) > 0 requires the path to start after position 0, so "/profit/home" alone
        // does not match but "x/profit/home" does. The checks run in order, and only the first
        // match posts an event.
        if (jumpLink.indexOf("/businessReport/home") > 0) {
            //首页web需要重新刷新一次
            postNative2H5Event("refreshPage", "/businessReport/home");
        } else if (jumpLink.indexOf("/profit/home") > 0) {
            postNative2H5Event("txzRefresh", "/profit/home");
        } else if (jumpLink.indexOf("/profit/classFly") > 0) {
            postNative2H5Event("txzRefresh", "/profit/classFly");
        } else if (jumpLink.indexOf("/profit/benefit") > 0) {
            postNative2H5Event("txzRefresh", "/profit/benefit");
        } else if (jumpLink.indexOf("/profit/decorate") > 0) {
            postNative2H5Event("txzRefresh", "/profit/decorate");
        }
    }

    public final void postNative2H5Event(final String key, final String path) {
        // The event is posted 500 ms later with no JSON payload and urlPath set to the matched
        // path; onDestroy drops any event still pending.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Native2H5Event event = new Native2H5Event(key, (JSONObject) null);
                event.urlPath = path;
                EventBusHelper.post(event);
            }
        }, 500L);
    }

    @Override
    public boolean onItemSelectedInterceptor(BottomBarItem bottomBarItem, int i) {
        return false;
    }

    @Override
    public Fragment getWebFragment(String url) {
        return BaseH5FragmentWithTitleV2.getInstance(url, true);
    }

    @Override
    public List<BottomBarModel> getBottomTabs() {
        // Cached tabs win when present and set isCacheTab; a null or empty cache falls back to
        // getDefaultNav, which clears isCacheTab.
        List<BottomBarModel> list = mPresenter.getCacheTabs();
        if (list != null && list.size() > 0) {
            isCacheTab = true;
        } else {
            list = getDefaultNav();
        }
        return list;
    }

    @Override
    public List<BottomBarModel> getDefaultNav() {
        List<BottomBarModel> defaultNavModels = new ArrayList<>();
        BottomBarModel tabModel;

        // The message tab is added only when isTHBApp is false and the mine tab is always added,
        // so the list has one or two entries.
        if(!UserSession.getInstance().isTHBApp()){
            tabModel = new BottomBarModel();
            tabModel.setLink("immsgbox");
            tabModel.setNormalDrawable(ResourceHelper.getDrawable(R.drawable.icon_msg_nor));
            tabModel.setSelectedDrawable(ResourceHelper.getDrawable(R.drawable.icon_msg_on));
            defaultNavModels.add(tabModel);
        }

        tabModel = new BottomBarModel();
        tabModel.setLink("minehomepage");
        tabModel.setNormalDrawable(ResourceHelper.getDrawable(R.drawable.icon_my_nor));
        tabModel.setSelectedDrawable(ResourceHelper.getDrawable(R.drawable.icon_my_on));
        defaultNavModels.add(tabModel);
        isCacheTab = false;
        return defaultNavModels;
    }

    @Override
    public void initDefaultIcon(List<Fragment> fragments, List<BottomBarModel> tabModels) {
        // Both lists must be non-null and equal in size, because fragment i is paired with tab i;
        // otherwise nothing is set.
        if (fragments == null || tabModels == null || fragments.size() != tabModels.size()) {
            return;
        }
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            BottomBarModel tabModel = tabModels.get(i);
            String clazz = fragment.getClass().getName();
            // Matching uses the exact class name, so a subclass gets no default icons.
            if (TextUtils.equals(clazz, "com.quarinex.tool.fragment.LSSMToolsFragment") ||
                    TextUtils.equals(clazz, "com.quarinex.tool.fragment.LSB2BToolsFragment")) {
                tabModel.setNormalDefaultDrawable(ResourceHelper.getDrawable(R.drawable.icon_home_nor));
                tabModel.setSelectedDefaultDrawable(ResourceHelper.getDrawable(R.drawable.icon_home_on));
            } else if (TextUtils.equals(clazz, "com.quarinex.screen.fragment.LSScreenFragment")) {
                tabModel.setNormalDefaultDrawable(ResourceHelper.getDrawable(R.drawable.icon_board_nor));
                tabModel.setSelectedDefaultDrawable(ResourceHelper.getDrawable(R.drawable.icon_board_on));
            } else if (TextUtils.equals(clazz, "com.quarinex.im.fragment.LSImFragmentNew")) {
                tabModel.setNormalDefaultDrawable(ResourceHelper.getDrawable(R.drawable.icon_msg_nor));
                tabModel.setSelectedDefaultDrawable(ResourceHelper.getDrawable(R.drawable.icon_msg_on));
            } else if (TextUtils.equals(clazz, "com.quarinex.mine.fragment.CMSMineFragment")) {
                tabModel.setNormalDefaultDrawable(ResourceHelper.getDrawable(R.drawable.icon_my_nor));
                tabModel.setSelectedDefaultDrawable(ResourceHelper.getDrawable(R.drawable.icon_my_on));
            } else if (TextUtils.equals(clazz, "com.quarinex.home.fragment.LSB2BHomeFragment")) {
                tabModel.setNormalDefaultDrawable(ResourceHelper.getDrawable(R.drawable.icon_shop_nor));
                tabModel.setSelectedDefaultDrawable(ResourceHelper.getDrawable(R.drawable.icon_shop_on));
            }
            // This is a separate if rather than an else branch, but the names differ, so at most
            // one branch sets icons for a given tab.
            if (TextUtils.equals(clazz, "com.daldenia.app.flutter.fragment.FlutterUniversityFragment")) {
                tabModel.setNormalDefaultDrawable(ResourceHelper.getDrawable(R.drawable.icon_usv_nor));
                tabModel.setSelectedDefaultDrawable(ResourceHelper.getDrawable(R.drawable.icon_usv_on));
            }
        }
    }

    public void addPopScreenTaskClickCount(String keyId) {
        // Forwards the key to mPresenter.loadPopTask.
        mPresenter.loadPopTask(keyId);
    }

    @Override
    public void showPopScreenTaskDialog(MainPopScreenTask task) {
        // A dialog already present under the tag is updated in place; a new one is shown only when
        // none is found.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_POP_SCREEN_ADV);
        if (fragment instanceof MainPopScreenAdvertisementDialog) {
            ((MainPopScreenAdvertisementDialog) fragment).updateTask(task);

        } else {
            MainPopScreenAdvertisementDialog dialog = MainPopScreenAdvertisementDialog.newInstance(task);
            dialog.show(getSupportFragmentManager(), TAG_POP_SCREEN_ADV);
        }
    }

    @Override
    public void onBackPressed() {
        // Away from tab 0, back first steps through a web tab's history; otherwise it returns to
        // tab 0 without exiting.
        if (getCurrentItem() != 0) {
            Fragment fragment = getCurrentFragment();
            if (fragment instanceof BaseH5FragmentWithTitleV2) {
                BaseH5FragmentWithTitleV2 baseWebFragment = (BaseH5FragmentWithTitleV2) fragment;
                if (baseWebFragment.canGoBack()) {
                    baseWebFragment.goBack();
                    return;
                }
            }
            changeTabItem(0);
            return;
        }

        // On tab 0, the first press shows a toast and sets exitPending, which resetExitRunnable
        // clears 2000 ms later. A second press within that time posts an exit event carrying this
        // instance's hashCode and then closes normally.
        if (!exitPending) {
            exitPending = true;
            ToastUtils2.show(mContext, "再按一次退出");
            handler.postDelayed(resetExitRunnable, 2000L);
        } else {
            EventBusHelper.post(new LSAppExitEvent(hashCode()));
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // The host reference and all queued runnables are cleared before super.onDestroy, so no
        // delayed task runs after destruction.
        WebView.hostActivity = null;
        handler.removeCallbacksAndMessages(null);
        MobclickAgent.onKillProcess(getApplicationContext());
        super.onDestroy();
        EventBusHelper.unregister(this);
        // Clears the static reference so it no longer points at this destroyed instance.
        if (sRef != null) {
            sRef.clear();
            sRef = null;
        }
    }
}
