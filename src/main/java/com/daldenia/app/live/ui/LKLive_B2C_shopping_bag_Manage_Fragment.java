/*
 * Goods manager fragment for the B2C assistant. It supplies three tabs in a fixed order and allows
 * promotion descriptions to be added.
 */
package com.daldenia.app.live.ui;

import com.daldenia.component.garnorex.api.GarnoRexApi;
import com.daldenia.component.garnorex.model.TabModel;

import java.util.ArrayList;

/**
 * B2C商品列表管理（b端小助手）
 */
public class LKLive_B2C_shopping_bag_Manage_Fragment extends LKLiveBaseShoppingBagManageFragment {

    @Override
    public ArrayList<TabModel> getGarnoRexTab() {
        // Tabs come in this order: TAB_BD, TAB_b_FX, TAB_MKT.
        ArrayList<TabModel> tabs = new ArrayList<>();
        tabs.add(new TabModel.Builder()
                .setTabConfig(GarnoRexApi.TabConfig.TAB_BD)
                .build());
        // Only the second tab carries a sku flag. String.format("%s", Integer.valueOf(5)) yields
        // the string "5".
        tabs.add(new TabModel.Builder()
                .setTabConfig(GarnoRexApi.TabConfig.TAB_b_FX)
                .setSkuFlag(String.format("%s", Integer.valueOf(5)))
                .build());
        tabs.add(new TabModel.Builder()
                .setTabConfig(GarnoRexApi.TabConfig.TAB_MKT)
                .build());
        return tabs;
    }


    @Override
    public boolean isAddPromotionDesAble() {
        // Returning true turns on adding promotion descriptions in the base fragment.
        return true;
    }

}
