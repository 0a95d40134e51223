/*
 * Pairs the profile-editing view with its presenter. The presenter saves a PersonInfo, fetches
 * skill tags and loads districts. The view receives tag results or failures, and three
 * index-aligned district lists for a cascading picker.
 */
package com.daldenia.app.officialaccounts.ui.mvp;

import com.quarinex.common.base.BSBaseView;
import com.daldenia.app.officialaccounts.model.LKOfficialAccountDistrict;
import com.daldenia.app.officialaccounts.model.PersonInfo;
import com.daldenia.app.officialaccounts.model.TagInfo;
import com.daldenia.component.location.AppLocationManager;

import java.util.ArrayList;
import java.util.List;

public interface LKOfficialAccountPersonInfoContract {

    interface View extends BSBaseView {
        void getTagListSuccess(ArrayList<TagInfo> content);

        void getTagListFailed(String msg);

        /**
         * items2.get(i) holds the children of items1.get(i), and options3Items.get(i).get(j) holds
         * the children of items2.get(i).get(j).
         */
        void setLocationStrictList(List<LKOfficialAccountDistrict> items1, List<List<LKOfficialAccountDistrict>> items2, List<List<List<LKOfficialAccountDistrict>>> options3Items);

    }

    interface Presenter {
        void savePersonInfo(PersonInfo personInfo);

        void getTagList();

        void loadLocationList(AppLocationManager appLocationManager);
    }

}
