/*
 * Receives account lookup results: a list of accounts to choose from, a failure message, or one
 * account's info.
 */
package officialaccounts.publish;

import com.daldenia.app.officialaccounts.model.PersonInfo;

import java.util.List;

/**
 * 账号列表回调
 */
public interface AccountListCallback {
    //多个账号
    void showAccountListDialog(List<PersonInfo> forbiddenHomeList);

    void getAccountListFailed(String errorMsg);

    void getPersonInfoSuccess(PersonInfo personInfo);

}
