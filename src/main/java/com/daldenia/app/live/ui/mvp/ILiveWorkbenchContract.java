/*
 * Extends the IM contract on both sides. The actions load workbench info by room code and start
 * the workbench. The View receives room, statistics and goods results with a success flag, a
 * finish signal, ticket status and a boosting flag.
 */
package com.daldenia.app.live.ui.mvp;

import com.daldenia.app.live.ui.module.LiveRoomGoods;
import com.daldenia.app.live.ui.module.LiveRoomInfo;
import com.daldenia.app.live.ui.module.LiveRoomStatisticsInfo;

import java.util.List;

public interface ILiveWorkbenchContract {
    /**
     * 行为接口
     */
    interface LiveWorkbenchActions extends ILiveIMContract.LiveIMActions {

        /**
         * 加载直播间信息
         */
        void loadWorkbenchInfo(String roomCode);

        void startWorkbench();
    }

    /**
     * UI接口
     */
    interface View extends ILiveIMContract.View {
        void setRoomInfo(LiveRoomInfo model);

        void setRoomStatisticsInfo(LiveRoomStatisticsInfo model);

        void setRoomGoods(List<LiveRoomGoods> newModels, boolean isSuccess);

        void requestFinished();

        void setTicketStatus(boolean status);

        void gotoBoost(boolean isBoosting);
    }

}
