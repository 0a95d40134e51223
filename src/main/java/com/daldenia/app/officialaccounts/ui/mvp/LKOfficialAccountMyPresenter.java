/*
 * Loads the user's official-account profiles and decides what the screen shows next.
 * requestPersonInfoList fetches the account list, caches it as a PersonListInfo and sets the
 * view's loading flag. refreshInfo and getPersonInfo subscribe to it and branch on the count: none
 * opens the create-account route, one is cached and reported through handlePersonInfo, and several
 * either open a picker dialog or, in getPersonInfo, go through selectAccount to reuse the
 * previously cached PersonInfo. getInfo separately fetches the publish-tab config from one of two
 * URLs. The single PersonInfo kept in ModelCache is the shared state linking these calls.
 */
package com.daldenia.app.officialaccounts.ui.mvp;

import android.text.TextUtils;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.router.Router;
import com.daldenia.app.officialaccounts.model.PersonInfo;
import com.daldenia.app.officialaccounts.model.PersonListInfo;
import com.daldenia.app.officialaccounts.model.PublishTabResponse;

import app.config4.AppConfig;
import app.service.ServiceLocator;
import cache.ModelCache;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import util.CollectionUtils;

import officialaccount.network.OfficialAccountUrls;
import officialaccount.network.OfficialAccountApi;

public class LKOfficialAccountMyPresenter extends BSBasePresenterImpl<LKOfficialAccountMyContract.View> implements LKOfficialAccountMyContract.Presenter {

    /**
     * Last list delivered to refreshInfo or getPersonInfo; it is replaced on every successful
     * fetch, including by an empty list.
     */
    public List<PersonInfo> personInfoList;
    /**
     * API client looked up once in the constructor and used by every request here.
     */
    public OfficialAccountApi service;

    public LKOfficialAccountMyPresenter() {
        service = ServiceLocator.getService(OfficialAccountApi.class);
    }

    /**
     * Each call builds a new request, and nothing is sent until the returned Observable is
     * subscribed. The whole list is written to ModelCache before the subscriber sees it.
     */
    public final Observable<List<PersonInfo>> requestPersonInfoList() {
        return service.getPersonInfoList(OfficialAccountUrls.mpAccountListUrl)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseDataEntity3<List<PersonInfo>>, List<PersonInfo>>() {
                    @Override
                    public List<PersonInfo> apply(BaseDataEntity3<List<PersonInfo>> entity) throws Exception {
                        if (entity == null || !entity.isSuccessful()) {
                            throw new KResultException(entity.getCode(), entity.getMessage());
                        }
                        if (!entity.isSuccessful()) {
                            throw new KResultException(entity.getCode(), entity.getMessage());
                        }
                        // The list is wrapped in PersonListInfo so ModelCache stores it as one
                        // model, apart from the single PersonInfo saved by handlePersonInfo.
                        PersonListInfo info = new PersonListInfo();
                        info.setList(entity.getData());
                        ModelCache.saveModel(info);
                        return entity.getData();
                    }
                })
                .map(new Function<List<PersonInfo>, List<PersonInfo>>() {
                    @Override
                    public List<PersonInfo> apply(List<PersonInfo> infoList) throws Exception {
                        // Side effect on every emission: the loading indicator is set visible only
                        // for two or more accounts, so a size of 2 gives true and a size of 1
                        // gives false.
                        getView().setLoadingVisible(infoList.size() > 1);
                        return infoList;
                    }
                });
    }

    /**
     * Used when exactly one account is known. Caching it first lets later selectAccount and
     * getPersonInfo calls find it; then the view is flagged for refresh and given the account.
     */
    public final void handlePersonInfo(PersonInfo personInfo) {
        ModelCache.saveModel(personInfo);
        getView().setNeedRefresh(true);
        getView().getPersonInfoSuccess(personInfo);
    }

    @Override
    public void refreshInfo() {
        // With several accounts this path always shows the dialog, unlike getPersonInfo, which
        // first tries to reuse the cached choice.
        requestPersonInfoList().subscribe(data -> {
            personInfoList = data;
            if (CollectionUtils.isEmpty(data)) {
                //未注册
                showCreateAccount();
            } else if (data.size() == 1) {//1个账号
                handlePersonInfo(data.get(0));
            } else if (data.size() > 1) { //多账号
                getView().showAccountListDialog(data);
            }
        }, throwable -> {
            if (!isViewAttached()) return;

            // Only a KResultException carrying this exact code string leads to the create-account
            // route, and TextUtils.equals tolerates a null code. The error message is shown
            // afterwards in every attached case.
            if ((throwable instanceof KResultException) && TextUtils.equals(((KResultException) throwable).getCode(), "6100003")) {
                navigateToCreateAccount();
            }
            getView().showInfoMessage(throwable.getMessage());
        });
    }

    /**
     * Resolves several accounts against the cached PersonInfo by id. With a cached id of 7 and a
     * list holding ids 3 and 7, the entry with id 7 goes to the view; with ids 3 and 5, or with no
     * cached person, the picker dialog is shown. Unlike handlePersonInfo, a match is neither
     * cached again nor flagged for refresh.
     */
    public final void selectAccount(List<PersonInfo> data) {
        PersonInfo persistPerson = ModelCache.getModel(PersonInfo.class);
        if (null == persistPerson) {
            getView().showAccountListDialog(data);
            return;
        }
        PersonInfo targetInfo = null;
        for (PersonInfo info : data) {
            if (info.getId() == persistPerson.getId()) {
                targetInfo = info;
                break;
            }
        }
        if (null != targetInfo) {
            getView().getPersonInfoSuccess(targetInfo);
        } else {
            getView().showAccountListDialog(data);
        }
    }

    public final void showCreateAccount() {
        navigateToCreateAccount();
    }

    public final void navigateToCreateAccount() {
        // Opens the route with the boolean extra set to true, using the view's context, so a view
        // must be attached when this runs.
        Router.getInstance().build("officialaccountperon").withBoolean("creat", true).navigation(getView().provideContext());
    }

    @Override
    public void getInfo() {
        // The endpoint depends on AppConfig.isThbApp(), and only the data part of the response
        // reaches the subscriber.
        service.getPublishTabsConfig(AppConfig.isThbApp() ? OfficialAccountUrls.publishPageUrl : OfficialAccountUrls.publishMjUrl)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseDataEntity3<PublishTabResponse>, PublishTabResponse>() {
                    @Override
                    public PublishTabResponse apply(BaseDataEntity3<PublishTabResponse> baseDataEntity3) throws Exception {
                        return baseDataEntity3.getData();
                    }
                }).subscribe(success -> {
            // A missing or empty content list is reported as an error with an empty message;
            // otherwise only the getBigV value is passed on.
            if (success == null || success.getContent() == null || success.getContent().isEmpty()) {
                getView().showErrorMessage("");
            } else {
                getView().showSuccessMessage(success.getBigV());
            }
        }, throwable -> {
            if (!isViewAttached()) return;

            getView().showErrorMessage(throwable.getMessage());
        });
    }

    @Override
    public void getPersonInfo() {
        // With no cached PersonInfo no request is made, so this path only refreshes an account
        // that was chosen earlier.
        PersonInfo persistPerson = ModelCache.getModel(PersonInfo.class);
        if (null == persistPerson) {
            return;
        }
        requestPersonInfoList().subscribe(data -> {
            personInfoList = data;
            if (CollectionUtils.isEmpty(data)) {
                //未注册
                showCreateAccount();
            } else if (data.size() == 1) {//1个账号
                handlePersonInfo(data.get(0));
            } else if (data.size() > 1) { //多账号
                selectAccount(data);
            }
        }, throwable -> {
            if (!isViewAttached()) return;

            if ((throwable instanceof KResultException) && TextUtils.equals(((KResultException) throwable).getCode(), "6100003")) {
                navigateToCreateAccount();
            }
            getView().showInfoMessage(throwable.getMessage());
        });
    }
}
