/*
 * Declares what the tools screen's view must display (menus, titles, empty, load and save errors)
 * and the actions its presenter offers: loading menus, saving a menu selection and turning menus
 * into list items.
 */
package com.quarinex.tool.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.tool.model.LSToolsResponse;

import java.util.List;

import adapter.ListItem;

public class LSToolsContract {

    public interface View extends BSBaseView{

        /**
         * Receives the flattened list items, every kept tool item across menus, and the function
         * tags of the menus that produced sections.
         */
        void showMenus(List<ListItem> itemList, List<LSToolsResponse.DailyToolItem> items, List<String> itemTags);

        void showMenuTitles(List<String> titles);

        void showEmptyState(String message);

        void showLoadError(String message);

        void onMenuSaved();

        void showSaveError(String message);
    }

    public interface ToolsActions{
        /**
         * 获取列表
         */
        void loadMenus();

        void showMenuTitles(List<String> titles);

        void saveMenu(String ids);

        void handleMenus(List<LSToolsResponse.DailyToolMenu> menus);
    }
}
