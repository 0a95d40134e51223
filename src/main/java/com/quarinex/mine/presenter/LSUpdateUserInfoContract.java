/*
 * Declares the contract for editing a single profile field; updateInfo tells the view that a
 * change was saved.
 */
package com.quarinex.mine.presenter;

import com.quarinex.common.base.BSBaseView;

public interface LSUpdateUserInfoContract {

    interface Presenter {
        void updateUserInfoField(String value, String key);
    }

    interface View extends BSBaseView {
        void updateInfo();
    }
}
