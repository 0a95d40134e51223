/*
 * Declares the contract for a live room screen, split into LiveActions and View. Both extend their
 * ILiveIMContract counterparts, so the actions also carry sendIMMessage and the View inherits the
 * IM callbacks, every one of which has a default body and most of which do nothing. An implementer
 * therefore overrides only the ones it needs. Actions cover loading rooms and streamers by code,
 * goods by id lists, comments, statistics, CMS config and covers. The View takes room, statistics,
 * goods, streaming and CMS config results, player visibility, permission checks and errors.
 */
package com.daldenia.app.live.ui.mvp;

import com.daldenia.app.live.ui.module.LiveCmsConfig;
import com.daldenia.app.live.ui.module.LiveRoomGoods;
import com.daldenia.app.live.ui.module.LiveRoomGoodsNew;
import com.daldenia.app.live.ui.module.LiveRoomInfo;
import com.daldenia.app.live.ui.module.LiveRoomStatisticsInfo;
import com.daldenia.app.live.ui.module.LiveStreamingCmsConfig;

import java.util.List;

import app.rtc.MessageBody;

public interface ILiveContract {
    /**
     * 行为接口
     */
    interface LiveActions extends ILiveIMContract.LiveIMActions {

        void reportComment(String content);

        void startLiveStream();

        void loadRoomByCode(String code);

        void loadStreamer(String code);

        void loadGoodsByIds(List<Integer> ids);

        void setStreamer(boolean isStreamer);

        void stopLive();

        void refreshStatistics();

        void postComment(String content);

        /**
         * 加载直播cms 配置
         *
         * @param configKey
         */
        void requestCmsConfig(String configKey);

        /**
         * 加载封面
         *
         * @param url
         */
        void loadCoverImage(String url);

        void updateRoomInfo(String title, String coverUrl);

        void showGoodsActive(List<Integer> ids);

        /**
         * Unlike the load methods, this method and the next return directly, so callers get
         * whatever the actions side holds at call time.
         */
        List<LiveRoomGoods> getCacheGoods();

        LiveRoomGoodsNew getLiveRoomGoodsNew();

    }

    /**
     * UI接口
     */
    interface View extends ILiveIMContract.View {

        void setRoomInfo(LiveRoomInfo roomInfo);

        void setRoomStatisticsInfo(LiveRoomStatisticsInfo roomStatisticsInfo);

        void setGoodsList(LiveRoomGoodsNew goodsNew, List<LiveRoomGoods> newModels, List<Integer> roomIds);

        /**
         * 设置播放器可见性
         *
         * @param isVisible
         */
        void setPlayerVisible(boolean isVisible);

        /**
         * 检查当前权限
         *
         * @param isStreamer
         */
        void checkPermission(boolean isStreamer, MessageBody messageBody);

        void setStreamingInfo(LiveStreamingCmsConfig config);

        void onRoomStatusChanged();

        void setCmsConfigInfo(LiveCmsConfig config);

        void setRoleInfo(int role);

        /**
         * 展示直播错误信息
         *
         * @param msg
         */
        void showLiveError(String msg);
    }

}
