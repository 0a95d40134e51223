/*
 * Declares the change-password contract; goLogin lets the view send the user back to login.
 */
package com.quarinex.mine.presenter;

import com.quarinex.common.base.BSBaseView;

public interface LSUpdatePassWordContract {
    interface Presenter {
        void updatePassword(String oldPwd, String newPwd, String confirmPwd);
    }

    interface View extends BSBaseView {
        void goLogin();
    }
}
