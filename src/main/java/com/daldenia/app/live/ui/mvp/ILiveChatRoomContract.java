package com.daldenia.app.live.ui.mvp;

import com.daldenia.app.live.ui.module.LiveRoomInfo;
import com.daldenia.app.live.ui.module.LiveRoomStatisticsInfo;

/**
 * Both sides extend the IM contract, so implementations also provide sendIMMessage and every IM
 * view callback.
 */
public interface ILiveChatRoomContract {

    /**
     * 行为接口
     */
    interface LiveChatRoomActions extends ILiveIMContract.LiveIMActions {

        /**
         * 发送聊天消息
         * @param content
         */
        void sendChatMessage(String content);

        /**
         * 发送礼物消息
         * @param giftId
         * @param price
         */
        void sendGiftMessage(String giftId, String price);

        /**
         * 发送回复消息
         * @param content
         */
        void replyMessage(String content);
    }

    /**
     * UI接口
     */
    interface View extends ILiveIMContract.View {

        /**
         * 禁言配置
         *
         * @param isBanned
         * @param content
         */
        void setChatEnabled(boolean isBanned,String content);

        /**
         * 设置直播间信息
         * @param model
         */
        void setRoomInfo(LiveRoomInfo model);

        /**
         * Statistics come through their own call, separate from setRoomInfo, and have no Javadoc
         * of their own.
         */
        void setRoomStatisticsInfo(LiveRoomStatisticsInfo info);

        /**
         * 获取离线消息
         */
        void getOfflineMessage();

        /**
         * 主播信息
         * @param role
         */
        void setRoleInfo(int role);
    }

}
