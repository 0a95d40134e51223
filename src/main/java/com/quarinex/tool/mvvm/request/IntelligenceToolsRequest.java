/*
 * Loads a tools menu from three server lists (tools under a root resource, the user's saved home
 * menu and recently used tools), turns each into LSToolsResponse and then LSB2BToolsModel, caches
 * them, and publishes flat row lists to the view model. publishHomeList builds the browse layout
 * and publishMenuList the edit layout. Edits move tools between the home menu and their categories
 * under a 15-item cap, and submitCustomMenu sends the selection and reloads. viewModel.message
 * holds a JSON snapshot of the last load, used to rebuild lists and restore order.
 * viewModel.toolsData holds the working model that edits change, so a load must publish before any
 * edit.
 */
package com.quarinex.tool.mvvm.request;

import app.service.ServiceLocator;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quarinex.basic.base.jetpack.JPBaseRequest;
import com.quarinex.common.function.event.LSMenuAddEvent;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseDataEntity2;
import com.quarinex.tool.model.LSB2BToolsBaseModel;
import com.quarinex.tool.model.LSB2BToolsMenuModel;
import com.quarinex.tool.model.LSB2BToolsModel;
import com.quarinex.tool.model.LSB2BToolsTabItemModel;
import com.quarinex.tool.model.LSB2BToolsTabModel;
import com.quarinex.tool.model.LSToolsResponse;
import com.quarinex.tool.model.TabResListItemModel;
import com.quarinex.tool.model.TabResListModel;
import com.quarinex.tool.model.ToolsAllMenuTitleModel;
import com.quarinex.tool.model.ToolsCollectMenuEditLimitTipsModel;
import com.quarinex.tool.model.ToolsCollectMenuEditTipsModel;
import com.quarinex.tool.model.ToolsCollectMenuListModel;
import com.quarinex.tool.model.ToolsCollectMenuTitleModel;
import com.quarinex.tool.model.UsedMenuListModel;
import com.quarinex.tool.mvvm.viewmodel.IntelligenceToolsViewModel;

import app.net.KidInternal;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tools.cache.ToolsCacheManager;

import util.CollectionUtils;

import org.json.JSONObject;

import usedmenu.UsedMenuModel;

import app.common.ReportMenuUtils;
import app.common.PrefsHelper;

import app.message2.ToolsApi;

import app.event.EventBusHelper;
import app.core.ModuleManager;
import app.log.Logger;
import app.urls.ApiUrls;
import app.config4.AppConfig;
import app.login.UserSession;
import jp.lorronia.ListDataModel;
import cache.ModelCache;
import constants.EventCodes;

/**
 * Methods that call setValue on view-model LiveData (loadCache, addCustomMenu, removeCustomMenu,
 * publishMenuList, publishHomeList, onAddSuccess) must run on the main thread. Work reached from
 * background streams uses postValue instead.
 */
public class IntelligenceToolsRequest extends JPBaseRequest {
    /**
     * Only loadCache sets this, and only when a cached tools response was found. loadMenus then
     * skips its loading spinner because the cached list is already on screen.
     */
    public boolean cacheLoaded;
    public IntelligenceToolsViewModel viewModel;
    /**
     * Obtained from ServiceLocator in the constructor and used by the three fetch methods and
     * submitCustomMenu.
     */
    public ToolsApi api;
    /**
     * Assigned only in loadCache, so it stays null until loadCache has run and found the module.
     * cacheMenus writes the serialized tools response through it.
     */
    public ToolsCacheManager menuService;
    /**
     * Cap on home-menu tools. addCustomMenu refuses an add at this size, submitCustomMenu refuses
     * anything above it, and publishMenuList disables adding at this size. The edit-mode tip text
     * in publishMenuList writes the number out separately.
     */
    public static final int MAX_MENU_COUNT = 15;

    /**
     * Only the view model is passed in; the cache module is looked up later by loadCache.
     */
    public IntelligenceToolsRequest(IntelligenceToolsViewModel viewModel) {
        this.api = ServiceLocator.getService(ToolsApi.class);
        this.viewModel = viewModel;
    }

    /**
     * Static accessor so the anonymous zip function in loadMenus can reach the view model through
     * the outer instance.
     */
    public static IntelligenceToolsViewModel viewModelOf(IntelligenceToolsRequest request) {
        return request.viewModel;
    }

    public String getCmsUrl() {
        return ApiUrls.toolsHomeNewJsonUrl;
    }

    /**
     * Switches to the edit layout using the snapshot in viewModel.message. Deserializing gives a
     * fresh model, so edits leave the snapshot string untouched for addBackToMenu to read. The
     * snapshot is taken before publishHomeList prepends the recent-used group, so that group is
     * absent here.
     */
    public void rebuildListFromCache() {
        LSB2BToolsModel data = new Gson().fromJson(viewModel.message.getValue(), LSB2BToolsModel.class);
        publishMenuList(data);
    }

    /**
     * Returns to the browse layout from the same snapshot. A fresh copy is needed because
     * publishHomeList inserts the recent-used tab and menu into the model's own lists, which would
     * stack up if one object were reused.
     */
    public void reloadFromCache() {
        LSB2BToolsModel data = new Gson().fromJson(viewModel.message.getValue(), LSB2BToolsModel.class);
        publishHomeList(data);
    }

    @SuppressLint("CheckResult")
    public void loadCache() {
        // If the module is missing, nothing is shown from cache and cacheLoaded stays false, so
        // loadMenus shows its spinner.
        menuService = (ToolsCacheManager) ModuleManager.getInstance().findModule(ToolsCacheManager.class.getName());
        if (menuService == null) {
            return;
        }
        new LSB2BToolsModel();
        // These three reads match the three model saves in cacheMenus: the flattened home-menu
        // items, the recent-used response and the full tools response.
        ToolsCollectMenuListModel collectCache = ModelCache.getModel(ToolsCollectMenuListModel.class);
        UsedMenuModel uCache = ModelCache.getModel(UsedMenuModel.class);
        LSToolsResponse cache = ModelCache.getModel(LSToolsResponse.class);
        // Only the full tools response decides whether the cache is shown; the home-menu and
        // recent caches are optional layers on top of it.
        if (cache != null) {
            cacheLoaded = true;
            LSB2BToolsModel data = convertToModel(cache, null);
            if (collectCache != null) {
                // Cached home-menu items are already converted models, so they replace the empty
                // custom menu that convertToModel created.
                data.setCustomMenu(collectCache.getItems());
            }
            if (uCache != null) {
                LSB2BToolsModel data2 = convertToModel(uCache.getUsedMenu(), null);
                // Set before publishHomeList so the browse list includes the recent-used group as
                // its first tab.
                viewModel.collectToolsData.setValue(data2);
            }
            // Serialized before publishing, so the snapshot holds the model without the
            // recent-used group and without tab filtering.
            viewModel.message.setValue(new Gson().toJson(data));
            Logger.debug("loadCache 1");
            publishHomeList(data);
        }
    }

    /**
     * Expects viewModel.toolsData to hold the working model from an earlier publish. Example: with
     * 14 home tools the add succeeds and makes 15; at 15 the limit toast is shown and nothing
     * changes.
     */
    public void addCustomMenu(LSB2BToolsBaseModel model) {

        LSB2BToolsModel data = viewModel.toolsData.getValue();
        if (data.getCustomMenu().size() >= MAX_MENU_COUNT) {
            showToast(String.format("首页最多添加%s个应用", MAX_MENU_COUNT));
            return;
        }
        // The tool is moved, not copied: it joins the home menu and is removed from every category
        // list holding an equal object.
        data.getCustomMenu().add(model);
        removeFromMenus(data, model);
        publishMenuList(data);
    }

    /**
     * Reverse of addCustomMenu: the tool leaves the home menu, goes back into its category at its
     * snapshot position, and the edit list is redrawn.
     */
    public void removeCustomMenu(LSB2BToolsBaseModel model) {
        LSB2BToolsModel data = viewModel.toolsData.getValue();
        data.getCustomMenu().remove(model);
        addBackToMenu(data, model);
        publishMenuList(data);
    }

    /**
     * The result is not applied locally; onAddSuccess reloads everything from the network instead.
     */
    public void submitCustomMenu() {
        LSB2BToolsModel data = viewModel.toolsData.getValue();
        // Nothing is sent when there is no working model or home menu.
        if (data == null || data.getCustomMenu() == null) {
            return;
        }
        // Strictly above the cap, since addCustomMenu already allows exactly MAX_MENU_COUNT items.
        if (data.getCustomMenu().size() > MAX_MENU_COUNT) {
            showToast(String.format("首页最多添加%s个应用", MAX_MENU_COUNT));
            return;
        }
        // Only selected items are sent, as comma-joined resource ids. Example: r1 (selected), r2
        // (not), r3 (selected) gives "r1,r3"; with none selected an empty string is posted.
        StringBuilder menuIdsBuilder = new StringBuilder();
        for (LSB2BToolsBaseModel model : data.getCustomMenu()) {
            if (model.isSelected()) {
                if (menuIdsBuilder.length() > 0) {
                    menuIdsBuilder.append(",");
                }
                menuIdsBuilder.append(model.getResourceId());
            }
        }
        Map<String, String> params = new HashMap<>(1);
        params.put("menuIds", menuIdsBuilder.toString());
        // Success triggers a network reload; failure shows the server message or a fallback text.
        api.postFieldMap(ApiUrls.addMenuUrl, params)
                .compose(handleEverythingResult())
                .subscribe(response -> onAddSuccess(response), throwable -> onEditError(throwable));

    }

    /**
     * Writes the three responses to local storage on an io thread without holding up the caller.
     * The emitted 1 only triggers the work, and any failure is dropped by ignoreError.
     */
    @SuppressLint("CheckResult")
    public void cacheResponses(
            LSToolsResponse result,
            BaseDataEntity2<LSToolsResponse> collectionEntity,
            LSToolsResponse usedEntity
    ) {
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                        s -> cacheMenus(
                                collectionEntity,
                                usedEntity,
                                result,
                                s
                        ), throwable -> ignoreError(throwable)
                );
    }

    /**
     * Saves run in order: home-menu list, recent menu, the serialized tools response through
     * menuService, then the tools response model. If a step throws, the later ones are skipped and
     * the error reaches ignoreError.
     */
    private void cacheMenus(
            BaseDataEntity2<LSToolsResponse> response,
            LSToolsResponse usedResponse,
            LSToolsResponse result,
            Integer integer
    ) throws Exception {
        ToolsCollectMenuListModel model = new ToolsCollectMenuListModel();
        // Stored flattened, because convertCustomMenu merges the items of every group into one
        // list, which loadCache can then set directly.
        model.setItems(convertCustomMenu(response.getData(), null).getCustomMenu());
        ModelCache.saveModel(model);
        UsedMenuModel uModel = new UsedMenuModel();
        uModel.setUsedMenu(usedResponse);
        ModelCache.saveModel(uModel);
        menuService.saveB2bMenu(new Gson().toJson(result));
        ModelCache.saveModel(result);
    }

    @SuppressLint("CheckResult")
    public void loadMenus(boolean isCache) {

        if (isCache) {
            // Cache first, so the screen has content while the network runs. loadCache is also the
            // only place that sets menuService, which cacheMenus uses.
            loadCache();
        }
        // Main tools go straight into toToolsResponse. The home-menu and recent lists are first
        // wrapped into a single named group, so all three share the LSToolsResponse shape.
        Observable.zip(
                toToolsResponse(fetchNewTools()).compose(handleOnlyNetworkResult(false)),
                toToolsResponse(wrapAsMyMenu(fetchCollectionMenu())).compose(handleOnlyNetworkResult(false)),
                toToolsResponse(wrapAsRecentMenu(fetchUsedMenuList())).compose(handleOnlyNetworkResult(false)),
                new Function3<BaseDataEntity2<LSToolsResponse>,
                        BaseDataEntity2<LSToolsResponse>,
                        BaseDataEntity2<LSToolsResponse>,
                        LSB2BToolsModel>() {

                    @NonNull
                    @Override
                    public LSB2BToolsModel apply(
                            @NonNull BaseDataEntity2<LSToolsResponse> entity,
                            @NonNull BaseDataEntity2<LSToolsResponse> collectionMenuListModelBaseAppEntity2,
                            @NonNull BaseDataEntity2<LSToolsResponse> collectionMenuListModelBaseAppEntity3
                    ) throws Exception {
                        // Caching runs on its own io subscription, so it does not delay this
                        // function.
                        cacheResponses(
                                entity.getData(),
                                collectionMenuListModelBaseAppEntity2, collectionMenuListModelBaseAppEntity3.getData()
                        );
                        LSB2BToolsModel lsB2BToolsModel = convertToModel(entity.getData(), null);
                        // The home menu is the flattened item list of the collection response,
                        // replacing the empty list convertToModel made.
                        List<LSB2BToolsBaseModel> customMenuList =
                                convertCustomMenu(collectionMenuListModelBaseAppEntity2.getData(), null).getCustomMenu();
                        lsB2BToolsModel.setCustomMenu(customMenuList);
                        LSB2BToolsModel lsB2BToolsCollectionModel = convertToModel(collectionMenuListModelBaseAppEntity3.getData(), null);
                        // postValue because this function can run on a background thread; the
                        // fetch chains switch to io before emitting.
                        viewModelOf(IntelligenceToolsRequest.this).collectToolsData.postValue(lsB2BToolsCollectionModel);
                        return lsB2BToolsModel;
                    }

                }
        )
                .map(
                        lsB2BToolsModel -> {
                            // Stores every tool from the main response in preferences under
                            // "menuItems". Home-menu and recent tools are not included, since
                            // allMenu is filled only by the convertToModel call on the main
                            // response.
                            String allMenu = new Gson().toJson(lsB2BToolsModel.getAllMenu());
                            PrefsHelper.putString("menuItems", allMenu);
                            return lsB2BToolsModel;
                        }
                )
                .doOnSubscribe(
                        disposable -> {
                            // The spinner is shown only when no cached list is already on screen.
                            if (!cacheLoaded) {
                                showLoadingProgress("");
                            }
                        }
                )
                .doOnNext(lsB2BToolsModel -> hideLoadingProgress())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        model -> onDataLoaded(model),
                        error -> onLoadError(error)
                );
    }

    /**
     * Finds the working category whose functionTag equals the tool's parentResourceId, appends the
     * tool there, then restores snapshot order. Only the first matching category is used. If none
     * matches, the tool is not put back into any list.
     */
    public final void addBackToMenu(
            LSB2BToolsModel data,
            LSB2BToolsBaseModel target
    ) {
        // Snapshot from the last load, parsed on each call. It gives the order the categories had
        // before any edits.
        LSB2BToolsModel originalData = new Gson().fromJson(viewModel.message.getValue(), LSB2BToolsModel.class);
        for (LSB2BToolsMenuModel menu : data.getMenu()) {
            if (!TextUtils.equals(menu.getFunctionTag(), target.getParentResourceId())) {
                continue;
            }
            Logger.debug("命中1 :" + menu.getFunctionTag() + menu.getTitle());
            LSB2BToolsMenuModel originalMenu = findMenuContaining(target, originalData);
            // Appended first so the sort has the element to place. Without a snapshot match it
            // stays at the end.
            menu.getItem().add(target);
            if (originalMenu != null) {
                Logger.debug("恢复至原来位置" + originalMenu.getTitle());
                // Example: snapshot [A, B, C], working list [A, C] with B appended gives [A, C,
                // B]; sorting by snapshot indexes 0, 2, 1 yields [A, B, C].
                sortByIndex(menu.getItem(), originalMenu.getItem());
            }
            break;

        }
    }

    /**
     * Reorders item in place by each element's position in original, found with indexOf and
     * therefore equals. Elements missing from original get -1 and move to the front.
     * Collections.sort is stable, so ties keep their current order. Each comparison scans
     * original, so the cost grows with both list sizes.
     */
    public final void sortByIndex(
            List<LSB2BToolsBaseModel> item,
            List<LSB2BToolsBaseModel> original
    ) {
        Collections.sort(item, new Comparator<LSB2BToolsBaseModel>() {
            @Override
            public int compare(
                    LSB2BToolsBaseModel o1,
                    LSB2BToolsBaseModel o2
            ) {
                return Integer.compare(original.indexOf(o1), original.indexOf(o2));
            }
        });
    }

    /**
     * Returns the snapshot category with the target's parent tag that holds an item with the same
     * resourceId. This is a string comparison, not equals. It returns null when no category
     * matches, and addBackToMenu then keeps the appended order.
     */
    public final LSB2BToolsMenuModel findMenuContaining(
            LSB2BToolsBaseModel target,
            LSB2BToolsModel data
    ) {
        for (LSB2BToolsMenuModel menu : data.getMenu()) {
            if (!TextUtils.equals(menu.getFunctionTag(), target.getParentResourceId())) {
                continue;
            }
            Logger.debug("命中2: " + menu.getFunctionTag() + menu.getTitle());
            for (int index = 0; index < menu.getItem().size(); index++) {
                LSB2BToolsBaseModel model = menu.getItem().get(index);
                if (TextUtils.equals(model.getResourceId(), target.getResourceId())) {
                    return menu;
                }
            }

        }
        return null;
    }

    /**
     * Removes the target from every category, using the model's equals through contains and
     * remove. remove drops only the first equal element of each list. Used when a tool is added
     * and when publishMenuList hides tools already on the home menu.
     */
    public final void removeFromMenus(
            LSB2BToolsModel data,
            LSB2BToolsBaseModel target
    ) {
        for (LSB2BToolsMenuModel menu : data.getMenu()) {
            if (menu.getItem().contains(target)) {
                Logger.debug(menu.getTitle() + " 删除 " + target.getText() + " " + target.getResourceId());
                menu.getItem().remove(target);
            }
        }
    }

    /**
     * Runs on the main thread after observeOn. The snapshot string is built now, from the model
     * before publishHomeList changes it, even though postValue delivers it later.
     */
    private void onDataLoaded(LSB2BToolsModel data) throws Exception {
        hideLoadingProgress();
        viewModel.message.postValue(new Gson().toJson(data));
        Logger.debug("requestData 1");
        publishHomeList(data);
    }

    /**
     * Errors that reach this point end the load; the spinner is hidden and the message is shown.
     */
    private void onLoadError(Throwable error) throws Exception {
        hideLoadingProgress();
        Logger.error("requestData", error);
        showToast(error.getMessage());
    }

    /**
     * Error consumer for the caching subscription; cache write failures are not shown to the user.
     */
    public static void ignoreError(Throwable throwable) throws Exception {

    }

    /**
     * After a successful submit this reloads from the network without the cache, posts
     * LSMenuAddEvent on the event bus and sets refreshing.
     */
    private void onAddSuccess(BaseDataEntity2 entity) throws Exception {
        loadMenus(false);
        EventBusHelper.post(new LSMenuAddEvent(EventCodes.MENU_ADD));
        viewModel.refreshing.setValue(true);
    }

    /**
     * Falls back to a fixed text when the error has no message.
     */
    private void onEditError(Throwable throwable) throws Exception {
        showToast(TextUtils.isEmpty(throwable.getMessage()) ? "编辑菜单失败" : throwable.getMessage());
    }

    /**
     * Reports the tapped tool's resourceId and label through ReportMenuUtils.
     */
    public void trackItemClick(LSB2BToolsBaseModel model) {
        ReportMenuUtils.reportMenu(model.getResourceId(), model.getText());
    }

    /**
     * Flattens every valid item of every group, in order, into one custom-menu list. Unlike
     * convertToModel, the parent id comes from the server item, not the group tag, and systemMenu
     * is copied. Only the custom menu of data is replaced; a null data starts a new model.
     */
    public LSB2BToolsModel convertCustomMenu(LSToolsResponse response, LSB2BToolsModel data) {
        if (data == null) {
            data = new LSB2BToolsModel();
        }
        List<LSB2BToolsBaseModel> customMenu = new ArrayList<>();
        data.setCustomMenu(customMenu);
        for (LSToolsResponse.DailyToolMenu menu : response.getFunctions()) {
            LSB2BToolsMenuModel menuModel = new LSB2BToolsMenuModel();
            menuModel.setFunctionTag(menu.getFunctionTag());
            menuModel.setTitle(menu.getTitle());
            List<LSB2BToolsBaseModel> items = new ArrayList<>();
            menuModel.setItems(items);
            for (LSToolsResponse.DailyToolItem item : menu.getItems()) {
                // Tools flagged invalid are left out of the list.
                if (item.isInvalidity()) {
                    continue;
                }
                LSB2BToolsBaseModel tool = new LSB2BToolsBaseModel();
                tool.setImage(item.getImageUrl());
                tool.setLink(item.getLink());
                tool.setText(item.getName());
                tool.setSelected(item.getSelected());
                tool.setResourceId(item.getResourceId());
                tool.setParentResourceId(item.getParentResourceId());
                tool.setPrivilegeType(item.getPrivilegeType());
                tool.setSystemMenu(item.isSystemMenu());
                tool.setLimitId(item.getLimitId());
                tool.setTemplateId(item.getTemplateId());
                items.add(tool);
                customMenu.add(tool);
            }
            LSB2BToolsTabItemModel tabItem = new LSB2BToolsTabItemModel();
            tabItem.setFunctionTag(menu.getFunctionTag());
            tabItem.setTitle(menu.getTitle());
            tabItem.setMenuModel(menuModel);
        }
        return data;
    }

    /**
     * Gives data a new tab model, menu list, empty custom menu and allMenu, with one tab per
     * group. Each tab shares its group's menu model object, so the positions that the publish
     * methods set through tabs are the same objects the category rows carry. Every caller here
     * passes null.
     */
    public LSB2BToolsModel convertToModel(LSToolsResponse response, LSB2BToolsModel data) {
        if (data == null) {
            data = new LSB2BToolsModel();
        }
        LSB2BToolsTabModel tabModel = new LSB2BToolsTabModel();
        List<LSB2BToolsTabItemModel> tabItems = new ArrayList<>();
        tabModel.setTabs(tabItems);
        data.setTab(tabModel);
        List<LSB2BToolsMenuModel> menuModels = new ArrayList<>();
        data.setMenu(menuModels);
        data.setCustomMenu(new ArrayList<>());
        ArrayList<LSB2BToolsBaseModel> allMenu = new ArrayList<>();
        data.setAllMenu(allMenu);
        for (LSToolsResponse.DailyToolMenu menu : response.getFunctions()) {
            LSB2BToolsMenuModel menuModel = new LSB2BToolsMenuModel();
            menuModel.setFunctionTag(menu.getFunctionTag());
            menuModel.setTitle(menu.getTitle());
            List<LSB2BToolsBaseModel> items = new ArrayList<>();
            menuModel.setItems(items);
            for (LSToolsResponse.DailyToolItem item : menu.getItems()) {
                if (item.isInvalidity()) {
                    continue;
                }
                LSB2BToolsBaseModel tool = new LSB2BToolsBaseModel();
                tool.setImage(item.getImageUrl());
                tool.setLink(item.getLink());
                tool.setText(item.getName());
                tool.setSelected(item.getSelected());
                tool.setResourceId(item.getResourceId());
                // The parent id is the group tag, which addBackToMenu and findMenuContaining match
                // against.
                tool.setParentResourceId(menu.getFunctionTag());
                tool.setPrivilegeType(item.getPrivilegeType());
                tool.setLimitId(item.getLimitId());
                tool.setTemplateId(item.getTemplateId());
                items.add(tool);
            }
            // allMenu holds the same tool objects in its own list, so later removal from a
            // category leaves allMenu unchanged.
            allMenu.addAll(items);
            menuModels.add(menuModel);
            LSB2BToolsTabItemModel tabItem = new LSB2BToolsTabItemModel();
            tabItem.setFunctionTag(menu.getFunctionTag());
            tabItem.setTitle(menu.getTitle());
            tabItem.setMenuModel(menuModel);
            tabItems.add(tabItem);
        }
        return data;
    }

    /**
     * Builds the edit layout rows: edit tip, home-menu list, limit tip, all-menus title, tab bar,
     * then every category. Unlike publishHomeList, it keeps empty tabs and does not prepend the
     * recent group.
     */
    public final void publishMenuList(LSB2BToolsModel data) {
        viewModel.loading.setValue(true);
        List rawList = new ArrayList<>();
        rawList.add(new ToolsCollectMenuEditTipsModel());//编辑模式下首页
        ToolsCollectMenuListModel collectMenuListModel = new ToolsCollectMenuListModel();
        collectMenuListModel.setItems(data.getCustomMenu());
        rawList.add(collectMenuListModel);
        // At the cap the add action is disabled; below it, adding is enabled again.
        if (collectMenuListModel.getItems().size() >= MAX_MENU_COUNT) {
            viewModel.enabled.postValue(false);
        } else {
            viewModel.enabled.postValue(true);
        }
        ToolsCollectMenuEditLimitTipsModel limitTipsModel = new ToolsCollectMenuEditLimitTipsModel();
        limitTipsModel.setTips("-  以上工具展示在首页（最多15个）  -");
        rawList.add(limitTipsModel);
        rawList.add(new ToolsAllMenuTitleModel());//全部菜单
        LSB2BToolsTabModel tabModel = data.getTab();
        List<LSB2BToolsTabItemModel> validTabItems = new ArrayList<>();
        // Rows 0 to 3 are fixed headers and the tab bar sits at index 4, so the first category row
        // is 5 (rawList.size() + 1). Example: three tabs get positions 5, 6 and 7.
        int start = rawList.size() + 1;
        for (LSB2BToolsTabItemModel tabItem : tabModel.getItem()) {
            tabItem.getMenuModel().setPosition(start);
            validTabItems.add(tabItem);
            start++;
        }
        tabModel.setTabs(validTabItems);
        rawList.add(tabModel);
        // Row index of the tab bar, here 4.
        data.setTabIndex(rawList.size() - 1);
        data.setTab(tabModel);
        // Tools already on the home menu are hidden from their categories, so each tool appears in
        // one place.
        for (LSB2BToolsBaseModel item : data.getCustomMenu()) {
            removeFromMenus(data, item);
        }
        // Category rows are added only when there is at least one tab. Their positions start at 5
        // in menu order, which matches the tab positions above because convertToModel builds one
        // tab per menu.
        if (!CollectionUtils.isEmpty(validTabItems)) {
            int index = 0;
            int menuPosition = rawList.size();
            for (LSB2BToolsMenuModel item : data.getMenu()) {
                item.setPosition(menuPosition);
                item.setFirst(index++ == 0);
                rawList.add(item);
                menuPosition++;
            }
        }
        // setValue requires the main thread; the edit methods read this model back as their
        // working copy.
        viewModel.toolsData.setValue(data);
        viewModel.dataState.postValue(new ListDataModel(rawList, true));
    }

    /**
     * Builds the browse layout rows: title, home-menu list, tip, all-menus title, tab bar, then
     * one row per non-empty category. data is changed in place, so each caller passes a freshly
     * built or deserialized model.
     */
    public final void publishHomeList(LSB2BToolsModel data) {
        viewModel.loading.setValue(false);
        List rawList = new ArrayList<>();
        rawList.add(new ToolsCollectMenuTitleModel());//首页
        ToolsCollectMenuListModel collectMenuListModel = new ToolsCollectMenuListModel();
        collectMenuListModel.setItems(data.getCustomMenu());
        rawList.add(collectMenuListModel);
        ToolsCollectMenuEditLimitTipsModel limitTipsModel = new ToolsCollectMenuEditLimitTipsModel();
        limitTipsModel.setTips("-  以上工具展示在首页  -");
        rawList.add(limitTipsModel);
        rawList.add(new ToolsAllMenuTitleModel());//全部菜单
        LSB2BToolsTabModel tabModel = data.getTab();
        List<LSB2BToolsMenuModel> menuModels = data.getMenu();
        List<LSB2BToolsMenuModel> modelList = new ArrayList<>();
        LSB2BToolsModel collectToolsData = viewModel.collectToolsData.getValue();
        // These checks guard the chain down to the first recent group's items. An empty recent
        // list leaves the tabs unchanged.
        if (collectToolsData != null
                && collectToolsData.getTab() != null
                && !CollectionUtils.isEmpty(collectToolsData.getTab().getItem())
                && collectToolsData.getTab().getItem().get(0) != null
                && collectToolsData.getTab().getItem().get(0).getMenuModel() != null
                && !CollectionUtils.isEmpty(collectToolsData.getTab().getItem().get(0).getMenuModel().getItem())
        ) {
            Logger.debug("最近使用:" + viewModel.collectToolsData.getValue().getTab().getItem().size());
            // Inserting at index 0 makes the recent tools the first tab and the first category.
            tabModel.getItem().addAll(0, viewModel.collectToolsData.getValue().getTab().getItem());
            menuModels.addAll(0, viewModel.collectToolsData.getValue().getMenu());
        }
        List<LSB2BToolsTabItemModel> validTabItems = new ArrayList<>();
        // Same numbering as the edit layout, starting at 5. Tabs with a missing or empty menu are
        // dropped and not counted. Example: A (3 tools), B (none), C (2 tools) gives A=5 and C=6.
        int start = rawList.size() + 1;
        for (LSB2BToolsTabItemModel tabItem : tabModel.getItem()) {
            if (tabItem.getMenuModel() != null && !CollectionUtils.isEmpty(tabItem.getMenuModel().getItem())) {
                tabItem.getMenuModel().setPosition(start);
                validTabItems.add(tabItem);
                start++;
            } else {
                Logger.debug("tab被过滤了" + tabItem.getTitle());
            }
        }
        tabModel.setTabs(validTabItems);
        rawList.add(tabModel);
        data.setTabIndex(rawList.size() - 1);
        data.setTab(tabModel);
        if (!CollectionUtils.isEmpty(validTabItems)) {
            int index = 0;
            int menuPosition = rawList.size();
            // Category rows come from the kept tabs, not from data.getMenu(), so they stay aligned
            // with the tab bar; data.setMenu below keeps only these.
            for (LSB2BToolsTabItemModel item : validTabItems) {
                if (item.getMenuModel() != null && !CollectionUtils.isEmpty(item.getMenuModel().getItem())) {
                    item.getMenuModel().setPosition(menuPosition);
                    item.getMenuModel().setFirst(index++ == 0);
                    menuPosition++;
                    modelList.add(item.getMenuModel());
                }
            }
        }
        rawList.addAll(modelList);
        data.setMenu(modelList);
        // postValue, unlike publishMenuList, so toolsData shows this model only once the main
        // thread handles the post.
        viewModel.toolsData.postValue(data);
        viewModel.dataState.postValue(new ListDataModel(rawList, true));
    }

    /**
     * The root resource id is read from the JSON in viewModel.subtitle under "resourceId". If it
     * is missing or the text is not valid JSON, an entity with an empty function list is returned
     * without a network call.
     */
    public final Observable<BaseDataEntity2<TabResListModel>> fetchNewTools() {
        String userId = UserSession.getInstance().getLsLoginInfoModel().getUserId();
        String appCode = AppConfig.getAppCode();
        JSONObject extData = null;
        try {
            extData = new JSONObject(viewModel.subtitle.get());
        } catch (Exception e) {
            extData = new JSONObject();
        }
        String rootId = extData.optString("resourceId");
        if (TextUtils.isEmpty(rootId)) {
            BaseDataEntity2<TabResListModel> response = new BaseDataEntity2<>();
            TabResListModel listModel = new TabResListModel();
            listModel.setFunctions(new ArrayList<>());
            response.setData(listModel);
            return Observable.just(response);
        }
        // The request carries the user id, app code, root id, auth token and region number.
        String token = KidInternal.getInstance().getAuthAccount().getToken();
        String currentRegionId = UserSession.getInstance().getPlatformNum();
        Observable<BaseDataEntity2<TabResListModel>> observable =
                this.api.queryTabResList(
                        ApiUrls.tabResListUrl,
                        userId,
                        appCode,
                        rootId,
                        token,
                        currentRegionId
                );
        // The filter never drops an item. It only shows the server message for an unsuccessful
        // response and then lets it through.
        return observable
                .compose(handleOnlyNetworkResult(false))
                .filter(new Predicate<BaseDataEntity2<TabResListModel>>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull BaseDataEntity2<TabResListModel> model) throws Exception {
                        Logger.debug("buildNewTools 1 " + Thread.currentThread().getName());
                        if (model != null && !model.isSuccessful()) {
                            showToast(model.getMessage());
                        }
                        return true;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Function<BaseDataEntity2<TabResListModel>, BaseDataEntity2<TabResListModel>>() {
                    @Override
                    public BaseDataEntity2<TabResListModel> apply(@io.reactivex.annotations.NonNull BaseDataEntity2<TabResListModel> tabResListModelBaseDataEntity2) throws Exception {
                        // Null data becomes an empty function list, so later steps can iterate
                        // without null checks.
                        if (tabResListModelBaseDataEntity2.getData() == null) {
                            TabResListModel listModel = new TabResListModel();
                            listModel.setFunctions(new ArrayList<>());
                            tabResListModelBaseDataEntity2.setData(listModel);
                        }
                        return tabResListModelBaseDataEntity2;
                    }
                })
                .onErrorReturn(new Function<Throwable, BaseDataEntity2<TabResListModel>>() {
                    @Override
                    public BaseDataEntity2<TabResListModel> apply(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        // Any error in this chain yields an empty entity, so the zip in loadMenus
                        // still gets a value from this source.
                        BaseDataEntity2<TabResListModel> baseAppEntity = new BaseDataEntity2<>();
                        TabResListModel model = new TabResListModel();
                        model.setFunctions(new ArrayList<TabResListItemModel>());
                        baseAppEntity.setData(model);
                        return baseAppEntity;
                    }
                });
    }

    /**
     * Same root-id rule and error handling as fetchNewTools, but it returns a flat item list. This
     * API takes the region before the root id.
     */
    public final Observable<BaseDataEntity2<List<TabResListItemModel>>> fetchCollectionMenu() {
        String userId = UserSession.getInstance().getLsLoginInfoModel().getUserId();
        String appCode = AppConfig.getAppCode();
        AppConfig.getAppCode();

        JSONObject extData = null;
        try {
            extData = new JSONObject(viewModel.subtitle.get());
        } catch (Exception e) {
            extData = new JSONObject();
        }
        String rootId = extData.optString("resourceId");
        if (TextUtils.isEmpty(rootId)) {
            BaseDataEntity2<List<TabResListItemModel>> entity = new BaseDataEntity2<>();
            entity.setData(new ArrayList<>());
            return Observable.just(entity);
        }
        String token = KidInternal.getInstance().getAuthAccount().getToken();
        String currentRegionId = UserSession.getInstance().getPlatformNum();
        Observable<BaseDataEntity2<List<TabResListItemModel>>> observable =
                this.api.queryTabResItems(
                        ApiUrls.collectionMenuUrl,
                        userId,
                        appCode,
                        currentRegionId,
                        rootId,
                        token
                );
        return observable
                .compose(handleOnlyNetworkResult(false))
                .filter(new Predicate<BaseDataEntity2<List<TabResListItemModel>>>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull BaseDataEntity2<List<TabResListItemModel>> model) throws Exception {
                        Logger.debug("getCollectionMenu 1 " + Thread.currentThread().getName());
                        if (model != null && !model.isSuccessful()) {
                            showToast(model.getMessage());
                        }
                        return true;
                    }

                })
                .observeOn(Schedulers.io())
                .map(new Function<BaseDataEntity2<List<TabResListItemModel>>, BaseDataEntity2<List<TabResListItemModel>>>() {
                    @Override
                    public BaseDataEntity2<List<TabResListItemModel>> apply(@io.reactivex.annotations.NonNull BaseDataEntity2<List<TabResListItemModel>> model) throws Exception {
                        // Null data becomes an empty list.
                        if (model.getData() == null) {
                            model.setData(new ArrayList<>());
                        }
                        return model;
                    }
                })
                .onErrorReturn(new Function<Throwable, BaseDataEntity2<List<TabResListItemModel>>>() {
                    @Override
                    public BaseDataEntity2<List<TabResListItemModel>> apply(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        // Errors become an empty list, so the zip still receives a value.
                        BaseDataEntity2<List<TabResListItemModel>> baseAppEntity = new BaseDataEntity2<>();
                        baseAppEntity.setData(new ArrayList<TabResListItemModel>());
                        return baseAppEntity;
                    }
                });
    }

    /**
     * Not tied to the root id: it always queries the used-menu address. The server's BaseAppEntity
     * result is rewrapped as a BaseDataEntity2 so it matches the other two sources.
     */
    public final Observable<BaseDataEntity2<List<TabResListItemModel>>> fetchUsedMenuList() {
        UserSession.getInstance().getLsLoginInfoModel().getUserId();
        AppConfig.getAppCode();
        AppConfig.getAppCode();

        try {
            new JSONObject(viewModel.subtitle.get());
        } catch (Exception e) {
            new JSONObject();
        }
        Observable<BaseDataEntity2<List<TabResListItemModel>>> observable =
                api.fetchUsedMenus(
                        ApiUrls.usedMenuListUrl
                )
                        .compose(handleOnlyNetworkResult(false))
                        .filter(new Predicate<BaseAppEntity<UsedMenuListModel>>() {
                            @Override
                            public boolean test(@io.reactivex.annotations.NonNull BaseAppEntity<UsedMenuListModel> baseDataEntity2) throws Exception {
                                Logger.debug("getUsedMenuList 1 " + Thread.currentThread().getName());
                                if (baseDataEntity2 != null && !baseDataEntity2.isSuccessful()) {
                                    showToast(baseDataEntity2.getMessage());
                                }
                                return true;
                            }
                        })
                        .observeOn(Schedulers.io())
                        .map(new Function<BaseAppEntity<UsedMenuListModel>, BaseDataEntity2<List<TabResListItemModel>>>() {
                            @Override
                            public BaseDataEntity2<List<TabResListItemModel>> apply(@io.reactivex.annotations.NonNull BaseAppEntity<UsedMenuListModel> appModel) throws Exception {
                                BaseDataEntity2<List<TabResListItemModel>> entity = new BaseDataEntity2<>();
                                // The new entity gets the fixed code "1001" whatever the server
                                // returned, and the server message is not copied.
                                entity.setCode("1001");
                                UsedMenuListModel baseDataEntity2 = appModel.getContent();
                                // A missing content or result becomes an empty list.
                                if (baseDataEntity2 != null && baseDataEntity2.getResult() != null) {
                                    entity.setData(baseDataEntity2.getResult());
                                } else {
                                    List<TabResListItemModel> result = new ArrayList<>();
                                    entity.setData(result);
                                }
                                return entity;
                            }
                        })
                        .onErrorReturn(new Function<Throwable, BaseDataEntity2<List<TabResListItemModel>>>() {
                            @Override
                            public BaseDataEntity2<List<TabResListItemModel>> apply(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                                // Errors also give an empty list with the same fixed code.
                                BaseDataEntity2<List<TabResListItemModel>> entity = new BaseDataEntity2<>();
                                entity.setCode("1001");
                                entity.setData(new ArrayList<TabResListItemModel>());
                                return entity;
                            }
                        });
        return observable;
    }

    /**
     * Wraps the flat home-menu list as a single group named "我的菜单" (my menu), copying the code and
     * messages, so toToolsResponse treats it like the main tools. The group's resource id is not
     * set.
     */
    public final Observable<BaseDataEntity2<TabResListModel>> wrapAsMyMenu(Observable<BaseDataEntity2<List<TabResListItemModel>>> observable) {
        return observable.map(new Function<BaseDataEntity2<List<TabResListItemModel>>, BaseDataEntity2<TabResListModel>>() {
            @Override
            public BaseDataEntity2<TabResListModel> apply(@NonNull BaseDataEntity2<List<TabResListItemModel>> entity) throws Exception {
                BaseDataEntity2<TabResListModel> result = new BaseDataEntity2<>();
                result.setCode(entity.getCode());
                result.setMsg(entity.getMsg());
                result.setMessage(entity.getMessage());
                TabResListModel tabResListModel = new TabResListModel();
                result.setData(tabResListModel);
                List<TabResListItemModel> functions = new ArrayList<>();
                tabResListModel.setFunctions(functions);
                TabResListItemModel collection = new TabResListItemModel();
                collection.setItems(entity.getData());
                collection.setResName("我的菜单");
                functions.add(collection);
                return result;
            }
        });
    }

    /**
     * Converts each server group into a DailyToolMenu, with the title from resName and functionTag
     * from resourceId, and each child into a DailyToolItem. The code is always set to "1001" and
     * only msg is copied. Null data or an empty function list gives a response with no menus.
     */
    public final Observable<BaseDataEntity2<LSToolsResponse>> toToolsResponse(Observable<BaseDataEntity2<TabResListModel>> observable) {
        return observable.map(new Function<BaseDataEntity2<TabResListModel>, BaseDataEntity2<LSToolsResponse>>() {
            @Override
            public BaseDataEntity2<LSToolsResponse> apply(@NonNull BaseDataEntity2<TabResListModel> entity) throws Exception {
                BaseDataEntity2<LSToolsResponse> result = new BaseDataEntity2<>();
                result.setCode("1001");
                result.setMsg(entity.getMsg());
                LSToolsResponse data = new LSToolsResponse();
                result.setData(data);
                List<LSToolsResponse.DailyToolMenu> menus = new ArrayList<>();
                List<TabResListItemModel> resList = new ArrayList<>();
                if (entity.getData() != null && !CollectionUtils.isEmpty(entity.getData().getFunctions())) {
                    resList.addAll(entity.getData().getFunctions());
                }
                for (TabResListItemModel item : resList) {
                    LSToolsResponse.DailyToolMenu menu = new LSToolsResponse.DailyToolMenu();
                    menu.setTitle(item.getResName());
                    menu.setFunctionTag(item.getResourceId());
                    // The nested Observable has no scheduler, so toList().blockingGet() finishes
                    // synchronously on the current thread. Null children become an empty list.
                    List<LSToolsResponse.DailyToolItem> tools = Observable.fromIterable(item.getItems() != null ? item.getItems() : Collections.<TabResListItemModel>emptyList())
                            .map(new Function<TabResListItemModel, LSToolsResponse.DailyToolItem>() {
                                @Override
                                public LSToolsResponse.DailyToolItem apply(TabResListItemModel tabResListItemModel) throws Exception {
                                    // Copies the image, link, name, resource and parent ids,
                                    // selected, systemMenu and templateId.
                                    LSToolsResponse.DailyToolItem item = new LSToolsResponse.DailyToolItem();
                                    item.setImageUrl(tabResListItemModel.getImageUrl());
                                    item.setLink(tabResListItemModel.getLink());
                                    item.setName(tabResListItemModel.getResName());
                                    item.setResourceId(tabResListItemModel.getResourceId());
                                    item.setParentResourceId(tabResListItemModel.getParentResourceId());
                                    item.setSelected(tabResListItemModel.isSelected());
                                    item.setSystemMenu(tabResListItemModel.isSystemMenu());
                                    item.setTemplateId(tabResListItemModel.getTemplateId());
                                    return item;
                                }
                            }).toList().blockingGet();
                    menu.setItems(tools);
                    menus.add(menu);
                }
                data.setFunctions(menus);
                return result;
            }
        });
    }

    /**
     * Same wrapping as wrapAsMyMenu under the name "最近使用" (recently used). publishHomeList checks
     * only this first group when deciding whether to prepend it.
     */
    public final Observable<BaseDataEntity2<TabResListModel>> wrapAsRecentMenu(Observable<BaseDataEntity2<List<TabResListItemModel>>> observable) {
        return observable.map(new Function<BaseDataEntity2<List<TabResListItemModel>>, BaseDataEntity2<TabResListModel>>() {
            @Override
            public BaseDataEntity2<TabResListModel> apply(@NonNull BaseDataEntity2<List<TabResListItemModel>> entity) throws Exception {
                BaseDataEntity2<TabResListModel> result = new BaseDataEntity2<>();
                result.setCode(entity.getCode());
                result.setMsg(entity.getMsg());
                result.setMessage(entity.getMessage());
                TabResListModel tabResListModel = new TabResListModel();
                result.setData(tabResListModel);
                List<TabResListItemModel> functions = new ArrayList<>();
                tabResListModel.setFunctions(functions);
                TabResListItemModel collection = new TabResListItemModel();
                collection.setItems(entity.getData());
                collection.setResName("最近使用");
                functions.add(collection);
                return result;
            }
        });
    }

}
