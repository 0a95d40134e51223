/*
 * Declares the contract for a pre-heat flow keyed by a code string. The actions load, send, post,
 * check, update and delete it, bind goods ids to it and load its streamer, room and cover. The
 * View receives room, statistics and goods results, a start signal and dialog or tip prompts.
 */
package com.daldenia.app.live.ui.mvp;

import com.quarinex.common.base.BSBaseView;
import com.daldenia.app.live.ui.module.LiveRoomGoods;
import com.daldenia.app.live.ui.module.LiveRoomInfo;
import com.daldenia.app.live.ui.module.LiveRoomStatisticsInfo;

import java.util.List;

public interface ILivePreHeatContract {

    //行为接口部分
    interface LivePreHeatActions {

        //加载预热信息
        void loadPreHeatInfo(String code);

        void sendPreHeat(String code);

        void checkPreHeatStatus(String code);

        void postPreHeat(String code);

        //绑定商品到预热信息中去
        void bindGoodsToPreHeat(List<Integer> list,String code);

        //获取邀约主播信息
        void loadPreHeatStreamer(String code);

        List<LiveRoomGoods> getCacheGoods();

        void loadPreHeatRoom(String code);

        void loadPreHeatCover(String code);

        //更新当前预热状态
        void updatePreHeatStatus(String code);

        //删除预热信息
        void deletePreHeat(String code);

    }

    interface View extends BSBaseView {
        //设置直播间信息
        void setRoomInfo(LiveRoomInfo model);

        //设置直播间统计
        void setRoomFinishInfo(LiveRoomStatisticsInfo roomStatisticsInfo);

        //开始预热
        void onPreHeatStart();

        //更新商品列表
        void setRoomGoods(List<LiveRoomGoods> models);

        /**
         * Ties the View to the nested RoomInfoCallback type of LivePreHeatPresenter, so changing
         * that class changes this contract too.
         */
        void showPreHeatDialog(String msg,String boostId, LivePreHeatPresenter.RoomInfoCallback roomInfoCallback);

        void showPreHeatTip(String msg,LivePreHeatPresenter.RoomInfoCallback roomInfoCallback);
    }
}
