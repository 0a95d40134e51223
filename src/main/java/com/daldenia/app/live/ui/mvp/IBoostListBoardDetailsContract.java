/*
 * Pairs a View extending BSBaseView with BoostListBoardDetailsActions. The View gets a list of
 * InviteUserDetailsModel.ViewTypeProvider items or a failure message, a title, an empty-state text
 * and dialog requests. The actions take a Bundle, trigger loads and return a deadline tip string.
 */
package com.daldenia.app.live.ui.mvp;

import android.os.Bundle;

import com.quarinex.common.base.BSBaseView;
import com.daldenia.app.live.ui.module.InviteUserDetailsModel;

import java.util.List;

import dialog.ActionListener;

public interface IBoostListBoardDetailsContract {
    interface View extends BSBaseView {

        void getMyListFailed(String msg);

        void getMyListSuccess(List<InviteUserDetailsModel.ViewTypeProvider> viewTypeProviderList);

        void setTitle(String boardTitle);

        void setNoDataContent(String noDataContent);

        void showConfirmDialog(String title, String content, ActionListener actionListener,boolean isCancelable);

        void showSimpleDialog(String content, ActionListener actionListener,boolean isCancelable);
    }

    interface BoostListBoardDetailsActions {
        void loadBoardDetails();

        String getDeadLineTips();

        void getInviteUserDetails();

        void handleArguments(Bundle bundle);
    }
}
