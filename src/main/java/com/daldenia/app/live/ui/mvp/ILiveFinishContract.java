/*
 * Pairs actions that load end-of-live statistics and a boost award result by room code with a View
 * extending BSBaseView. The View takes each result through its own setter, so the two loads can
 * finish independently.
 */
package com.daldenia.app.live.ui.mvp;

import com.quarinex.common.base.BSBaseView;
import com.daldenia.app.live.ui.module.LiveBoostAwardResult;
import com.daldenia.app.live.ui.module.LiveRoomStatisticsInfo;

public interface ILiveFinishContract {
    /**
     * 行为接口
     */
    interface LiveFinishActions {

        /**
         * 加载直播结束后的信息
         */
        void loadFinishInfo(String roomCode);

        /**
         * 加载助力抽选结果
         */
        void loadAwardResult(String roomCode);
    }

    /**
     * UI接口
     */
    interface View extends BSBaseView {
        void setRoomFinishInfo(LiveRoomStatisticsInfo model);

        void setBoostAwardResult(LiveBoostAwardResult model);
    }
}
