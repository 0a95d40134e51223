/*
 * Gives the editable shopping-bag fragment three tab configurations, in a fixed order, and only
 * the second one sets a sku flag.
 */
package com.daldenia.app.live.ui;

import com.daldenia.component.garnorex.api.GarnoRexApi;
import com.daldenia.component.garnorex.model.TabModel;

import java.util.ArrayList;

public class LKLive_B2b2c_shopping_bag_Manage_Fragment extends LKLiveBaseShoppingBagManageFragment {
    @Override
    public ArrayList<TabModel> getGarnoRexTab() {
        ArrayList<TabModel> list = new ArrayList<>();
        list.add(new TabModel.Builder().setTabConfig(GarnoRexApi.TabConfig.TAB_BD).build());
        // String.format with %s turns 5 into the string "5".
        list.add(new TabModel.Builder().setTabConfig(GarnoRexApi.TabConfig.TAB_b_FX)
                .setSkuFlag(String.format("%s", 5)).build());
        list.add(new TabModel.Builder().setTabConfig(GarnoRexApi.TabConfig.TAB_MKT).build());
        return list;
    }
}
