/*
 * Pairs an actions interface, fed a token string or an Android Bundle, with a View extending
 * BSBaseView that receives invite-user entries, a request-finished signal, invite open and close
 * callbacks and dialog requests.
 */
package com.daldenia.app.live.ui.mvp;

import android.os.Bundle;

import com.quarinex.common.base.BSBaseView;
import com.daldenia.app.live.ui.module.InviteUserDetailsModel;

import java.util.List;

import dialog.ActionListener;

/**
 * 助力列表入口
 */
public interface IBoostLisEntryContract {

    /**
     * 行为接口
     */
    interface BoostLisEntryActions {
        void loadEntryToken(String token);

        void handleArguments(Bundle bundle);
    }

    interface View extends BSBaseView {
        /**
         * Receives a whole list of entries, unlike the single-model setRoomInfo in
         * IBoostListContract.
         */
        void setRoomInfo(List<InviteUserDetailsModel> roomInfoList);

        void requestFinished();

        void onOpenInviteUser();

        void onCloseInviteUser();

        void showConfirmDialog( String title, String content, ActionListener actionListener, boolean isCancelable);

        void showSimpleDialog(String content, ActionListener actionListener, boolean isCancelable);
    }
}
