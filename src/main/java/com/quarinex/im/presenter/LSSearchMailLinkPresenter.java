/*
 * Searches members by name for a refreshable list. setSearchKey stores the key and triggers a
 * refresh, and onRefresh(callback) runs loadResults. loadResults either shows the empty view for
 * an empty key, or sends the key as the "name" parameter to the member API and passes the returned
 * list or a failure to the callback.
 */
package com.quarinex.im.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BaseDataEntity;
import com.quarinex.im.model.LSMemberModel;

import network.MemberApi;
import app.callback2.ResultCallback;
import retail.DeptUrls;
import app.service.ServiceLocator;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LSSearchMailLinkPresenter extends BaseRecyclerRefreshPresenter<LSSearchMailLinkContact.View, LSMemberModel> implements LSSearchMailLinkContact.SearchMailLinkActions {

    /**
     * Starts empty, so a refresh before any key is set shows the empty view instead of querying.
     */
    public String keyword = "";

    public MemberApi memberApi;

    public LSSearchMailLinkPresenter() {
        memberApi = ServiceLocator.getService(MemberApi.class);
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadResults(ResultCallback<LSMemberModel> callback) {
        // Only an exact empty string stops here, and in that case the callback is never called, so
        // the list receives neither success nor failure.
        if (TextUtils.equals("", keyword)) {
            getView().getStateLayout().showEmptyView();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("name", keyword);
        memberApi
                .searchMembers(DeptUrls.empListByNameUrl, params)
                .compose(handleEverythingResult())
                .filter(new Predicate<BaseDataEntity<List<LSMemberModel>>>() {
                    @Override
                    public boolean test(BaseDataEntity<List<LSMemberModel>> baseDataEntity) throws Exception {
                        // The filter never answers false. An unsuccessful response, or one without
                        // data, becomes a KResultException that reaches the error consumer below.
                        if (baseDataEntity.isSuccessful() && baseDataEntity.getData() != null) {
                            return true;
                        }
                        throw new KResultException(baseDataEntity.getCode(), baseDataEntity.getMessage());
                    }
                })
                .subscribe(new Consumer<BaseDataEntity<List<LSMemberModel>>>() {
                    @Override
                    public void accept(BaseDataEntity<List<LSMemberModel>> entity) throws Exception {
                        callback.onSuccess(entity.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Every error, including the KResultException above, is reported with the
                        // same fixed message. The throwable's code and message are not passed on.
                        callback.onFail("搜索失败");
                    }
                });
    }

    @Override
    public void setSearchKey(String key) {
        this.keyword = key;
        // The key is stored before onRefresh runs, so any loadResults call it leads to reads the
        // new value.
        onRefresh();
    }

    @Override
    public boolean isEnableLoadMore() {
        // With paging disabled, each search delivers its whole result list through the refresh
        // callback.
        return false;
    }

    @Override
    public void onLoadMore(ResultCallback<LSMemberModel> callback) {

    }

    @Override
    public void onRefresh(ResultCallback<LSMemberModel> callback) {
        loadResults(callback);
    }

}
