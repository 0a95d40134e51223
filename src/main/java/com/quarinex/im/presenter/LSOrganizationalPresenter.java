/*
 * Requests the organization list from the org list URL and passes it straight to the view. The
 * reply goes through the base presenter's result handling. A failed or data-less reply becomes a
 * KResultException carrying the server's code and message, and every error reaches the shared
 * throwable handler with a fixed failure text.
 */
package com.quarinex.im.presenter;

import android.annotation.SuppressLint;

import app.service.ServiceLocator;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity;
import com.quarinex.im.model.LSOrganizationModel;

import network.MemberApi;
import retail.DeptUrls;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;

public class LSOrganizationalPresenter extends BSBasePresenterImpl<LSOrganizationalContact.View> implements LSOrganizationalContact.OrganizationalActions {

    public MemberApi api = ServiceLocator.getService(MemberApi.class);

    @SuppressLint("CheckResult")
    @Override
    public void loadOrganizations() {

        api.getOrgList(DeptUrls.orgListUrl)
                .compose(handleEverythingResult())
                .filter(new Predicate<BaseDataEntity<List<LSOrganizationModel>>>() {
                    @Override
                    public boolean test(BaseDataEntity<List<LSOrganizationModel>> result) throws Exception {
                        // The predicate either passes or throws and never returns false, so
                        // updataDate only receives a non-null list, though that list may be empty.
                        if (result.isSuccessful() && result.getData() != null) {
                            return true;
                        }
                        throw new KResultException(result.getCode(), result.getMessage());
                    }
                })
                .subscribe(new Consumer<BaseDataEntity<List<LSOrganizationModel>>>() {
                    @Override
                    public void accept(BaseDataEntity<List<LSOrganizationModel>> result) throws Exception {
                        getView().updataDate(result.getData());
                    }
                }, handleThrowableConsumer("获取数据失败"));
    }
}
