/*
 * Presenter that loads one live room's details and passes them to the attached view, sending null
 * on failure. The constructor stores urlKey, which selects the endpoint set BusinessModeParser
 * returns, and fetches the LiveApiService; loadRoomInfo then sends the room code with the
 * session's platform number.
 */
package com.daldenia.app.live.ui.mvp;

import android.annotation.SuppressLint;

import app.live.api.LiveApiService;
import app.live.mode.BusinessModeParser;
import app.login.UserSession;
import app.service.ServiceLocator;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.daldenia.app.live.ui.module.LiveEntity;
import com.daldenia.app.live.ui.module.LiveRoomInfo;

import app.rx.RetryWithDelay;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 直播间信息获取 p
 */
public class LiveRoomInfoPresenter extends BSBasePresenterImpl<ILiveRoomInfoContract.View> implements ILiveRoomInfoContract.LiveRoomInfoActions {
    public LiveApiService apiService;
    /**
     * Passed to BusinessModeParser.parse on each request to pick the room-info URL.
     */
    public String urlKey;

    public LiveRoomInfoPresenter(String urlKey) {
        this.urlKey = urlKey;
        apiService = ServiceLocator.getService(LiveApiService.class);
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadRoomInfo(String roomCode) {
        apiService.getRoomInfo(BusinessModeParser.parse(urlKey).URL_ROOM_INFO, roomCode, UserSession.getInstance().getPlatformNum())
                .compose(handleEverythingResult(false))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 1000))
                .map(new Function<LiveEntity<LiveRoomInfo>, LiveRoomInfo>() {
                    @Override
                    public LiveRoomInfo apply(LiveEntity<LiveRoomInfo> liveRoomInfoLiveEntity) throws Exception {
                        // If getData() returns null, RxJava rejects the null from map and the
                        // error consumer runs, so the view gets null in that case too.
                        return liveRoomInfoLiveEntity.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveRoomInfo>() {
                    @Override
                    public void accept(LiveRoomInfo roomInfo) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().setRoomInfo(roomInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Null tells the view that loading failed after any retries.
                        getView().setRoomInfo(null);
                    }
                });
    }
}
