/*
 * Pairs a View extending BSBaseView with a single action that loads by a code string; the View
 * receives a BoostListConfigModel or a failure message, a LiveRoomInfo and dialog requests.
 */
package com.daldenia.app.live.ui.mvp;

import com.quarinex.common.base.BSBaseView;
import com.daldenia.app.live.ui.module.BoostListConfigModel;
import com.daldenia.app.live.ui.module.LiveRoomInfo;

import dialog.ActionListener;

public interface IBoostListRedPacketContract {
    interface View extends BSBaseView {
        void getConfigInfoSuccess(BoostListConfigModel boostListConfigModel);

        void getConfigInfoFailed(String msg);

        /**
         * Takes LiveRoomInfo, not the InviteUserDetailsModel used by the other boost-list views.
         */
        void setRoomInfo(LiveRoomInfo model);

        void showConfirmDialog(String title, String content, ActionListener actionListener,boolean isCancelable);

        void showSimpleDialog(String content, ActionListener actionListener,boolean isCancelable);
    }

    interface BoostListRedPacketActions {
        void loadRedPacket(String code);
    }
}
