package com.daldenia.app.live.ui.mvp;

import com.quarinex.common.base.BSBaseView;
import com.daldenia.app.live.im.message.ILiveMessage;
import com.daldenia.app.live.ui.module.LiveRoomInfo;

import java.util.List;

import dialog.ActionListener;

/**
 * Base IM contract. The chat room, live, shopping-bag and workbench contracts extend both of its
 * interfaces.
 */
public interface ILiveIMContract {
    /**
     * 行为接口
     */
    interface LiveIMActions {

        /**
         * im发送消息
         * @param content
         */
        void sendIMMessage(String content, int msgType);
    }

    /**
     * UI接口. The callbacks a screen does not take do what LiveIMViewHelper does for them (most
     * nothing; the dialogs are shown, a connection re-checks the login).
     */
    interface View extends BSBaseView {
        /**
         * im 接收消息
         *
         * @param message
         */
        default void receiveMessage(ILiveMessage message) {
        }

        /**
         * 通知更新商品
         */
        default void notifyGoodsActive(List<Integer> ids) {
        }

        /**
         * 连接成功
         */
        default void onConnectSuccess() {
            LiveIMViewHelper.forceReLogin(this);
        }

        /**
         * Online user ids are Integers, like the goods ids in notifyGoodsActive.
         */
        default void setOnlineUserIds(List<Integer> ints) {
        }

        /**
         * 设置点赞数量
         *
         * @param total
         */
        default void setZanNum(String total) {
        }

        /**
         * 设置关注人数
         *
         * @param follows
         */
        default void setFollowNum(String follows) {
        }

        /**
         * 展示im报错信息
         * @param msg
         */
        default void showIMError(String msg) {
            LiveIMViewHelper.onUserBanned(this, msg);
        }

        /**
         * 直播结束
         */
        default void liveFinish(long liveId, String roomCode, LiveRoomInfo model) {
        }

        /**
         * 设置在线人数
         * @param onlineNum
         */
        default void setOnlineNum(String onlineNum) {
        }

        /**
         * 更新观看人数
         */
        default void setWatchNum(String watchNum) {
        }

        /**
         * Separate from setWatchNum. All counts in this view are passed as Strings, not numbers.
         */
        default void setWatchUserNum(String watchUserNum) {
            LiveIMViewHelper.onTipShown(this, watchUserNum);
        }

        /**
         * The dialog helpers sit on the base view, so every screen built on the IM contract can
         * show them.
         */
        default void showSimpleDialog(String msg, ActionListener actionListener,boolean isCancelable) {
            LiveIMViewHelper.showRetryDialog(this, msg, actionListener, isCancelable);
        }

        default void showConfirmDialog( String title,  String content, ActionListener actionListener,boolean isCancelable) {
            LiveIMViewHelper.showErrorDialog(this, title, content, actionListener, isCancelable);
        }
    }

}
