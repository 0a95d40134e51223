/*
 * Declares the contract for the profile introduction editor; the view is told through
 * updateUserInfo when saving succeeds.
 */
package com.quarinex.mine.presenter;

import com.quarinex.common.base.BSBaseView;

public interface LSUpdateMyIntroductionContract {
    interface Presenter {
        void updateIntroduction(String introduction);
    }

    interface View extends BSBaseView {
        void updateUserInfo();
    }
}
