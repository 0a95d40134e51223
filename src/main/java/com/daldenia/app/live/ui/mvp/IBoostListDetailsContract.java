/*
 * Pairs a View extending BSBaseView with BoostListDetailsActions. The actions read a Bundle, load
 * settings and fetch invite-user details. The View receives a BoostListConfigModel or an error, a
 * list of ViewTypeProvider items or an error, room details, a title and dialog requests.
 */
package com.daldenia.app.live.ui.mvp;

import android.os.Bundle;

import com.quarinex.common.base.BSBaseView;
import com.daldenia.app.live.ui.module.BoostListConfigModel;
import com.daldenia.app.live.ui.module.InviteUserDetailsModel;

import java.util.List;

import dialog.ActionListener;

public interface IBoostListDetailsContract {
    interface View extends BSBaseView {
        void getConfigInfoSuccess(BoostListConfigModel boostListConfigModel);

        void getConfigInfoFailed(String msg);

        void getMyListSuccess(List<InviteUserDetailsModel.ViewTypeProvider> viewTypeProviderList);

        void getMyListFailed(String msg);

        void setRoomInfo(InviteUserDetailsModel model);

        void setTitle(String title);

        /**
         * Returns a String from the View, so the actions side can read a command value the View
         * holds.
         */
        String getSettingCmd();

        void showConfirmDialog(String title, String msg, ActionListener actionListener,boolean isCancelable);

        void showSimpleDialog(String msg, ActionListener actionListener,boolean isCancelable);
    }

    interface BoostListDetailsActions {
        void loadSettings();

        void handleArguments(Bundle bundle);

        void getInviteUserDetails();
    }
}
