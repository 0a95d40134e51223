/*
 * Pairs a View extending BSBaseView with actions that take an Android Intent or a cancel. The View
 * exposes input completion as an RxJava Observable<Boolean>, shows and builds
 * InviteUserDetailsModel.RewardListBean values and shows dialogs.
 */
package com.daldenia.app.live.ui.mvp;

import android.content.Intent;

import com.quarinex.common.base.BSBaseView;
import com.daldenia.app.live.ui.module.InviteUserDetailsModel;

import io.reactivex.Observable;

import dialog.ActionListener;

public interface IBoostListCustomAwardContract {

    interface View extends BSBaseView {
        /**
         * An Observable may emit many values, so a subscriber can see each change of the
         * completion flag, not just one.
         */
        Observable<Boolean> inputCompleteObservable();

        void update(InviteUserDetailsModel.RewardListBean listBean);

        InviteUserDetailsModel.RewardListBean buildRequestData(InviteUserDetailsModel.RewardListBean rewardListBean);

        void showConfirmDialog( String title,  String content, ActionListener actionListener, boolean isCancelable);

        void showSimpleDialog(String content, ActionListener actionListener, boolean isCancelable);
    }

    interface BoostListCustomAwardActions {
        void setBundle(Intent intent);

        void onCancel();
    }
}
