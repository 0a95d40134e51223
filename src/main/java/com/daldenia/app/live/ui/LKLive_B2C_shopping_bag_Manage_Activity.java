/*
 * Goods list manager for the B2C assistant at route "live_b2c_b_bag".
 */
package com.daldenia.app.live.ui;

import androidx.fragment.app.Fragment;

import com.daldenia.app.live.ui.module.LiveRoomGoodsNew;

import router.Route;

/**
 * B2C商品列表管理（b端小助手）
 */
@Route(path = "live_b2c_b_bag")
public class LKLive_B2C_shopping_bag_Manage_Activity extends LKLiveBaseShoppingBagManageActivity {

    @Override
    public Fragment createFragment(LiveRoomGoodsNew goods, int subType) {
        // Each goods and subType pair gets a fragment from the shared factory, built with the
        // base's token and activityId and typed as the B2C fragment class.
        return LKLiveBaseShoppingBagManageFragment.createInstance(goods, subType, token, activityId, LKLive_B2C_shopping_bag_Manage_Fragment.class);
    }
}
