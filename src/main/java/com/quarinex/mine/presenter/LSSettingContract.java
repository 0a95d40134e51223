/*
 * Declares the settings screen contract: the presenter handles logout and a push switch, and the
 * view reacts with exit-login and switch-state updates.
 */
package com.quarinex.mine.presenter;

import com.quarinex.common.base.BSBaseView;

public interface LSSettingContract {

    interface Presenter {
        void logout();
        void getSwitchState();
        void setSwitchState(int type);
    }

    interface View extends BSBaseView {
        void exitLoginAction();
        void changeSwtichState(int type);
    }
}
