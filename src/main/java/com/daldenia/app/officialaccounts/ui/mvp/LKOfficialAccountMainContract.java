/*
 * MVP contract for choosing the current account: the view adds account-list callbacks to the base
 * view, and the presenter loads, exposes and saves accounts.
 */
package com.daldenia.app.officialaccounts.ui.mvp;

import com.quarinex.common.base.BSBaseView;
import com.daldenia.app.officialaccounts.model.PersonInfo;

import java.util.List;

import officialaccounts.publish.AccountListCallback;

public interface LKOfficialAccountMainContract {
    interface View extends BSBaseView, AccountListCallback {
    }

    interface Presenter {
        public void saveCurrentPerson(PersonInfo item);
        List<PersonInfo> getAccountList();
        void loadAccounts();
    }
}
