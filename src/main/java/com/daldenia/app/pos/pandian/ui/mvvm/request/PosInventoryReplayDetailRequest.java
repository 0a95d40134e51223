/*
 * Sends the two closing actions for a recount detail: cancelReplay posts to the
 * abandon-recount-plan URL and confirmReplay posts to the save-recount-plan URL, both through
 * PandianApi. The two methods share one pipeline and differ only in URL, request body and toast
 * text. On success each publishes a PosRefurbishesEvent(true) on the shared PosRefurbishesLiveData
 * singleton, shows a success toast and calls the base request's finish(). On failure each shows
 * the error's message. The stored view model is neither read nor written by either method.
 */
package com.daldenia.app.pos.pandian.ui.mvvm.request;

import android.annotation.SuppressLint;

import com.quarinex.basic.base.jetpack.JPBaseRequest;
import com.quarinex.common.model.BaseDataEntity4;
import com.daldenia.app.pos.pandian.livedata.PosRefurbishesLiveData;
import com.daldenia.app.pos.pandian.model.PosInventoryReplayDetailCancelRequest;
import com.daldenia.app.pos.pandian.model.PosInventoryReplayDetailSaveRequest;
import com.daldenia.app.pos.pandian.model.PosInventoryReplayDetailSaveResponse;
import com.daldenia.app.pos.pandian.ui.mvvm.viewmodel.PosInventoryReplayDetailViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import app.pandian.net.PandianApi;

import app.service.ServiceLocator;

import app.inventory.urls.InventoryUrls;

public class PosInventoryReplayDetailRequest extends JPBaseRequest {
    public PosInventoryReplayDetailViewModel viewModel;
    public PandianApi api;

    public PosInventoryReplayDetailRequest(PosInventoryReplayDetailViewModel viewModel) {
        api = ServiceLocator.getService(PandianApi.class);
        this.viewModel = viewModel;
    }

    @SuppressLint("CheckResult")
    public void cancelReplay(PosInventoryReplayDetailCancelRequest cancelRequest) {
        // The response is typed as a save response even for a cancel. Its content is never read;
        // only a successful arrival matters.
        api.cancelReplayDetail(InventoryUrls.abandonRecountPlanUrl, cancelRequest)
                .compose(handleEverythingResult(true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity4<PosInventoryReplayDetailSaveResponse>>() {
                    @Override
                    public void accept(BaseDataEntity4<PosInventoryReplayDetailSaveResponse> baseDataEntity4) throws Exception {
                        // PosTaskSelectUserRequest.saveUsers sets the same singleton, so one
                        // observer reacts to either action. The event is set before finish() is
                        // called.
                        PosRefurbishesLiveData.getInstance().setValue(new PosRefurbishesLiveData.PosRefurbishesEvent(true));
                        showToast("取消复盘成功");
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure no refresh event is posted and finish() is not called.
                        showToast(throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void confirmReplay(PosInventoryReplayDetailSaveRequest saveRequest) {
        // This uses the same pipeline as cancelReplay: the IO thread for the call, the main thread
        // for the consumers, and the returned Disposable is not kept.
        api.saveReplayDetail(InventoryUrls.saveRecountPlanUrl, saveRequest)
                .compose(handleEverythingResult(true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity4<PosInventoryReplayDetailSaveResponse>>() {
                    @Override
                    public void accept(BaseDataEntity4<PosInventoryReplayDetailSaveResponse> baseDataEntity4) throws Exception {
                        // This posts the same refresh event as a cancel, so observers cannot tell
                        // a confirm from a cancel by the event alone.
                        PosRefurbishesLiveData.getInstance().setValue(new PosRefurbishesLiveData.PosRefurbishesEvent(true));
                        showToast("确认复盘成功");
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showToast(throwable.getMessage());
                    }
                });
    }

}
