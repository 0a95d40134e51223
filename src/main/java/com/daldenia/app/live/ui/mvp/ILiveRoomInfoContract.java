/*
 * Pairs one action that loads room info by room code with a View extending BSBaseView that
 * receives the LiveRoomInfo result.
 */
package com.daldenia.app.live.ui.mvp;

import com.quarinex.common.base.BSBaseView;
import com.daldenia.app.live.ui.module.LiveRoomInfo;

public interface ILiveRoomInfoContract {
    /**
     * 行为接口
     */
    interface LiveRoomInfoActions {

        /**
         * 加载直播间信息
         */
        void loadRoomInfo(String roomCode);
    }

    /**
     * UI接口
     */
    interface View extends BSBaseView {
        void setRoomInfo(LiveRoomInfo model);
    }

}
