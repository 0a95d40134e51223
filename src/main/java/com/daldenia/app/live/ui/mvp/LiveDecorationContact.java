/*
 * Contract between the decoration screen and its presenter. The presenter loads room goods and CMS
 * config by token and saves goods. The view builds the goods lists sent to the server, shows the
 * loaded room and reports save success or load failure.
 */
package com.daldenia.app.live.ui.mvp;

import com.quarinex.common.base.BSBaseView;
import com.daldenia.app.live.ui.module.LiveDecorationCmsConfig;
import com.daldenia.app.live.ui.module.LiveRoomGoods;
import com.daldenia.app.live.ui.module.LiveRoomGoodsNew;

import java.util.List;

public interface LiveDecorationContact {

    interface DecorationPresenter {

        void loadDecorationData(String token);

        LiveDecorationCmsConfig getZhiBoPeiZhiModel();

        View getView();

        void saveGoods();

    }

    interface View extends BSBaseView {

        void onSaveSuccess();

        void showRoomDetail(LiveRoomGoodsNew roomGoods);

        List<LiveRoomGoods> buildRequestData();

        List<LiveRoomGoods> buildEditRequestGoodsData();

        void addGoodsViewList(List<LiveRoomGoods> goodsNewList);

        void onRoomGoodsFail();

        String getShoppingBagCMD();

    }
}
