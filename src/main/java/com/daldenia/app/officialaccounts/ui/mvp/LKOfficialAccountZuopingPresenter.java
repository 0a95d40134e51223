package com.daldenia.app.officialaccounts.ui.mvp;

import app.service.ServiceLocator;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.daldenia.app.officialaccounts.model.DongtaiInfo;

import java.util.ArrayList;

import officialaccount.network.OfficialAccountApi;
import officialaccount.network.OfficialAccountUrls;

/**
 * Loads the account's works a page at a time, from the same aggregate list as the moments.
 */
public class LKOfficialAccountZuopingPresenter extends BSBasePresenterImpl<LKOfficialAccountZuopingContract.View> implements LKOfficialAccountZuopingContract.Presenter {
    public OfficialAccountApi api;

    public LKOfficialAccountZuopingPresenter() {
        this.api = ServiceLocator.getService(OfficialAccountApi.class);
    }

    /**
     * An empty page is reported as a failure with an empty message, so the view closes the load.
     */
    @Override
    public void loadList(String id, int page) {
        api.getDongtaiList(OfficialAccountUrls.mpAggregatesUrl, id, "10", page + "", "20,22,30")
                .compose(this.handleEverythingResult(false))
                .subscribe(entity -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    ArrayList<DongtaiInfo> list = entity.getData() == null ? null : entity.getData().getList();
                    if (list == null || list.isEmpty()) {
                        getView().getMyListFailed("");
                    } else {
                        getView().showDataList(list);
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().getMyListFailed(throwable.getMessage());
                    }
                });
    }
}
