/*
 * Loads the quick-menu tools for the B2B home screen by combining two sources: a tab resource
 * list, requested only when tabInfo carries a resourceId, and a CMS model fetched from
 * getCmsUrl(). refreshData zips both sources, converts the tab list into LSToolsResponse form and
 * merges it into the CMS model through buildModel. It then stores the flattened menu list in
 * preferences and hands the result to the view. On a first refresh a cached model is shown before
 * the network results arrive, and the raw responses are written to ToolsCacheManager on an io
 * thread so later launches can rebuild the same model. saveCustomMenu and loadChannelItems post
 * comma-joined resource IDs to the add-menu endpoint. onCreate must run before any network call
 * because it sets api, and setTabInfo must be called before refreshData or loadTabs.
 */
package com.quarinex.tool.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity2;
import com.quarinex.common.model.CMSBaseDataEntity;
import com.quarinex.tool.model.LSB2BToolsBaseModel;
import com.quarinex.tool.model.LSB2BToolsMenuModel;
import com.quarinex.tool.model.LSB2BToolsModel;
import com.quarinex.tool.model.LSB2BToolsTabItemModel;
import com.quarinex.tool.model.LSB2BToolsTabModel;
import com.quarinex.tool.model.LSToolsResponse;
import com.quarinex.tool.model.TabResListItemModel;
import com.quarinex.tool.model.TabResListModel;

import app.net.KidInternal;
import app.service.ServiceLocator;
import app.log.Logger;
import app.common.PrefsHelper;
import app.core.ModuleManager;
import app.urls.ApiUrls;
import app.message2.ToolsApi;
import app.login.UserSession;
import app.config4.AppConfig;
import tools.cache.ToolsCacheManager;
import util.CollectionUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * B端快捷菜单
 */

public class LSB2BToolsPresenter extends BSBasePresenterImpl<LSB2BToolsContract.View>
        implements LSB2BToolsContract.B2BToolsActions {

    /**
     * Service interface obtained in onCreate; every request in this class goes through it, so it
     * is null until onCreate has run.
     */
    public ToolsApi api;
    /**
     * JSON text whose resourceId field selects the tab list to request; a null, malformed or
     * resourceId-less value makes fetchTabResList emit an empty list without a request.
     */
    public String tabInfo;
    /**
     * Assigned only in restoreFromCache (and its subclass override); cacheToolsData writes through
     * it, so caching depends on restoreFromCache having run first.
     */
    public ToolsCacheManager cache;
    /**
     * Set to true when restoreFromCache shows a cached model; neither presenter resets it.
     */
    public boolean fromCache;
    @Override
    public void onCreate() {
        super.onCreate();
        api = ServiceLocator.getService(ToolsApi.class);
    }


    @SuppressLint("CheckResult")
    @Override
    public void refreshData(boolean firstRefresh) {
        // A first refresh shows the cached model straight away, and the network result below then
        // replaces it through onDataLoaded.
        if (firstRefresh) {
            restoreFromCache();
        }
        // zip emits once both sources have emitted, passing their items to mergeResponses; an
        // error from either source ends the chain in onDataError instead.
        Observable.zip(
                convertToToolsResponse(fetchTabResList()).compose(handleEverythingResult(false))
                        .observeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io()),
                api.fetchB2bTools(getCmsUrl()).compose(handleEverythingResult(false)).observeOn(Schedulers.io()),
                LSB2BToolsPresenter.this::mergeResponses)
                .map(new Function<LSB2BToolsModel, LSB2BToolsModel>() {
                    @Override
                    public LSB2BToolsModel apply(LSB2BToolsModel model) throws Exception {
                        // Stores the flattened list of every valid menu item as JSON under
                        // "menuItems"; this runs before the switch to the main thread, so the
                        // write stays off the UI thread.
                        PrefsHelper.putString3("menuItems", new Gson().toJson(model.getAllMenu()));
                        return model;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LSB2BToolsPresenter.this::onDataLoaded,
                        LSB2BToolsPresenter.this::onDataError);
    }

    @SuppressLint("CheckResult")
    public void restoreFromCache() {
        // Looks up the cache module each time; without it no cached model is shown and the cache
        // field stays null.
        cache = (ToolsCacheManager) ModuleManager.getInstance()
                .findModule(ToolsCacheManager.class.getName());
        if (cache == null) {
            return;
        }
        LSB2BToolsModel cmsModel = cache.getCacheCmsModel();
        LSToolsResponse menuModel = cache.getCacheMenuModel();
        // Only a cached CMS model triggers display; when the menu response is cached too, both are
        // merged with buildModel, otherwise the CMS model is shown as stored.
        if (cmsModel != null) {
            fromCache = true;
            LSB2BToolsModel targetModel = menuModel != null ?
                    buildModel(menuModel, cmsModel) : cmsModel;
            getView().showTools(targetModel);
        }
    }

    /**
     * 合并菜单数据与CMS数据，并异步写入缓存
     */
    private LSB2BToolsModel mergeResponses(BaseDataEntity2 menuResponse,
                                           CMSBaseDataEntity tool) throws Exception {
        // The two raw responses are cached rather than the merged model, so restoreFromCache can
        // rebuild with buildModel.
        // A copy of the CMS model is written, since buildModel changes the original in place.
        Gson gson = new Gson();
        cacheToolsAsync((LSToolsResponse) menuResponse.getData(),
                gson.fromJson(gson.toJson(tool.getData()), LSB2BToolsModel.class));
        // The casts rely on the first zipped source carrying an LSToolsResponse and the second a
        // CMS payload of type LSB2BToolsModel.
        return buildModel((LSToolsResponse) menuResponse.getData(),
                (LSB2BToolsModel) tool.getData());
    }

    @SuppressLint("CheckResult")
    public void cacheToolsAsync(LSToolsResponse response, LSB2BToolsModel model) {
        // Observable.just(1) only serves to run the write on an io thread; the emitted value
        // reaches cacheToolsData unused, and write errors go to onCacheError, which ignores them.
        Observable.just(1).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(index -> cacheToolsData(model, response, index),
                        LSB2BToolsPresenter::onCacheError);
    }

    private void cacheToolsData(LSB2BToolsModel cmsModel, LSToolsResponse menuResponse,
                                  Integer index) throws Exception{
        // The subclass overrides cacheToolsAsync, so for it these B2B slots are not written.
        cache.saveB2bCms(new Gson().toJson(cmsModel));
        cache.saveB2bMenu(new Gson().toJson(menuResponse));
    }

    public static void onCacheError(Throwable throwable) throws Exception {
        //不干嘛
    }

    /**
     * Rebuilds the tab, menu, customMenu and allMenu lists of cms from the menu response,
     * replacing any lists cms already had and keeping its other fields; a null cms starts from an
     * empty model. Each function group with items becomes one menu and one tab. Items flagged
     * invalid are dropped, every remaining item goes into allMenu, and the selected ones also go
     * into customMenu. Example: group A with a1 (selected) and a2 (invalid), plus group B with no
     * items, gives one tab and one menu holding a1, with allMenu [a1] and customMenu [a1].
     */
    public LSB2BToolsModel buildModel(LSToolsResponse response, LSB2BToolsModel cms) {
        if (cms == null) {
            cms = new LSB2BToolsModel();
        }

        LSB2BToolsTabModel tabModel = new LSB2BToolsTabModel();
        List<LSB2BToolsTabItemModel> tabItems = new ArrayList<>();
        tabModel.setTabs(tabItems);
        cms.setTab(tabModel);

        List<LSB2BToolsMenuModel> menuModels = new ArrayList<>();
        cms.setMenu(menuModels);

        List<LSB2BToolsBaseModel> customMenuModels = new ArrayList<>();
        cms.setCustomMenu(customMenuModels);

        ArrayList<LSB2BToolsBaseModel> allMenuModels = new ArrayList<>();
        cms.setAllMenu(allMenuModels);


        for (LSToolsResponse.DailyToolMenu toolMenu : response.getFunctions()) {
            // Groups are skipped only when they have no items at all; a group whose items are all
            // invalid still gets an empty menu and a tab.
            if (toolMenu.getItems() == null || toolMenu.getItems().isEmpty()) {
                continue;
            }
            LSB2BToolsMenuModel menuModel = new LSB2BToolsMenuModel();
            menuModel.setFunctionTag(toolMenu.getFunctionTag());
            menuModel.setTitle(toolMenu.getTitle());

            List<LSB2BToolsBaseModel> baseModels = new ArrayList<>();
            menuModel.setItems(baseModels);

            for (LSToolsResponse.DailyToolItem item : toolMenu.getItems()) {
                if (item.isInvalidity()) {//跳过失效的菜单项
                    continue;
                }
                LSB2BToolsBaseModel baseModel = new LSB2BToolsBaseModel();
                baseModel.setImage(item.getImageUrl());
                baseModel.setLink(item.getLink());
                baseModel.setText(item.getName());
                baseModel.setSelected(item.getSelected());
                baseModel.setResourceId(item.getResourceId());//资源ID
                // The parent ID is taken from the group's function tag, not from the item's own
                // parent ID.
                baseModel.setParentResourceId(toolMenu.getFunctionTag());//父级资源ID
                baseModel.setPrivilegeType(item.getPrivilegeType());//权限类型
                baseModel.setLimitId(item.getLimitId());
                baseModels.add(baseModel);
                // The same baseModel object is shared by the group list, allMenu and customMenu,
                // so a change made through one list shows in the others.
                if (item.isSelected()) {
                    Logger.debug(String.format("已选菜单%s,%s", item.getResourceId(), item.getName()));
                    customMenuModels.add(baseModel);
                }
            }
            allMenuModels.addAll(baseModels);
            menuModels.add(menuModel);

            LSB2BToolsTabItemModel tabItem = new LSB2BToolsTabItemModel();
            tabItem.setFunctionTag(toolMenu.getFunctionTag());
            tabItem.setTitle(toolMenu.getTitle());
            tabItem.setMenuModel(menuModel);
            tabItems.add(tabItem);
        }

        return cms;
    }

    public static void onMenuSaved(BaseDataEntity2 baseDataEntity2) throws Exception {

    }

    public static void onMenuSaveError(Throwable error) throws Exception {

    }


    /**
     * When the model has no custom menu yet, saves its channel entries as the user's menu by
     * joining the non-empty channel resource IDs with commas; for example, channels with IDs "a",
     * "" and "c" send menuIds="a,c". Nothing is posted when a custom menu already exists or no
     * channel has an ID, and the response is ignored.
     */
    @SuppressLint("CheckResult")
    public void loadChannelItems(LSB2BToolsModel cms) {
        if (cms == null) return;
        //服务端没返回customMenu列表且channel加载成功,自动跳转保存接口
        if (cms.getCustomMenu() == null || cms.getCustomMenu().isEmpty()) {

            if (cms.getChannel() == null || cms.getChannel().isEmpty()) return;

            StringBuilder channelStr = new StringBuilder();
            for (LSB2BToolsBaseModel channel : cms.getChannel()) {
                if (TextUtils.isEmpty(channel.getResourceId())) {
                    continue;
                }
                if (channelStr.length() > 0) {
                    channelStr.append(",");
                }
                channelStr.append(channel.getResourceId());
            }
            if (channelStr.length() == 0) {
                return;
            }
            Map<String, String> params = new HashMap<>(1);
            params.put("menuIds", channelStr.toString());

            api.postFieldMap(ApiUrls.addMenuUrl, params)
                    .compose(handleEverythingResult())
                    .subscribe(LSB2BToolsPresenter::onMenuSaved,
                            LSB2BToolsPresenter::onMenuSaveError);
        }
    }


    /**
     * Does nothing here; LSSMToolsPresenter overrides it to fetch order counts.
     */
    @Override
    @SuppressLint("CheckResult")
    public void getMenuUntreatedTaskNum() {

    }

    @SuppressLint("CheckResult")
    @Override
    public void saveCustomMenu(LSB2BToolsModel cms) {
        // A null model or a null custom menu list sends nothing.
        if (cms != null && cms.getCustomMenu() != null) {

            // More than 7 entries stops the save with a toast, but only while the view is
            // attached; without a view the check does not stop the request.
            if (cms.getCustomMenu().size() > 7
                    && isViewAttached()) {
                getView().showToast("首页最多添加7个应用");
                return;
            }

            StringBuilder channelStr = new StringBuilder();
            // Only selected entries are sent: for IDs 1, 2 and 3 with 2 unselected, menuIds="1,3"
            // is posted, and with none selected an empty menuIds value is posted.
            for (LSB2BToolsBaseModel channel : cms.getCustomMenu()) {
                if (channel.isSelected()) {
                    if (channelStr.length() > 0) {
                        channelStr.append(",");
                    }
                    channelStr.append(channel.getResourceId());
                }
            }

            Map<String, String> params = new HashMap<>(1);
            params.put("menuIds", channelStr.toString());

            api.postFieldMap(ApiUrls.addMenuUrl, params)
                    .compose(handleEverythingResult())
                    .subscribe(LSB2BToolsPresenter.this::onSaveSuccess,
                            LSB2BToolsPresenter.this::onSaveError);
        }

    }

    private void onSaveSuccess(BaseDataEntity2 entity2) throws Exception {
        if (!isViewAttached()) return;
        getView().showSaveSuccess();
    }

    private void onSaveError(Throwable throwable) throws Exception {
        if (!isViewAttached()) return;
        // Falls back to a fixed failure text when the error carries no message.
        getView().showSaveError(TextUtils.isEmpty(throwable.getMessage()) ?
                "编辑菜单失败" : throwable.getMessage());
    }

    @Override
    public String getCmsUrl() {
        // Returns an empty string when no view is attached; the subclass returns a fixed URL
        // instead.
        if (!isViewAttached()) {
            return "";
        }
        return getView().getCmsUrl();
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadTabs() {

        // Loads the tab list alone, without the CMS data, and builds a fresh model from it; unlike
        // refreshData it neither reads nor writes the cache or preferences.
        convertToToolsResponse(fetchTabResList())
                .compose(handleEverythingResult())
                .observeOn(Schedulers.io())
                .map(this::buildModelFromTabs)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LSB2BToolsPresenter.this::onMenuLoaded,
                        LSB2BToolsPresenter.this::onMenuError);
    }

    /**
     * 将tabResList数据转换为LSToolsResponse
     */
    public final Observable<BaseDataEntity2<LSToolsResponse>> convertToToolsResponse(Observable<BaseDataEntity2<TabResListModel>> observable) {

        // Keeps the code and message, and maps each top-level tab resource to a DailyToolMenu
        // (resName as title, resourceId as function tag) and each of its children to a
        // DailyToolItem. Null data or no functions gives an empty functions list, never a null
        // one.
        return observable.map(new Function<BaseDataEntity2<TabResListModel>, BaseDataEntity2<LSToolsResponse>>() {
            @Override
            public BaseDataEntity2<LSToolsResponse> apply(@NonNull BaseDataEntity2<TabResListModel> temp)
                    throws Exception {
                BaseDataEntity2<LSToolsResponse> entity2 = new BaseDataEntity2<>();
                entity2.setCode(temp.getCode());
                entity2.setMsg(temp.getMsg());
                LSToolsResponse response = new LSToolsResponse();
                entity2.setData(response);

                List<LSToolsResponse.DailyToolMenu> functions = new ArrayList<>();
                List<TabResListItemModel> menus = new ArrayList<>();

                if (temp.getData() != null
                        && !CollectionUtils.isEmpty(temp.getData().getFunctions())) {
                    menus.addAll(temp.getData().getFunctions());
                }

                for (TabResListItemModel menu : menus) {
                    LSToolsResponse.DailyToolMenu menuModel =
                            new LSToolsResponse.DailyToolMenu();
                    menuModel.setTitle(menu.getResName());
                    menuModel.setFunctionTag(menu.getResourceId());
                    // fromIterable over an in-memory list with toList().blockingGet() completes
                    // synchronously on the current thread, and a null child list becomes an empty
                    // item list. Invalidity, privilege type and limit id are not copied, so
                    // buildModel reads whatever a new DailyToolItem holds for them.
                    @SuppressWarnings("unchecked")
                    List<LSToolsResponse.DailyToolItem> items =Observable.fromIterable
                                    (menu.getItems() != null ? menu.getItems() : Collections.emptyList())
                            .map(new Function<TabResListItemModel, LSToolsResponse.DailyToolItem>() {
                                @Override
                                public LSToolsResponse.DailyToolItem apply(TabResListItemModel model)
                                        throws Exception {
                                    LSToolsResponse.DailyToolItem item =
                                            new LSToolsResponse.DailyToolItem();
                                    item.setImageUrl(model.getImageUrl());
                                    item.setLink(model.getLink());
                                    item.setName(model.getResName());
                                    item.setResourceId(model.getResourceId());
                                    item.setParentResourceId(model.getParentResourceId());
                                    item.setSelected(model.isSelected());
                                    return item;
                                }
                            }).toList().blockingGet();
                    menuModel.setItems(items);
                    functions.add(menuModel);
                }

                response.setFunctions(functions);
                return entity2;

            }
        });
    }

    public final Observable<BaseDataEntity2<TabResListModel>> fetchTabResList() {
        UserSession us = UserSession.getInstance();
        // The user ID is read before anything else, so this needs the session's login info even
        // when no request is made.
        String userId = us.getLsLoginInfoModel().getUserId();
        String appNo = AppConfig.getAppCode();
        JSONObject body;
        // A null or malformed tabInfo makes the constructor throw; the exception is caught and an
        // empty object used instead, so optString below yields an empty resourceId.
        try {
            body = new JSONObject(tabInfo);
        } catch (Exception ignore) {
            body = new JSONObject();
        }
        String resourceId = body.optString("resourceId");
        // Without a resource ID no request is made; an entity with an empty functions list is
        // emitted at once, so the zip in refreshData still receives an item.
        if (TextUtils.isEmpty(resourceId)) {
            BaseDataEntity2<TabResListModel> entity2 = new BaseDataEntity2<>();
            TabResListModel data = new TabResListModel();
            data.setFunctions(new ArrayList<>());
            entity2.setData(data);
            return Observable.just(entity2);
        }
        Logger.debug("resourceId=" + resourceId);
        String token = KidInternal.getInstance().getAuthAccount().getToken();
        String platformNum = UserSession.getInstance().getPlatformNum();
        return api.queryTabResList(ApiUrls.tabResListUrl, userId, appNo, resourceId, token, platformNum)
                .map(new Function<BaseDataEntity2<TabResListModel>, BaseDataEntity2<TabResListModel>>() {
                    @Override
                    public BaseDataEntity2<TabResListModel> apply(@NonNull BaseDataEntity2<TabResListModel> t)
                            throws Exception {
                        // A missing data payload is replaced by an empty functions list, so later
                        // steps always see a model with a list.
                        if (t.getData() == null) {
                            TabResListModel data = new TabResListModel();
                            data.setFunctions(new ArrayList<>());
                            t.setData(data);
                        }
                        return t;
                    }
                })
                .onErrorReturn(new Function<Throwable, BaseDataEntity2<TabResListModel>>() {
                    @Override
                    public BaseDataEntity2<TabResListModel> apply(@NonNull Throwable throwable)
                            throws Exception {
                        BaseDataEntity2<TabResListModel> entity2 = new BaseDataEntity2<>();
                        TabResListModel data = new TabResListModel();
                        data.setFunctions(new ArrayList<>());
                        entity2.setData(data);
                        return entity2;
                    }
                });

    }

    private LSB2BToolsModel buildModelFromTabs(BaseDataEntity2<LSToolsResponse> response) throws Exception {
        return buildModel(response.getData(), null);
    }

    /**
     * Hides progress before resetting and showing the model, whereas onDataLoaded hides progress
     * last.
     */
    private void onMenuLoaded(LSB2BToolsModel model) throws Exception {
        if (!isViewAttached()) return;
        getView().hideLoadingProgress();
        getView().resetView();
        getView().showTools(model);
    }


    private void onMenuError(Throwable throwable) throws Exception {
        if (!isViewAttached()) return;
        getView().hideLoadingProgress();
        getView().showErrorView();
        getView().resetView();
        getView().showToast(throwable.getMessage());
    }

    private void onDataLoaded(LSB2BToolsModel model) throws Exception {
        if (!isViewAttached()) return;
        getView().resetView();
        getView().showTools(model);
        getView().hideLoadingProgress();
    }

    private void onDataError(Throwable throwable) throws Exception {
        if (!isViewAttached()) return;
        getView().showErrorView();
        getView().resetView();
        getView().hideLoadingProgress();
        getView().showToast(throwable.getMessage());
    }

    public String getTabInfo() {
        return tabInfo;
    }

    /**
     * Call before refreshData or loadTabs; fetchTabResList reads this value each time it runs.
     */
    @Override
    public void setTabInfo(String tabInfo) {
        this.tabInfo = tabInfo;
    }
}
