/*
 * Loads the user's account list, caches it and picks which account becomes current. loadAccounts
 * turns an unsuccessful response into a KResultException and saves the list to ModelCache as a
 * PersonListInfo. It then branches on the count: none opens the create page, one is saved as
 * current at once, and several go to handleAccountList. That method matches the cached current
 * person by id or asks the view to show a picker. accountList keeps the last loaded list for
 * getAccountList.
 */
package com.daldenia.app.officialaccounts.ui.mvp;

import android.text.TextUtils;

import app.event.EventBusHelper;
import app.service.ServiceLocator;
import cache.ModelCache;
import util.CollectionUtils;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.router.Router;
import com.daldenia.app.officialaccounts.model.PersonInfo;
import com.daldenia.app.officialaccounts.model.PersonListInfo;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import officialaccount.CreateEvent;
import officialaccount.network.OfficialAccountUrls;
import officialaccount.network.OfficialAccountApi;

public class LKOfficialAccountMainPresenter extends BSBasePresenterImpl<LKOfficialAccountMainContract.View> implements LKOfficialAccountMainContract.Presenter {
    public List<PersonInfo> accountList;

    public OfficialAccountApi api;

    public LKOfficialAccountMainPresenter() {
        api = ServiceLocator.getService(OfficialAccountApi.class);
    }


    /**
     * If a current person is cached and its id is in the list, that list entry goes to
     * getPersonInfoSuccess; otherwise the view shows the picker. Cached id 7 with list ids 3 and 7
     * picks the id-7 entry, while cached id 9 shows the dialog.
     */
    public final void handleAccountList(List<PersonInfo> accountList) {
        PersonInfo item = ModelCache.getModel(PersonInfo.class);
        if (item == null) {

            getView().showAccountListDialog(accountList);
            return;
        }
        PersonInfo personInfo = null;
        for (PersonInfo info : accountList) {
            if (info.getId() == item.getId()) {
                personInfo = info;
                break;
            }
        }
        if (personInfo != null) {
            getView().getPersonInfoSuccess(personInfo);
        } else {
            getView().showAccountListDialog(accountList);
        }
    }

    /**
     * Stores the person in ModelCache as the current one, where handleAccountList looks for it
     * later. It then posts a CreateEvent with creat set to false.
     */
    @Override
    public void saveCurrentPerson(PersonInfo item) {
        ModelCache.saveModel(item);
        CreateEvent createEvent = new CreateEvent();
        createEvent.setCreat(false);
        EventBusHelper.post(createEvent);
    }

    @Override
    public void loadAccounts() {
        api.getPersonInfoList(OfficialAccountUrls.mpAccountListUrl)
                .compose(this.handleEverythingResult(true))
                .map(new Function<BaseDataEntity3<List<PersonInfo>>, List<PersonInfo>>() {
                    @Override
                    public List<PersonInfo> apply(BaseDataEntity3<List<PersonInfo>> listBaseDataEntity3) throws Exception {
                        // Throwing here sends unsuccessful responses to the error consumer below
                        // with their code and message.
                        if (listBaseDataEntity3 == null || !listBaseDataEntity3.isSuccessful()) {
                            throw new KResultException(listBaseDataEntity3.getCode(), listBaseDataEntity3.getMessage());
                        }
                        if (!listBaseDataEntity3.isSuccessful()) {
                            throw new KResultException(listBaseDataEntity3.getCode(), listBaseDataEntity3.getMessage());
                        }
                        PersonListInfo item = new PersonListInfo();
                        item.setList(listBaseDataEntity3.getData());
                        // The whole list is cached before the branching below, whichever way it
                        // goes.
                        ModelCache.saveModel(item);
                        return listBaseDataEntity3.getData();
                    }
                })
                .subscribe(new Consumer<List<PersonInfo>>() {
                               @Override
                               public void accept(List<PersonInfo> listBaseDataEntity3) throws Exception {
                                   accountList = listBaseDataEntity3;
                                   if (CollectionUtils.isEmpty(listBaseDataEntity3)) {
                                       promptCreateAccount();
                                   } else if (listBaseDataEntity3.size() == 1) {
                                       selectAccount(listBaseDataEntity3.get(0));
                                   } else if (listBaseDataEntity3.size() > 1) {
                                        handleAccountList(listBaseDataEntity3);
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Code "6100003" also opens the create page. Every error, that one
                                // included, is then reported through getAccountListFailed.
                                if (throwable instanceof KResultException) {
                                    if (TextUtils.equals(((KResultException) throwable).getCode(), "6100003")) {
                                        openCreatePage();
                                    }
                                }
                                getView().getAccountListFailed(throwable.getMessage());
                            }
                        });
    }

    public final void promptCreateAccount() {
        openCreatePage();
    }

    public final void selectAccount(PersonInfo item) {
        saveCurrentPerson(item);
    }

    /**
     * Routes to "officialaccountperon" with creat set to true, using the view's context, so a view
     * must be attached.
     */
    public final void openCreatePage() {
        Router.getInstance().build("officialaccountperon").withBoolean("creat", true).navigation(getView().provideContext());
    }

    @Override
    public List<PersonInfo> getAccountList() {
        return accountList;
    }

    /**
     * Replaces the list that getAccountList returns, without calling loadAccounts.
     */
    public void setAccountList(List<PersonInfo> accountList) {
        this.accountList = accountList;
    }
}
