/*
 * Makes the shopping-bag fragment read-only: it has no tabs, editing is off, and its goods come
 * from the parent list of the loaded data.
 */
package com.daldenia.app.live.ui;

import com.daldenia.app.live.ui.module.LiveRoomGoodsNew;
import com.daldenia.component.garnorex.model.TabModel;

import java.util.ArrayList;
import java.util.List;

public class LKLive_B2b2c_shopping_bag_only_read_Manage_Fragment extends LKLiveBaseShoppingBagManageFragment {
    @Override
    public ArrayList<TabModel> getGarnoRexTab() {
        return new ArrayList<>();
    }

    @Override
    public boolean isEditEnable() {
        return false;
    }

    @Override
    public List extractGoodsList(LiveRoomGoodsNew goodsNew) {
        // A null goods object or a null parent list gives a new empty list instead of null.
        if (goodsNew != null && goodsNew.getParent_list() != null) {
            return goodsNew.getParent_list();
        } else {
            return new ArrayList();
        }
    }
}
