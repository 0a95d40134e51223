/*
 * Declares the user profile screen contract. The presenter loads the profile, opens field editors
 * by router name and uploads a head picture; the view shows the model, navigates and receives the
 * new picture URL.
 */
package com.quarinex.mine.presenter;

import android.os.Bundle;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.mine.model.LSUserInfoModel;

import java.io.File;

public interface LSUserInfoContract {
    interface Presenter {
        void openEditPage(String upKey, String upValue, String router);
        void loadUserInfo();
        void uploadHeadPic(File file);
    }


    interface View extends BSBaseView {
        void setUserInfo(LSUserInfoModel infoModel);
        void navigateTo(Bundle bundle, String router);
        void addUpdateUserImg(String url);
    }
}
