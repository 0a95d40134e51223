/*
 * Builds the mail list for a refreshable recycler view from two sources: members read from the
 * local MemberDao, then one entry that wraps the organization list fetched from the server. A
 * refresh first reloads the local rows. It then requests the org list, places its wrapper at index
 * 0 and passes the whole shared members list to the callback. Load-more is switched off and
 * onLoadMore does nothing.
 */
package com.quarinex.im.presenter;

import android.annotation.SuppressLint;

import app.callback2.ResultCallback;
import app.service.ServiceLocator;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BaseDataEntity;
import com.quarinex.im.model.LSMemberModel;
import com.quarinex.im.model.LSOrganizationModel;

import db.MemberDao;
import network.MemberApi;
import retail.DeptUrls;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

public class LSMailListPresenter extends BaseRecyclerRefreshPresenter<LSMailListContract.View, LSMemberModel> implements LSMailListContract.MailListActions {

    /**
     * reloadLocal fills this list and loadMembers gives it its head entry. The callback receives
     * this same list object.
     */
    public List<LSMemberModel> members = new ArrayList<>();
    public MemberDao localStore;
    private LSMemberModel orgEntry;
    @Override
    public boolean isEnableLoadMore() {
        return false;
    }
    public MemberApi api = ServiceLocator.getService(MemberApi.class);
    @Override
    public void  reloadLocal(){
        // Clearing first keeps repeated refreshes from duplicating local rows. The DAO is opened
        // on the application context and closed once its rows have been copied in.
        this.members.clear();
        localStore = new MemberDao(getView().provideContext().getApplicationContext());
        members.addAll(localStore.getAllMembers());
        localStore.close();
    }

    @Override
    public void onRefresh(ResultCallback<LSMemberModel> callback) {
        // Reloading local rows first means the org entry from the reply is added on top of the
        // current local data.
        reloadLocal();

        loadMembers(callback);

    }

    @Override
    public void onLoadMore(ResultCallback<LSMemberModel> callback) {
    }
    @Override
    @SuppressLint("CheckResult")
    public void loadMembers(ResultCallback<LSMemberModel> callback) {
        api.getOrgList(DeptUrls.orgListUrl)
                .compose(handleEverythingResult())
                .filter(new Predicate<BaseDataEntity<List<LSOrganizationModel>>>() {
                    @Override
                    public boolean test(BaseDataEntity<List<LSOrganizationModel>> result) throws Exception {
                        if (result.isSuccessful() && result.getData() != null) {
                            return true;
                        }
                        throw new KResultException(result.getCode(), result.getMessage());
                    }
                })
                .subscribe(new Consumer<BaseDataEntity<List<LSOrganizationModel>>>() {
                    @Override
                    public void accept(BaseDataEntity<List<LSOrganizationModel>> result) throws Exception {
                        // Each successful call inserts the organization entry at index 0,
                        // replacing any entry added by an earlier call.
                        members.remove(orgEntry);
                        orgEntry = new LSMemberModel(result.getData());
                        members.add(0,orgEntry);

                        callback.onSuccess(members);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any error, including the KResultException thrown by the filter, is
                        // reported with an empty message. Local rows already loaded stay in
                        // members.
                        callback.onFail("");
                    }
                });
    }
}
