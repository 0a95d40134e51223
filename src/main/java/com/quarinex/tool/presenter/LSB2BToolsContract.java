/*
 * Declares the contract between the B2B tools screen and its presenter: the View methods the
 * presenter calls to show, reset and report results, and the actions the screen calls to load,
 * refresh and save its menus.
 */
package com.quarinex.tool.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.tool.model.LSB2BToolsModel;

import java.util.Map;

public interface LSB2BToolsContract {
    interface View extends BSBaseView {
        void showTools(LSB2BToolsModel model);

        void showErrorView();

        void resetView();

        void showSaveSuccess();

        void showSaveError(String message);

        String getCmsUrl();

        void setOrderNumber(Map<String,String> number);
    }
    interface B2BToolsActions {
        void refreshData(boolean firstRefresh);
        void loadTabs();
        void getMenuUntreatedTaskNum();
        void setTabInfo(String json);
        String getCmsUrl();
        void saveCustomMenu(LSB2BToolsModel model);
    }
}
