/*
 * Extends the IM contract on both sides. The actions load room data by chat id and save the bag
 * with a token. The View holds the selected goods, reports whether the bag is empty, builds an
 * ArrayList of LiveRoomGoods and clears or submits the bag.
 */
package com.daldenia.app.live.ui.mvp;

import com.daldenia.app.live.ui.module.LiveRoomGoods;
import com.daldenia.app.live.ui.module.LiveRoomGoodsNew;
import com.daldenia.app.live.ui.module.LiveRoomInfo;

import java.util.ArrayList;

public interface ILiveShoppingBagManageContract {

    /**
     * 行为接口
     */
    interface LiveShoppingBagManageActions extends ILiveIMContract.LiveIMActions {
        void loadRoomData(String chatId);

        void saveShoppingBag(String token);
    }

    /**
     * UI接口
     */
    interface View extends ILiveIMContract.View {
        void setRoomInfo(LiveRoomInfo model);

        void setLiveRoomGoodsList(LiveRoomGoodsNew goodsNew);

        String getActivityId();

        ArrayList<LiveRoomGoods> buildRequestData();

        boolean isBagEmpty();

        void setSelectedGoods(ArrayList<LiveRoomGoods> selectedGoods);

        void clearShoppingBag();

        void submitShoppingBag();
    }

}
