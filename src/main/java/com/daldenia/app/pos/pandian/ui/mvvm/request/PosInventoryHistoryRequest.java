/*
 * Loads the inventory history for a view model. queryHistory posts the given request model to
 * InventoryUrls.searchRecountPlanUrl through the PandianApi service. On success it writes the
 * task-state amounts and the item list into the view model's LiveData fields. On failure it shows
 * the error's message as a toast.
 */
package com.daldenia.app.pos.pandian.ui.mvvm.request;

import android.annotation.SuppressLint;

import com.quarinex.basic.base.jetpack.JPBaseRequest;
import com.quarinex.common.model.BaseDataEntity4;
import com.daldenia.app.pos.pandian.model.PosInventoryHistoryResponse;
import com.daldenia.app.pos.pandian.ui.mvvm.viewmodel.PosInventoryHistoryViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import jp.lorronia.ListDataModel;

import app.pandian.net.PandianApi;

import app.service.ServiceLocator;

import app.inventory.urls.InventoryUrls;

public class PosInventoryHistoryRequest extends JPBaseRequest {
    public PosInventoryHistoryViewModel viewModel;
    public PandianApi api;

    public PosInventoryHistoryRequest(PosInventoryHistoryViewModel viewModel) {
        // The API is looked up once from ServiceLocator and reused for every query made through
        // this instance.
        api = ServiceLocator.getService(PandianApi.class);
        this.viewModel = viewModel;
    }

    @SuppressLint("CheckResult")
    public void queryHistory(com.daldenia.app.pos.pandian.model.PosInventoryHistoryRequest posInventoryHistoryRequest) {
        // The network call runs on the IO scheduler and both consumers run on the Android main
        // thread, which LiveData.setValue requires. The Disposable returned by subscribe is not
        // kept, which is what the CheckResult suppression covers.
        api.queryInventoryHistory(InventoryUrls.searchRecountPlanUrl, posInventoryHistoryRequest)
                .compose(handleEverythingResult(true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity4<PosInventoryHistoryResponse>>() {
                    @Override
                    public void accept(BaseDataEntity4<PosInventoryHistoryResponse> baseDataEntity4) throws Exception {
                        // Both values come from the same response result. An exception thrown
                        // anywhere in the getContent chain is routed by RxJava to the error
                        // consumer below, so it becomes a toast.
                        viewModel.taskStateAmount.setValue(baseDataEntity4.getContent().getResult().getTaskStateAmount());
                        viewModel.dataList.setValue(new ListDataModel(baseDataEntity4.getContent().getResult().getDataList().getList(), true));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showToast(throwable.getMessage());
                    }
                });
    }

}
