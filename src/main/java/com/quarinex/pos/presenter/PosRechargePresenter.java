/*
 * Loads a member's rechargeable entries from the server into a refreshable list. setQuery stores
 * the uid and an optional name, then refreshes. onRefresh turns off load-more and calls loadList,
 * which chooses the by-name or by-uid request and passes the response's rechargeable list to the
 * callback on the main thread. updateItem replaces one row in the adapter data and redraws.
 */
package com.quarinex.pos.presenter;

import android.text.TextUtils;

import app.pos.api.PosApiService;

import app.service.ServiceLocator;

import app.callback2.ResultCallback;

import config.ApiPaths;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BaseDataEntity6;
import com.quarinex.pos.adapter.PosRechargeAdapter;
import com.quarinex.pos.model.PosRechargeModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class PosRechargePresenter extends BaseRecyclerRefreshPresenter<PosRechargeContract.View, PosRechargeModel.RechargeableListBean> implements PosRechargeContract.Presenter {
    public PosApiService apiService;
    public String uid;
    /**
     * Filled from setQuery's second argument. When it is non-empty, loadList uses the by-name
     * request instead of the by-uid one.
     */
    public String name;


    public PosRechargePresenter() {
        apiService = ServiceLocator.getService(PosApiService.class);
    }

    @Override
    public void onRefresh(ResultCallback<PosRechargeModel.RechargeableListBean> callback) {
        getView().getRefreshLayout().setEnableLoadMore(false);
        loadList(callback);
    }

    @Override
    public void loadList(final ResultCallback<PosRechargeModel.RechargeableListBean> callback) {

        // Without a uid an empty list is delivered at once and no request is made.
        if (TextUtils.isEmpty(uid)) {
            callback.onSuccess(new ArrayList<PosRechargeModel.RechargeableListBean>());
            return;
        }

        Observable<BaseDataEntity6<PosRechargeModel>> observable;
        if (!TextUtils.isEmpty(name)) {
            observable = apiService.getRechargeByName(ApiPaths.RECHARGE_LIST, uid, name);
        } else {
            observable = apiService.getRechargeByUid(ApiPaths.RECHARGE_LIST, uid);
        }


        // The request is subscribed on the io scheduler and observed on the main thread, so the
        // callback runs on the UI thread. Errors go to handleThrowableConsumer with a
        // network-failure message.
        observable.compose(PosRechargePresenter.this.<BaseDataEntity6<PosRechargeModel>>handleEverythingResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity6<PosRechargeModel>>() {
                    @Override
                    public void accept(BaseDataEntity6<PosRechargeModel> response) throws Exception {
                        PosRechargeModel data = response.getData();

                        callback.onSuccess(data.getRechargeableList());
                    }
                }, handleThrowableConsumer("网络连接失败!"));

    }

    @Override
    public void onLoadMore(ResultCallback<PosRechargeModel.RechargeableListBean> callback) {

    }

    @Override
    public void setQuery(String query, String posId) {
        // The first argument becomes uid and the second becomes the name filter, whatever the
        // parameter names say.
        this.uid = query;
        this.name = posId;
        onRefresh();
    }

    @Override
    public void updateItem(PosRechargeModel.RechargeableListBean item, int position) {
        ((PosRechargeAdapter) getView().getRecyclerAdapter()).getDataList().set(position, item);
        // The whole list is rebound, not only the replaced position.
        getView().getRecyclerAdapter().notifyDataSetChanged();
    }


}
