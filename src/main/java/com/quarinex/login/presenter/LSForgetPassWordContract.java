/*
 * Pairs the view callbacks and presenter actions for password reset: send a verification code to a
 * mobile number, then reset the password.
 */
package com.quarinex.login.presenter;

import com.quarinex.common.base.BSBaseView;

public interface LSForgetPassWordContract {
    interface View extends BSBaseView {
        void startCountDown();

        void finishThis();
    }

    interface Presenter {
        void sendVerifyCode(String mobile);

        void resetPassword(String mobile, String verifCode, String pwd, String confirmPwd);
    }
}
