/*
 * Handles the user-assignment step for a task. queryUsers fetches candidate users from
 * InventoryUrls.spotManListUrl and puts them into the view model's userList. saveUsers posts the
 * chosen assignment to the assign-recount-plan URL. A successful save shows a toast, publishes
 * PosRefurbishesEvent(true) on the shared PosRefurbishesLiveData singleton and calls the base
 * request's finish(). Both calls go through PandianApi, run on the IO scheduler and deliver their
 * results on the Android main thread. Neither method depends on the other having run.
 */
package com.daldenia.app.pos.pandian.ui.mvvm.request;

import android.annotation.SuppressLint;

import com.quarinex.basic.base.jetpack.JPBaseRequest;
import com.quarinex.common.model.BaseDataEntity4;
import com.daldenia.app.pos.pandian.livedata.PosRefurbishesLiveData;
import com.daldenia.app.pos.pandian.model.PosTaskSaveUserRequest;
import com.daldenia.app.pos.pandian.model.PosTaskSaveUserResponse;
import com.daldenia.app.pos.pandian.model.PosTaskSelectUserResponse;
import com.daldenia.app.pos.pandian.ui.mvvm.viewmodel.PosTaskSelectUserViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import jp.lorronia.ListDataModel;

import app.pandian.net.PandianApi;

import app.service.ServiceLocator;

import app.inventory.urls.InventoryUrls;

public class PosTaskSelectUserRequest extends JPBaseRequest {
    /**
     * Set to this in the constructor so the anonymous consumers can reach the view model as
     * self.viewModel. It refers to the same object as PosTaskSelectUserRequest.this.
     */
    public PosTaskSelectUserRequest self;
    public PosTaskSelectUserViewModel viewModel;
    public PandianApi api;


    public PosTaskSelectUserRequest(PosTaskSelectUserViewModel viewModel) {
        self = this;
        api = ServiceLocator.getService(PandianApi.class);
        this.viewModel = viewModel;

    }

    @SuppressLint("CheckResult")
    public void queryUsers(com.daldenia.app.pos.pandian.model.PosTaskSelectUserRequest selectUserRequest) {
        // The parameter's type is the model class with the same simple name, so it is fully
        // qualified to avoid clashing with this request class.
        api.selectTaskUser(InventoryUrls.spotManListUrl, selectUserRequest)
                .compose(handleEverythingResult(true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity4<PosTaskSelectUserResponse>>() {
                    @Override
                    public void accept(BaseDataEntity4<PosTaskSelectUserResponse> baseDataEntity4) throws Exception {
                        // getResult() is passed to ListDataModel directly as the list, whereas the
                        // history query unwraps a nested list. The new value replaces the current
                        // one, including the empty seed set by the view model constructor.
                        self.viewModel.userList.setValue(new ListDataModel(baseDataEntity4.getContent().getResult(), true));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showToast(throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void saveUsers(PosTaskSaveUserRequest selectUserRequest) {
        api.saveTaskUser(InventoryUrls.assignRecountPlanUrl, selectUserRequest)
                .compose(handleEverythingResult(true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity4<PosTaskSaveUserResponse>>() {
                    @Override
                    public void accept(BaseDataEntity4<PosTaskSaveUserResponse> baseDataEntity4) throws Exception {
                        // The toast, the refresh event and finish() run in this order, all on the
                        // main thread.
                        showToast("任务分配成功");
                        PosRefurbishesLiveData.getInstance().setValue(new PosRefurbishesLiveData.PosRefurbishesEvent(true));
                        PosTaskSelectUserRequest.this.finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Unlike queryUsers, a failure here shows a fixed message and drops the
                        // throwable's own text. No refresh event is posted and finish() is not
                        // called.
                        showToast("任务分配失败！");
                    }
                });
    }
}
