/*
 * Pairs a View extending BSBaseView with BoostListActions. The actions load a config by key,
 * submit a String-to-Object map, close and read a Bundle. The View receives a BoostListConfigModel
 * or a failure message, room details, reward tips, a title and dialog requests.
 */
package com.daldenia.app.live.ui.mvp;

import android.os.Bundle;

import com.quarinex.common.base.BSBaseView;
import com.daldenia.app.live.ui.module.BoostListConfigModel;
import com.daldenia.app.live.ui.module.InviteUserDetailsModel;
import com.daldenia.app.live.ui.module.InviteUserDetailsRequestModel;

import java.util.Map;

import dialog.ActionListener;

public interface IBoostListContract {
    interface View extends BSBaseView {
        void getConfigInfoSuccess(BoostListConfigModel boostListConfigModel);

        void getConfigInfoFailed(String msg);

        void setRoomInfo(InviteUserDetailsModel model);

        void onOpenInviteUser();

        void onCloseInviteUser();

        void showConfirmDialog( String title,  String content, ActionListener actionListener, boolean isCancelable);

        void showSimpleDialog(String content, ActionListener actionListener, boolean isCancelable);

        /**
         * Unlike the other View members this one returns a value, so the request model is
         * assembled on the View side and handed back to whoever calls it.
         */
        InviteUserDetailsRequestModel buildRequestData();

        void getRewardSettingTipsSuccess(BoostListConfigModel boostListConfigModel);

        void setTitle(String title);
    }

    interface BoostListActions {
        void loadConfigByKey(String configKey);

        void close();

        void handleArguments(Bundle bundle);

        void submitConfig(Map<String, Object> map);
    }
}
