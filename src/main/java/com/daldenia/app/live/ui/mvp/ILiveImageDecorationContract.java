/*
 * Pairs one action that loads a decoration theme by code with a View extending BSBaseView. The
 * View receives the theme config and goods, builds a LiveRoomGoods list for requests and reports
 * through isDecorationValid whether its input passes.
 */
package com.daldenia.app.live.ui.mvp;

import com.quarinex.common.base.BSBaseView;
import com.daldenia.app.live.ui.module.LiveImageDecorationThemeCmsConfig;
import com.daldenia.app.live.ui.module.LiveRoomGoods;
import com.daldenia.app.live.ui.module.LiveRoomGoodsNew;

import java.util.List;

public interface ILiveImageDecorationContract {

    /**
     * 行为接口
     */
    interface LiveImageDecorationActions {

        void loadDecorationTheme(String code);

    }
    interface View extends BSBaseView {

        void setThemeConfig(LiveImageDecorationThemeCmsConfig info);

        List<LiveRoomGoods> buildRequestData();

        boolean isDecorationValid();

        void setLiveRoomGoodsNew(LiveRoomGoodsNew goodsNew);
    }
}
