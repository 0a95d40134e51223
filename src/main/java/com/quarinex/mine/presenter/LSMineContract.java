/*
 * Declares a scroll-refresh mine view that shows user info and navigates with a bundle, and a
 * presenter that selects tabs, reloads, calls getMineCatch and requests user info.
 */
package com.quarinex.mine.presenter;

import android.os.Bundle;

import com.quarinex.common.base.refresh.BaseScrollerRefreshContact;
import com.quarinex.mine.model.LSUserInfoModel;

import app.callback2.ResultCallback;

public interface LSMineContract {
    interface View extends BaseScrollerRefreshContact.View {
        void showUserInfo(LSUserInfoModel model);

        void navigateTo(Bundle bundle, String to);
    }

    interface Presenter {
        void selectTab(String type);

        void reloadMine();

        void getMineCatch();

        void requestUserInfo(ResultCallback<LSUserInfoModel> callback);
    }
}
