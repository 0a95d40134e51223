/*
 * Uses a Presenter extending BSBasePresenter<View>. It loads a notice list for a pre flag, a room
 * id and a title, and sends a notice by action and code. The View receives the list with a success
 * flag, and a message after a send succeeds.
 */
package com.daldenia.app.live.ui.mvp;

import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;
import com.daldenia.app.live.ui.module.LiveNotice;

import java.util.List;

public interface ILiveWorkbenchNoticeContract {

    interface View extends BSBaseView {

        /**
         * 设置公告列表
         */
        void setNoticeList(List<LiveNotice> noticeList, boolean isSuccess);

        /**
         * 公告发送成功
         */
        void setSendNoticeContentSuccess(String msg);

    }

    /**
     * 订阅行为
     */
    interface Presenter extends BSBasePresenter<View> {

        /**
         * 加载公告列表
         * @param isPre
         * @param roomId
         * @param title
         */
        void loadNoticeList(boolean isPre,int roomId, String title);

        /**
         * 发送公告
         * @param action
         * @param noticeCode
         */
        void sendNotice(String action, String noticeCode);
    }
}
