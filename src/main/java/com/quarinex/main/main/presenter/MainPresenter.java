/*
 * Presenter for the main screen: it shows at most one pop-screen task per display position per
 * user per day, and it loads the bottom tab bar configuration. loadBottomTabs pulls the cmd value
 * out of a tab link. It then either reads the task map cached in preferences, if that map exists
 * and is under an hour old, or calls fetchTasks. fetchTasks groups the server's tasks by
 * showPosition, caches them with a timestamp, and hands them to showTaskForPosition on the main
 * thread. getConfig fetches the tab list, copies any role into the session, saves the tabs through
 * bottomConfig, and falls back to the view's default navigation when the list is empty or the
 * request fails.
 */
package com.quarinex.main.main.presenter;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;

import api.Ping;

import app.common.PrefsHelper;
import app.common.ReportMenuUtils;
import app.config4.AppConfig;
import app.login.UserSession;
import app.net.KidInternal;
import app.service.ServiceLocator;
import urls.ApiUrls;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.basic.view.tabbar.BottomBarModel;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.model.BaseDataEntity2;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.model.RoleInfo;
import com.quarinex.main.main.model.MainPopScreenTask;
import com.quarinex.main.main.model.MainPopTaskList;
import com.quarinex.main.main.model.MainTabItemModel;
import com.quarinex.monitor.Monitor;

import cache.ModelCache;
import error.ErrorHandler;
import crypto.HashUtils;
import app.core.ModuleManager;

import tabbar.BottomBarConfig;

import app.cms.CmsConfig;
import util.DateUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MainPresenter extends BSBasePresenterImpl<MainContract.View>
        implements MainContract.Presenter {

    /**
     * Looked up once when the presenter is built and shared by both network requests, fetchTasks
     * and getConfig.
     */
    public final Ping service = ServiceLocator.getService(Ping.class);
    public static final String UPDATE_TIME_KEY = "main_pop_task_update_time";
    public static final String TASK_LIST_KEY = "main_pop_task_list";
    /**
     * Staleness limit for the cached task map in loadBottomTabs. The check is strictly greater, so
     * a cache written 3,600,000 ms ago is reused and one written 3,600,001 ms ago is refetched.
     */
    public static final int ONE_HOUR_MILLIS = 3600000;
    /**
     * The user id is appended to this key and to LAST_LOOK_LIST_KEY, so each user keeps a separate
     * daily record of which positions have already shown a task.
     */
    public static final String LAST_LOOK_DATE_PREFIX = "pop_task_last_look_date_prefix";
    public static final String LAST_LOOK_LIST_KEY = "pop_task_last_look_list";

    /**
     * Because clearCache empties the task list, the first loadBottomTabs call after a new
     * presenter is created always refetches, even if the stored update time is recent.
     * bottomConfig may be null if the module is not found, and every later use checks for that.
     */
    public MainPresenter() {
        clearCache();
        bottomConfig = (BottomBarConfig) ModuleManager.getInstance().findModule(BottomBarConfig.class.getName());
    }

    public void clearCache() {
        PrefsHelper.remove3(TASK_LIST_KEY);
    }

    /**
     * Returns the link unchanged when it has no "cmd=", so "home" yields "home". Otherwise a "?"
     * is prepended when missing so Uri treats the text as a query: "cmd=bimall" becomes
     * "?cmd=bimall" and yields "bimall", and "a?cmd=x&y=1" yields "x". A parse failure yields
     * null, which callers treat as empty.
     */
    public final String parseCmd(String link) {
        if (!link.contains("cmd=")) {
            return link;
        }
        try {
            return Uri.parse(link.contains("?") ? link : "?" + link).getQueryParameter("cmd");
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void loadBottomTabs(String tabLink) {
        String cmd = parseCmd(tabLink);
        // With no cmd value there is no position to look up, so no pop screen is shown for this
        // tab.
        if (TextUtils.isEmpty(cmd)) {
            return;
        }
        long updateTime = PrefsHelper.getLong3(UPDATE_TIME_KEY);
        String string3 = PrefsHelper.getString3(TASK_LIST_KEY);
        // Refetch when nothing is cached or the cache is stale; otherwise reuse the stored map and
        // make no request.
        if (TextUtils.isEmpty(string3) || (System.currentTimeMillis() - updateTime > ONE_HOUR_MILLIS)) {
            fetchTasks(cmd);
        } else {
            // An anonymous TypeToken subclass keeps the full generic type, so Gson rebuilds the
            // lists as MainPopScreenTask objects instead of untyped maps.
            Type type = new TypeToken<Map<String, ArrayList<MainPopScreenTask>>>() {
            }.getType();
            Map<String, ArrayList<MainPopScreenTask>> taskList = new Gson().fromJson(string3, type);
            showTaskForPosition(taskList, cmd);
        }
    }

    public final void fetchTasks(String finalCmd) {
        // The "appthb" app code uses the gateway URL template and every other code uses the plain
        // one. Both are filled with the same configured CMS value.
        String url = TextUtils.equals("appthb", AppConfig.getAppCode()) ? String.format(ApiUrls.publish998GatewayUrl, AppConfig.getValue("cms_popScreenTasks")) : String.format(ApiUrls.publish998Url, AppConfig.getValue("cms_popScreenTasks"));
        service.getPopScreenTasks(url)
                .compose(handleEverythingResult(false))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .filter(new Predicate<BaseDataEntity3<MainPopTaskList>>() {
                    @Override
                    public boolean test(BaseDataEntity3<MainPopTaskList> entity) throws Exception {
                        // Failed or empty responses stop the chain here, so neither the cache nor
                        // the update time is written and no dialog appears.
                        return entity != null
                                && entity.isSuccessful()
                                && entity.data != null
                                && entity.data.content != null
                                && !entity.data.content.isEmpty();
                    }
                })
                .map(new Function<BaseDataEntity3<MainPopTaskList>, ArrayList<MainPopScreenTask>>() {
                    @Override
                    public ArrayList<MainPopScreenTask> apply(BaseDataEntity3<MainPopTaskList> mainPopScreenTaskBaseDataEntity3) throws Exception {
                        return mainPopScreenTaskBaseDataEntity3.data.content;
                    }
                })
                .map(new Function<ArrayList<MainPopScreenTask>, Map<String, ArrayList<MainPopScreenTask>>>() {
                    @Override
                    public Map<String, ArrayList<MainPopScreenTask>> apply(ArrayList<MainPopScreenTask> taskList) throws Exception {
                        // Groups tasks by showPosition and keeps server order within each group.
                        // For example, A at "x", B at "y" and C at "x" give {"x": [A, C], "y":
                        // [B]}.
                        HashMap<String, ArrayList<MainPopScreenTask>> map = new HashMap<>();
                        for (MainPopScreenTask task : taskList) {
                            ArrayList<MainPopScreenTask> list = map.get(task.showPosition);
                            if (list == null) {
                                list = new ArrayList<>();
                                map.put(task.showPosition, list);
                            }
                            list.add(task);
                        }
                        return map;
                    }
                })
                .map(new Function<Map<String, ArrayList<MainPopScreenTask>>, Map<String, ArrayList<MainPopScreenTask>>>() {
                    @Override
                    public Map<String, ArrayList<MainPopScreenTask>> apply(Map<String, ArrayList<MainPopScreenTask>> taskList) throws Exception {
                        // Writes happen on the io thread before switching to the main thread. The
                        // timestamp starts the one-hour reuse window that loadBottomTabs checks.
                        PrefsHelper.putString3(TASK_LIST_KEY, new Gson().toJson(taskList));
                        PrefsHelper.putLong3(UPDATE_TIME_KEY, System.currentTimeMillis());
                        return taskList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Map<String, ArrayList<MainPopScreenTask>>>() {
                               @Override
                               public void accept(Map<String, ArrayList<MainPopScreenTask>> taskList) throws Exception {
                                   showTaskForPosition(taskList, finalCmd);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            }
                        });

    }

    /**
     * The exposure event is recorded only when a task is actually chosen and the view is still
     * attached, right before the dialog opens.
     */
    public final void showTaskForPosition(Map<String, ArrayList<MainPopScreenTask>> taskList, String finalCmd) {
        MainPopScreenTask task = pickTask(taskList, finalCmd);
        if (task != null && isViewAttached()) {
            showTask(task.name);
            getView().showPopScreenTaskDialog(task);
        }
    }

    /**
     * Returns null when the map or position is empty, when this position already showed a task
     * today for this user, or when no task qualifies. A task qualifies when its appCode matches
     * the current app and now lies within [startDate, failureDate] inclusive. Among qualifying
     * tasks the lowest priority value wins, and on a tie the earlier one stays, so priorities 3,
     * 1, 1 pick the first 1.
     */
    public final MainPopScreenTask pickTask(Map<String, ArrayList<MainPopScreenTask>> taskList, String showPosition) {
        if (taskList != null && !taskList.isEmpty() && !TextUtils.isEmpty(showPosition)) {
            LSLoginInfoModel user = UserSession.getInstance().getLsLoginInfoModel();
            long now = System.currentTimeMillis();
            String todayTimeStr = DateUtils.format(now);
            String lastTimeStr = PrefsHelper.getString3(LAST_LOOK_DATE_PREFIX + user.getUserId());
            // Positions are stored in the look list as hashes, and the same hash is used both when
            // checking the list and when adding to it.
            String positionHash = HashUtils.hash(showPosition);
            ArrayList<String> lookList;
            // Today's formatted date is compared with the stored date as strings. On a new day the
            // else branch starts a fresh list, which drops the positions recorded on earlier days.
            if (TextUtils.equals(todayTimeStr, lastTimeStr)) {
                // 今天已有弹屏查看记录
                String lookStr = PrefsHelper.getString3(LAST_LOOK_LIST_KEY + user.getUserId());
                if (!TextUtils.isEmpty(lookStr)) {
                    Type type = new TypeToken<ArrayList<String>>() {
                    }.getType();
                    lookList = new Gson().fromJson(lookStr, type);
                } else {
                    lookList = new ArrayList<>();
                }
                if (lookList.contains(positionHash)) {
                    //已经看过了， 不再重复展示了
                    return null;
                } else {
                    lookList.add(positionHash);
                }
            } else {
                // 这个位置今天还没看过
                lookList = new ArrayList<>();
                lookList.add(positionHash);
            }
            // The updated look list is built before the tasks are examined but saved only below. A
            // position with no qualifying task today is therefore not marked and is checked again
            // on the next call.
            ArrayList<MainPopScreenTask> tasks = taskList.get(showPosition);
            if (tasks != null && !tasks.isEmpty()) {
                MainPopScreenTask pickTask = null;
                for (MainPopScreenTask task : tasks) {
                    if (TextUtils.equals(task.appCode, AppConfig.getAppCode())) {
                        if (task.startDate <= now && task.failureDate >= now) {
                            if (pickTask == null) {
                                pickTask = task;
                            } else {
                                if (task.priority < pickTask.priority) {
                                    pickTask = task;
                                }
                            }
                        }
                    }
                }
                if (pickTask != null) {
                    // The list and date are saved together, so a later call on the same day finds
                    // this position's hash and returns null for it.
                    PrefsHelper.putString3(LAST_LOOK_LIST_KEY + user.getUserId(), new Gson().toJson(lookList));
                    PrefsHelper.putString3(LAST_LOOK_DATE_PREFIX + user.getUserId(), todayTimeStr);
                }
                return pickTask;
            }
        }
        return null;
    }

    // 弹屏呈现埋点
    public final void showTask(String taskName) {
        // String.valueOf turns a null task name into the text "null" instead of failing.
        String[] params = {String.valueOf(taskName)};
        // Reports the exposure event to Monitor with fixed method metadata; the task name is the
        // single "param" value.
        Monitor.onMonitorMethod(this, "com.quarinex.main.main.presenter.MainPresenter",
                "com.quarinex.main.main.presenter.MainPresenter", "showTask", false, new Object[]{taskName},
                new Class[]{String.class}, void.class, 0, "弹屏呈现", "123115", "250056", "0",
                new String[]{"param"}, params, new String[]{"$1"});
    }

    // 弹屏点击埋点
    @Override
    public void loadPopTask(String taskName) {
        // Same reporting shape as showTask, but with the "clickTask" method name and the click
        // label.
        String[] params = {String.valueOf(taskName)};
        Monitor.onMonitorMethod(this, "com.quarinex.main.main.presenter.MainPresenter",
                "com.quarinex.main.main.presenter.MainPresenter", "clickTask", false, new Object[]{taskName},
                new Class[]{String.class}, void.class, 0, "弹屏点击", "123115", "250057", "0",
                new String[]{"param"}, params, new String[]{"$1"});
    }

    /**
     * Assigned once in the constructor from ModuleManager; it is null when that module is not
     * registered.
     */
    public final BottomBarConfig bottomConfig;

    /**
     * Static accessor used from the anonymous classes in getConfig to reach this presenter's tab
     * cache.
     */
    public static BottomBarConfig getTabCache(MainPresenter mainPresenter) {
        return mainPresenter.bottomConfig;
    }

    @Override
    public List<BottomBarModel> getCacheTabs() {
        // Without the tab module there are no cached tabs, and callers get null rather than an
        // empty list.
        if (bottomConfig == null) {
            return null;
        }
        return bottomConfig.getBottomModels();
    }

    @Override
    @SuppressLint("CheckResult")
    public void getConfig() {
        // User id, app code, platform number and auth token are read at call time and sent with
        // the tab request.
        String userId = UserSession.getInstance().getLsLoginInfoModel().getUserId();
        String appCode = AppConfig.getAppCode();
        String plantNo = UserSession.getInstance().getPlatformNum();
        String token = KidInternal.getInstance().getAuthAccount().getToken();
        service.getTabConfig(ApiUrls.tabListUrl, userId, appCode, plantNo, token)
                .compose(handleEverythingResult(false))
                .observeOn(Schedulers.io())
                .filter(new Predicate<BaseDataEntity2<MainTabItemModel>>() {
                    @Override
                    public boolean test(BaseDataEntity2<MainTabItemModel> response) throws Exception {
                        // This filter never returns false. A failed response is thrown as a
                        // KResultException, which skips the mapping steps and reaches the error
                        // consumer.
                        if (response == null || !response.isSuccessful()) {
                            throw new KResultException(response.getCode(), response.getMessage());
                        }
                        return true;
                    }
                })
                .flatMap(new Function<BaseDataEntity2<MainTabItemModel>, ObservableSource<List<BottomBarModel>>>() {
                    @Override
                    public ObservableSource<List<BottomBarModel>> apply(BaseDataEntity2<MainTabItemModel> response) throws Exception {
                        MainTabItemModel mainTabItemModel = response.getData();
                        // Role data is applied only when a role code is present. It is cached
                        // through ModelCache and also copied into the current login model.
                        if (mainTabItemModel != null && !TextUtils.isEmpty(mainTabItemModel.getRoleCode())) {
                            RoleInfo roleInfo = new RoleInfo();
                            roleInfo.setRoleCode(mainTabItemModel.getRoleCode());
                            roleInfo.setRoleName(mainTabItemModel.getRoleName());
                            ModelCache.cacheRoleInfo(roleInfo);
                            UserSession.getInstance().getLsLoginInfoModel().setRoleCode(mainTabItemModel.getRoleCode());
                            UserSession.getInstance().getLsLoginInfoModel().setRoleName(mainTabItemModel.getRoleName());
                        }
                        List<MainTabItemModel.TabSetBean> tabs = new ArrayList<>();
                        if (response.getData() != null && response.getData().getTabList() != null) {
                            tabs.addAll(response.getData().getTabList());
                        }
                        List<BottomBarModel> bottomTabs = new ArrayList<>();
                        Iterator<MainTabItemModel.TabSetBean> iterator = tabs.iterator();
                        while (iterator.hasNext()) {
                            MainTabItemModel.TabSetBean tab = iterator.next();
                            // The link must equal "cmd=bimall" exactly for the market tab to be
                            // left out, and it is left out only for app-market accounts.
                            if (TextUtils.equals("cmd=bimall", tab.getLink()) && ReportMenuUtils.isAppMarketAccount()) {
                                continue;
                            }
                            BottomBarModel item = new BottomBarModel();
                            item.setLink(tab.getLink());
                            // The whole tab is kept as JSON in tabInfo, alongside the link and the
                            // two icon URLs.
                            item.setTabInfo(new Gson().toJson(tab));
                            item.setNormalDrawableUrl(tab.getImg());
                            item.setSelectedDrawableUrl(tab.getImgOn());
                            bottomTabs.add(item);
                        }

                        // Emits the converted list as a single item, so the flatMap behaves like a
                        // one-to-one map.
                        return Observable.just(bottomTabs);
                    }
                })
                .map(new Function<List<BottomBarModel>, List<BottomBarModel>>() {
                    @Override
                    public List<BottomBarModel> apply(List<BottomBarModel> bottomBarModels) throws Exception {
                        // A non-empty list is saved as fastjson text; if serializing fails, the
                        // saved config is cleared but the list still goes to the view. An empty
                        // list clears the saved config and is replaced by the view's default
                        // navigation when a view is attached; with no view, the empty list passes
                        // on.
                        if (bottomBarModels != null && bottomBarModels.size() > 0) {
                            try {
                                String json = JSON.toJSONString(bottomBarModels);
                                if (bottomConfig != null) {
                                    getTabCache(MainPresenter.this).saveTabConfig(json);
                                }
                            } catch (Exception e) {
                                if (bottomConfig != null) {
                                    getTabCache(MainPresenter.this).clearTabConfig();
                                }
                            }

                        } else {
                            if (bottomConfig != null) {
                                getTabCache(MainPresenter.this).clearTabConfig();
                            }
                            if (isViewAttached()) {
                                bottomBarModels = getView().getDefaultNav();
                            }
                        }
                        return bottomBarModels;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<BottomBarModel>>() {
                               @Override
                               public void accept(List<BottomBarModel> bottomBarModels) throws Exception {
                                   // The view may have detached while the request ran, so the
                                   // update is skipped in that case.
                                   if (isViewAttached()) {
                                       getView().updateBottomTabs(bottomBarModels);
                                   }
                               }
                           },

                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Any error clears the saved tab config. If a view is attached, it
                                // gets the default navigation and an error message for the menu
                                // configuration.
                                if (bottomConfig != null) {
                                    getTabCache(MainPresenter.this).clearTabConfig();
                                }
                                if (isViewAttached()) {
                                    getView().updateBottomTabs(getView().getDefaultNav());
                                    ErrorHandler.showError(getView().provideContext(), throwable, "菜单配置错误");
                                }
                            }
                        });
    }
}
