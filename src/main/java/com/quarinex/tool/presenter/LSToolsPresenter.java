/*
 * Drives the tools menu screen. loadMenus fetches the menu groups, sends the titles of non-empty
 * groups to the view, then passes the groups to handleMenus. handleMenus builds a flat list of a
 * coloured header per group followed by rows of up to four tool items. saveMenu posts the chosen
 * menu ids and reports success or a save error. The field currentItems is overwritten for each
 * group handled and keeps the last group's items afterwards.
 */
package com.quarinex.tool.presenter;

import app.message2.ToolsApi;
import app.service.ServiceLocator;
import app.urls.ApiUrls;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity2;
import com.quarinex.tool.model.LSToolsResponse;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import adapter.ListItem;

public class LSToolsPresenter extends BSBasePresenterImpl<LSToolsContract.View>
                              implements LSToolsContract.ToolsActions {

    public ToolsApi api = ServiceLocator.getService(ToolsApi.class);

    public List<LSToolsResponse.DailyToolItem> currentItems;

    /**
     * Builds an opaque random colour for a header: the low 24 bits are random, and OR-ing
     * 0xff000000 sets the alpha byte to full. For example, 0x123456 becomes 0xff123456. A new
     * Random is created on each call.
     */
    public final int randomColor() {
        Random random = new Random();
        int color = random.nextInt(0xffffff);
        color |= 0xff000000;
        return color;
    }

    @Override
    @SuppressLint("CheckResult")
    public void saveMenu(String ids) {
        // The ids go in a single form field named menuIds. A failure with an empty message falls
        // back to a fixed save-error text.
        Map<String, String> map = new HashMap<>(1);
        map.put("menuIds", ids);
        api.postFieldMap(ApiUrls.addMenuUrl, map)
            .compose(handleEverythingResult())
            .subscribe(new Consumer<BaseDataEntity2>() {
                @Override
                public void accept(BaseDataEntity2 info) {
                    getView().onMenuSaved();
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    if (TextUtils.isEmpty(throwable.getMessage())) {
                        getView().showSaveError("编辑菜单失败");
                    } else {
                        getView().showSaveError(throwable.getMessage());
                    }
                }
            });
    }

    @Override
    public void handleMenus(List<LSToolsResponse.DailyToolMenu> menus) {
        List<ListItem> itemList = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        List<LSToolsResponse.DailyToolItem> allItem = new ArrayList<>();
        for (LSToolsResponse.DailyToolMenu menu : menus) {
            // The iterator below removes items from this same list object, so invalid items are
            // dropped from the list that getItems returned.
            currentItems = menu.getItems();
            // Size is checked before invalid items are removed. A menu whose items are all invalid
            // still adds a header and a tag, but no item sections.
            if (currentItems.size() >= 1) {
                itemList.add(new LSToolsResponse.HeaderEntity(randomColor(), menu.getTitle()));
                titles.add(menu.getFunctionTag());
                for (Iterator<LSToolsResponse.DailyToolItem> it = currentItems.iterator(); it.hasNext(); ) {
                    final LSToolsResponse.DailyToolItem item = it.next();
                    if(item.isInvalidity()){
                        it.remove();
                    } else {
                        // Each kept item is tagged with its menu's function tag so it can be
                        // traced back to its group.
                        item.setItemTag(menu.getFunctionTag());
                    }
                }
                allItem.addAll(currentItems);
                // Splits the kept items into rows of at most four. For example, 10 items give rows
                // 0-3, 4-7 and 8-9, where the last row's end is clamped to the list size.
                for (int i=0; i<currentItems.size(); i=i+4){
                    List<LSToolsResponse.DailyToolItem> items = new ArrayList<>();
                    int end = (i+4) < currentItems.size() ? (i+4) : currentItems.size();
                    // The subList is copied into a new list, so each section holds its own list
                    // rather than a view of currentItems.
                    items.addAll(currentItems.subList(i,end));
                    itemList.add(new LSToolsResponse.ToolItemsSection(items));
                }
            }
        }
        getView().showMenus(itemList, allItem, titles);
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadMenus() {
        // Passes false to handleEverythingResult, unlike the other calls here, which use the
        // no-argument form.
        api.fetchToolsResponse(ApiUrls.unifyToolsUrl)
            .compose(handleEverythingResult(false))
            .subscribe(new Consumer<BaseDataEntity2<LSToolsResponse>>() {
                @Override
                public void accept(BaseDataEntity2<LSToolsResponse> info) throws Exception {
                    // A null or empty functions list shows the empty state. Otherwise, titles are
                    // gathered only from menus with at least one item, before any invalid items
                    // are removed.
                    if (info.getData().getFunctions() != null && info.getData().getFunctions().size() > 0) {
                        List<LSToolsResponse.DailyToolMenu> menus = info.getData().getFunctions();
                        List<String> titles = new ArrayList<>();
                        for (LSToolsResponse.DailyToolMenu menu:menus){
                            if (menu.getItems() != null && menu.getItems().size() > 0){
                                titles.add(menu.getTitle());
                            }
                        }
                        showMenuTitles(titles);
                        handleMenus(menus);
                    } else {
                        getView().showEmptyState("列表数据为空");
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // An error with no message falls back to a fixed load-error text.
                    if(TextUtils.isEmpty(throwable.getMessage())){
                        getView().showLoadError("获取菜单列表失败");
                    }
                    else{
                        getView().showLoadError(throwable.getMessage());
                    }
                }
            });
    }

    @Override
    public void showMenuTitles(List<String> titles) {
        getView().showMenuTitles(titles);
    }
}
