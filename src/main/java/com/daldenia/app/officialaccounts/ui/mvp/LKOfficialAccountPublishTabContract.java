/*
 * Declares the publish-tab screen's contracts: the view shows one tab name or a list of tabs; the
 * presenter handles tab selection and info loading.
 */
package com.daldenia.app.officialaccounts.ui.mvp;

import com.quarinex.common.base.BSBaseView;
import com.daldenia.app.officialaccounts.model.PublishTabInfo;

import java.util.ArrayList;

public interface LKOfficialAccountPublishTabContract {

    interface View extends BSBaseView {
        void showTabName(String tabName);

        void showTabs(ArrayList<PublishTabInfo> names);
    }

    interface TabPresenter {
        void onTabSelected(PublishTabInfo tabInfo);

        void getInfo();
    }
}
