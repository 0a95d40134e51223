package com.daldenia.app.officialaccounts.ui.mvp;

import app.config4.AppConfig;
import app.service.ServiceLocator;
import cache.ModelCache;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.router.Router;
import com.daldenia.app.officialaccounts.model.PersonInfo;
import com.daldenia.app.officialaccounts.model.PublishTabInfo;

import officialaccount.network.OfficialAccountApi;
import officialaccount.network.OfficialAccountUrls;

/**
 * Loads the kinds of publish offered (the same page config as the account's tags) and opens the
 * editor of the one tapped for the current account.
 */
public class LKOfficialAccountPublishTabPresenter extends BSBasePresenterImpl<LKOfficialAccountPublishTabContract.View> implements LKOfficialAccountPublishTabContract.TabPresenter {
    public OfficialAccountApi service;

    public LKOfficialAccountPublishTabPresenter() {
        service = ServiceLocator.getService(OfficialAccountApi.class);
    }

    @Override
    public void getInfo() {
        service.getPublishTabs(AppConfig.isThbApp() ? OfficialAccountUrls.publishPageUrl : OfficialAccountUrls.publishMjUrl)
                .compose(handleEverythingResult(false))
                .subscribe(data -> {
                    if (isViewAttached() && data != null && data.getData() != null) {
                        getView().showTabs(data.getData().getContent());
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    public void onTabClick(PublishTabInfo tabInfo) {
        onTabSelected(tabInfo);
    }

    /**
     * The tab's link is opened with the current account's id; without a current account nothing
     * opens.
     */
    @Override
    public void onTabSelected(PublishTabInfo tabInfo) {
        PersonInfo personInfo = ModelCache.getModel(PersonInfo.class);
        if (personInfo == null || tabInfo == null) {
            return;
        }
        Router.getInstance().build(tabInfo.getLink())
                .withString("_mp_account_id", String.valueOf(personInfo.getId()))
                .navigation(getView().provideContext());
    }
}
