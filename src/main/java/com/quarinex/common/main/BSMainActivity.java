/*
 * Shows one fragment at a time above a bottom tab bar, with the tabs built from a model list that
 * a subclass supplies. onCreate passes getBottomTabs to setTabs, which turns each model into a
 * fragment through buildFragments, trims the model list to the tabs that produced one, and selects
 * currentIndex. Bar taps, changeTabItem and the link- or code-based variants all end in
 * selectFragment, which hides the old fragment and shows or adds the new one. tabModels and
 * tabFragments stay index-aligned after each build, so a position found by getPositionByLink also
 * addresses the fragment and the bar item. An H5 "switchTab" event reaches changeTabItemByLink
 * after a delay.
 */
package com.quarinex.common.main;

import app.h5.H5WebViewProvider;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.h5.bridge.NativeHandler;

import com.quarinex.basic.view.tabbar.BottomBarItem;
import com.quarinex.basic.view.tabbar.BottomBarLayout;
import com.quarinex.basic.view.tabbar.BottomBarModel;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.common.h5.BaseH5FragmentWithTitleV2;
import com.quarinex.component.h5.event.H52NativeEvent;
import com.quarinex.component.h5.event.H52NativeEventManager;
import com.quarinex.router.Router;
import com.quarinex.router.facade.Postcard;
import com.quarinex.router.facade.callback.NavCallback;
import com.daldenia.component.R;

import java.util.ArrayList;
import java.util.List;

import app.common2.UrlUtils;

/**
 * Subclasses provide the tab data, a fallback web fragment and the default icon setup; bar taps
 * reach this class through onItemSelected.
 */
public abstract class BSMainActivity<V extends BSBaseView, P extends BSBasePresenter<V>> extends BSBaseActivity<V, P> implements BottomBarLayout.OnItemSelectedListener {
    /***BottomBarLayout***/
    public BottomBarLayout bottomBarLayout;
    /***Tab页面链接数据***/
    public List<BottomBarModel> tabModels;
    /***Tab页面链接对应的Fragment缓存***/
    public List<Fragment> tabFragments;
    /***当前使用的Fragment***/
    public Fragment currentFragment;
    /***当前选中的Fragment索引位置***/
    public int currentIndex;
    /***是否缓存tab内容***/
    public boolean isCacheTab = false;
    /***是否重置选中位置***/
    public boolean resetSelection;


    /**
     * 切换tab
     */
    public void changeTabItem(int index) {
        // Moves the bar highlight, then swaps the fragment; selectFragment does nothing if that
        // index already holds the current fragment.
        bottomBarLayout.onPageSelected(index);
        selectFragment(index);
    }

    /**
     * 切换tab
     */
    public void changeTabItemByAppResourceCode(String codes) {
        // The first tab whose app tab codes equal codes exactly is selected; empty codes, no tabs
        // or no match leave the selection unchanged.
        if (!TextUtils.isEmpty(codes) && tabModels != null && !tabModels.isEmpty()) {
            for (int i = 0; i < tabModels.size(); i++) {
                BottomBarModel model = tabModels.get(i);
                if (model != null && TextUtils.equals(codes, model.getAppTabCodes())) {
                    changeTabItem(i);
                    return;
                }
            }
        }

    }

    /**
     * 根据链接切换tab
     *
     * @param path 链接
     */
    public void changeTabItemByLink(String path) {
        // A result of -1 means no tab matched, and nothing changes.
        int index = getPositionByLink(path);
        if (index >= 0) {
            changeTabItem(index);
        }
    }

    // 获取当前tab fragment
    @Override
    public Fragment getCurrentFragment() {
        // Reads tabFragments at currentIndex rather than currentFragment; returns null when no
        // fragments were built or the index is out of range.
        if (tabFragments == null || tabFragments.size() == 0) {
            return null;
        }

        if (currentIndex >= 0 && currentIndex < tabFragments.size()) {
            return tabFragments.get(currentIndex);
        } else {
            return null;
        }
    }

    /**
     * 根据链接获取Tab栏下标位置
     *
     * @param link 链接
     * @return index
     */
    public int getPositionByLink(String link) {
        //Link为空或者没有Tab直接返回
        if (!TextUtils.isEmpty(link) && tabModels != null && !tabModels.isEmpty()) {
            // A cmd query parameter on the link switches matching to cmd values; without one, both
            // sides are compared after UrlUtils.getUrlWithoutParams. For example, a link with
            // cmd=home matches a tab whose origin link also has cmd=home; a tab with no cmd
            // compares its whole origin link to "home" instead.
            String linkCmd = UrlUtils.getQueryParameter(link, "cmd");
            if (TextUtils.isEmpty(linkCmd)) {
                link = UrlUtils.getUrlWithoutParams(link);
            }
            //遍历Tab判断是否相同
            for (int i = 0; i < tabModels.size(); i++) {
                BottomBarModel model = tabModels.get(i);
                // Null models are skipped, and the first match wins, so tabs with duplicate links
                // resolve to the lowest index.
                if (model != null) {
                    String itemUrl = model.getOriginLink();
                    //判断是否一致，优先比较cmd，其次链接
                    if (TextUtils.isEmpty(linkCmd)) {
                        itemUrl = UrlUtils.getUrlWithoutParams(itemUrl);
                        if (TextUtils.equals(link, itemUrl)) {
                            return i;
                        }
                    } else {
                        String itemCmd = UrlUtils.getQueryParameter(itemUrl, "cmd");
                        itemUrl = TextUtils.isEmpty(itemCmd) ? itemUrl : itemCmd;
                        if (TextUtils.equals(linkCmd, itemUrl)) {
                            return i;
                        }
                    }
                }
            }
        }
        return -1;
    }

    /**
     * 生成Fragment
     *
     * @return fragmentList
     */
    public final List<Fragment> buildFragments() {
        // Holds either the router result or a fallback, hence Object until the Fragment check.
        Object fragment;
        List<Fragment> fragmentList = new ArrayList<>();
        // Collects the models that produced a fragment, in the same order, so tabModels can be
        // trimmed to stay index-aligned with fragmentList.
        List<BottomBarModel> list = new ArrayList<>();
        if (tabModels != null && !tabModels.isEmpty()) {
            for (int i = 0; i < tabModels.size(); i++) {
                BottomBarModel model = tabModels.get(i);
                // A model with no link gets no fragment and is dropped from the tabs.
                if (model == null || TextUtils.isEmpty(model.getLink())) {
                    continue;
                }
                //TabModel有Fragment路由的话优先获取路由，其次webFragment
                Object object = Router.getInstance().build(model.getLink())
                        .withString("tabInfo", model.getTabInfo())
                        .withString("key_appTabCodes", model.getAppTabCodes())
                        .skip().navigation(mContext, new NavCallback() {
                            @Override
                            public void onFound(Postcard postcard) {
                                // Records the matched route's destination key on the model.
                                model.setRouterKey(postcard.getDestinationKey());
                            }
                        });
                // Fallback order is the router result, then the subclass's getWebFragment, then an
                // H5 fragment for http or https links; a non-network link with none of these is
                // dropped.
                fragment = object == null ? getWebFragment(model.getLink()) : object;
                if (fragment == null) {
                    if (URLUtil.isNetworkUrl(model.getLink())) {
                        fragment = BaseH5FragmentWithTitleV2.getInstance(model.getLink(), true);
                    } else {
                        continue;
                    }
                }
                // A result that is not a Fragment is dropped together with its model, so both
                // lists keep the same length.
                if (fragment instanceof Fragment) {
                    fragmentList.add((Fragment) fragment);
                    list.add(model);
                }
            }

            // Trims the list in place; since setTabs assigns the caller's list to tabModels first,
            // the caller's list loses the dropped tabs too.
            tabModels.clear();
            tabModels.addAll(list);
        }
        return fragmentList;
    }

    /**
     * 判断tab列表是否一致
     *
     * @param oldTabList 旧tab列表
     * @param newTabList 最新tab列表
     */
    public final boolean isSameTabList(List<BottomBarModel> oldTabList, List<BottomBarModel> newTabList) {
        // Null, empty or different-size lists count as different, so an empty new list always
        // makes setTabs rebuild.
        if (newTabList == null || newTabList.size() <= 0 || oldTabList == null || oldTabList.size() <= 0 || newTabList.size() != oldTabList.size()) {
            return false;
        }
        for (int i = 0, size = oldTabList.size(); i < size; i++) {
            BottomBarModel oldTab = oldTabList.get(i);
            BottomBarModel newTab = newTabList.get(i);
            // Tabs are compared pairwise by position, so the same tabs in another order count as
            // different.
            if (!oldTab.equalsTabs(newTab)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 切换到指定位置的Fragment
     */
    public final synchronized void selectFragment(int position) {
        // With no fragments there is nothing to select.
        if (tabFragments == null || tabFragments.size() == 0) {
            return;
        }
        // An index past the end selects the last fragment; for example, 7 with 3 fragments becomes
        // 2.
        position = Math.min(position, tabFragments.size() - 1);
        Fragment fragment = tabFragments.get(position);

        // Selecting the fragment that is already current runs no transaction.
        if (currentFragment != fragment) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (currentFragment != null) {
                // The old fragment is hidden rather than removed, so it stays in the
                // FragmentManager with its state.
                fragmentManager.beginTransaction().hide(currentFragment).commitAllowingStateLoss();
            }

            // The fields are updated before the show or add runs, because commitAllowingStateLoss
            // only schedules the transaction.
            currentFragment = fragment;
            this.currentIndex = position;

            // A fragment that is already added only needs to be shown.
            if (fragment.isAdded()) {
                fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
            } else {
                // A fragment not yet attached goes into fl_tab_container. The drop of an earlier
                // add runs at once, so it does not clear the container of the add after it.
                fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
                fragmentManager.beginTransaction().add(R.id.fl_tab_container, fragment).commitAllowingStateLoss();
            }
        }
    }

    /**
     * 设置底部Tab栏
     *
     * @param list       底部tab数据
     * @param forceReset TRUE强制重置生成Fragment
     */
    public final synchronized void setTabs(List<BottomBarModel> list, boolean forceReset) {
        // The existing fragments are kept only when forceReset is false and the new list matches
        // the current one tab by tab.
        boolean isSameTabList = false;
        if (!forceReset && isSameTabList(this.tabModels, list)) {
            isSameTabList = true;
        }
        // When the tabs differ, each old fragment that is still added is removed before the
        // rebuild.
        if (tabFragments != null && !isSameTabList) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            for (Fragment fragment : tabFragments) {
                if (fragment.isAdded()) {
                    fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
            }
        }

        // The new list becomes tabModels and is trimmed in place by buildFragments.
        this.tabModels = list;
        // A null tabFragments means there is no earlier build; for an identical list the old
        // fragments are reused in their old order.
        if (!isSameTabList || tabFragments == null) {
            tabFragments = buildFragments();
            initDefaultIcon(tabFragments, tabModels);
        }

        // currentIndex falls back to 0 when resetSelection is set or the index lies outside
        // 0..size-1; for example, 4 with 3 tabs becomes 0. With no tabs it is also 0, and
        // selectFragment then returns early.
        int size = tabModels.size();
        if (resetSelection || currentIndex < 0 || currentIndex > size - 1) {
            currentIndex = 0;
        }
        // The bar gets the trimmed models, so its item positions match tabFragments.
        bottomBarLayout.setIsCacheTab(isCacheTab);
        bottomBarLayout.setTabData(tabModels, currentIndex);

        // Drives both the bar highlight and the fragment swap for the chosen index.
        changeTabItem(currentIndex);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_activity_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The listener is set before setTabs, so bar selections reach onItemSelected from the
        // first build.
        bottomBarLayout = findViewById(R.id.bottom_bar_new);
        bottomBarLayout.setOnItemSelectedListener(this);
        tabModels = getBottomTabs();
        // forceReset is true, so the first build always runs.
        setTabs(tabModels, true);

        registerSwitchTabHandler();

    }


    /**
     * 更新Tab栏
     *
     * @param newTabs tabs
     */
    public synchronized void updateTabs(List<BottomBarModel> newTabs) {
        // forceReset is false, so an identical list keeps the existing fragments.
        setTabs(newTabs, false);
    }

    /**
     * 更新Tab栏
     *
     * @param newTabs      tabs
     * @param currentIndex current index
     */
    public synchronized void updateTabs(List<BottomBarModel> newTabs, int currentIndex) {
        // The given index is kept unless resetSelection is set or it is out of range for the new
        // tabs, in which case setTabs uses 0.
        this.currentIndex = currentIndex;
        setTabs(newTabs, false);
    }

    /**
     * 同步消息未读数
     *
     * @param link                linkUrl
     * @param num                 num
     * @param atmosphericCurrents 未读类型
     */
    public void updateUnreadCountByLink(String link, int num, BottomBarItem.UnreadType atmosphericCurrents) {
        // Counts for links that match no tab, or sent before the bar exists, are ignored.
        int position = getPositionByLink(link);
        if (bottomBarLayout != null && position >= 0) {
            bottomBarLayout.setUnreadCount(position, num, atmosphericCurrents);
        }
    }

    public int getCurrentItem() {
        return currentIndex;
    }

    /**
     * 由子类提供底部tab数据
     */
    public abstract List<BottomBarModel> getBottomTabs();

    /**
     * 如果路由获取不到Fragment，走这个方法获取默认Fragment
     *
     * @param url url
     * @return webFragment
     */
    public abstract Fragment getWebFragment(String url);

    /**
     * 初始化默认的Icon/Text
     *
     * @param fragments fragments
     * @param models    models
     */
    public abstract void initDefaultIcon(List<Fragment> fragments, List<BottomBarModel> models);

    public final void registerSwitchTabHandler() {
        // Registers a native handler named "switchTab" for this activity; it opens the "main"
        // route and, 700 ms later on the decor view, selects the tab matching event.data.
        H52NativeEventManager.registerHandler(this, new NativeHandler() {

            @NonNull
            @Override
            public String getName() {
                return "switchTab";
            }

            @Override
            public String handleEvent(@NonNull AppCompatActivity activity, @NonNull final H52NativeEvent event, H5WebViewProvider.NativeEventListener listener) {
                Router.getInstance().build("main").navigation(mContext);
                getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        changeTabItemByLink(event.data);
                    }
                }, 700);
                // The handler returns no result string.
                return null;

            }
        });
    }

    @Override
    public void onItemSelected(BottomBarItem bottomBarItem, int index) {
        // A bar tap only swaps the fragment here; the bar handles its own highlight.
        selectFragment(index);
    }

    public void refreshAllTabs() {
        // Rebuilds every fragment from the current tabModels, which the last build already
        // trimmed, so tabs dropped then stay dropped.
        setTabs(this.tabModels, true);
    }

}
