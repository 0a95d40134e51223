/*
 * Defines the login screen contract. The view fills in credentials, toggles the register entry,
 * navigates to register, password change or the main screen, and receives a user id and a platform
 * list. The presenter handles the launching intent, login, auto-login and button clicks.
 */
package com.quarinex.login.presenter;

import android.content.Intent;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.common.function.model.LSLoginInfoModel;

import java.util.ArrayList;

public interface LSLoginContract {
    interface View extends BSBaseView {

        void visibleRegister(int visibleR);

        void setUserNameText(String userName);

        void setPasswordText(String password);

        void clearPassword();

        void toAutoRegister();

        void toRegister();

        void toChangePwd();

        void goMain(boolean fromMain);

        void setUserInfo(String userId);

        void selectedPlatform(ArrayList<LSLoginInfoModel.Platform> platform);
    }

    interface Presenter {

        void handleIntent(Intent intent);

        void login(String code, String state);

        void onLoginSuccess(LSLoginInfoModel loginInfoModel);

        void requestUserInfo(String info);

        void onAutoLogin();

        void onRegisterClick();

        void onForgetPasswordClick();
    }
}
