/*
 * MVP contract for a screen showing the current person's account. The view receives person info,
 * loading and message states, a refresh flag and an account picker, and the presenter offers three
 * ways to fetch or refresh that info.
 */
package com.daldenia.app.officialaccounts.ui.mvp;

import com.quarinex.common.base.BSBaseView;
import com.daldenia.app.officialaccounts.model.PersonInfo;

import java.util.List;

public interface LKOfficialAccountMyContract {
    interface View extends BSBaseView {

        void getPersonInfoSuccess(PersonInfo s);

        void setLoadingVisible(boolean show);

        void showSuccessMessage(String message);

        void showErrorMessage(String message);

        void setNeedRefresh(boolean needRefresh);

        void showInfoMessage(String message);

        /**
         * Called with the full account list when the user has to choose which account to use.
         */
        void showAccountListDialog(List<PersonInfo> personInfoList);

    }

    interface Presenter {
        public void refreshInfo();

        public void getInfo();

        public void getPersonInfo();

    }
}
