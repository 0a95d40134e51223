/*
 * Edits one custom reward and hands it back to the screen that opened it through a ResultReceiver.
 * setBundle has to run first: it reads token, scene, activityId, the receiver and the reward from
 * the Intent, falls back to a new empty reward, and pushes that reward to the view. commit waits
 * for the view's input-complete observable and then calls finishWithResult, which has the view
 * build the edited reward, sends it with code 1 under "key_item" and closes the screen. onCancel
 * sends code 0 with no data.
 */
package com.daldenia.app.live.ui.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.ResultReceiver;

import com.google.gson.Gson;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.daldenia.app.live.ui.module.InviteUserDetailsModel;
import com.daldenia.app.live.ui.module.LiveRoomInfo;

import app.live.api.LiveApiService;
import app.log.Logger;
import app.service.ServiceLocator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LiveBoostListCustomAwardPresenter extends BSBasePresenterImpl<IBoostListCustomAwardContract.View>
        implements IBoostListCustomAwardContract.BoostListCustomAwardActions {
    public InviteUserDetailsModel.RewardListBean rewardItem;
    public LiveApiService api;
    public String token;
    public String scene;
    public String activityId;
    public LiveRoomInfo roomInfo;
    public ResultReceiver resultReceiver;

    public LiveBoostListCustomAwardPresenter() {
         this.api = ServiceLocator.getService(LiveApiService.class);
    }

    public void commit() {
        // The progress indicator appears on subscribe and is hidden here only on error; on success
        // the activity is finished instead. The emitted Boolean is not inspected, so each value
        // received finishes with a result.
        getView().inputCompleteObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().showLoadingProgress();
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().hideLoadingProgress();
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        LiveBoostListCustomAwardPresenter.this.finishWithResult();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showToast(throwable.getMessage());
                    }
                });


    }
    public final void finishWithResult(){
        Bundle bundle = new Bundle();
        // The view builds the reward from rewardItem, so setBundle must have run before this.
        InviteUserDetailsModel.RewardListBean reward = getView().buildRequestData(rewardItem);
        Logger.debug(new Gson().toJson(reward));
        bundle.putParcelable("key_item", reward);
        // Without a receiver the result goes nowhere, but the activity still finishes.
        if (resultReceiver!=null){
            resultReceiver.send(1,bundle);
        }
        getView().finishActivity();
    }

    @Override
    public void onCancel() {
        if (resultReceiver!=null){
            resultReceiver.send(0,null);
        }
    }

    @Override
    public void setBundle(Intent intent) {
        this.token = intent.getStringExtra("token");
        this.scene = intent.getStringExtra("scene");

        this.activityId = intent.getStringExtra("activityId");
        Parcelable key_finisher = intent.getParcelableExtra("key_finisher");
        Parcelable key_item = intent.getParcelableExtra("key_item");
        // A missing extra or one of the wrong type falls through instanceof, leaving no receiver
        // or giving a fresh reward to edit.
        if (key_finisher != null && key_finisher instanceof ResultReceiver){
            resultReceiver = (ResultReceiver) key_finisher;
        }
        if (key_item != null && key_item instanceof InviteUserDetailsModel.RewardListBean){
            rewardItem = (InviteUserDetailsModel.RewardListBean) key_item;
        }else {
            rewardItem = new InviteUserDetailsModel.RewardListBean();
        }
        getView().update(rewardItem);
    }

}
