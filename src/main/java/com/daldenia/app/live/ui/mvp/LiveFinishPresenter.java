/*
 * Presenter for the screen shown after a live room ends; it loads two things for a room id,
 * independently of each other. loadFinishInfo fetches the boost award result and hands it to the
 * view, passing null when the request fails. loadAwardResult fetches room statistics through
 * RetryWithDelay(3, 1000) and shows them as finish info, or toasts the error. Both run the request
 * on the io scheduler and call the view on the main thread, only while it is attached.
 */
package com.daldenia.app.live.ui.mvp;

import android.annotation.SuppressLint;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.net.bean.AppBean4Invite;
import com.daldenia.app.live.ui.module.LiveBoostAwardResult;
import com.daldenia.app.live.ui.module.LiveEntity;
import com.daldenia.app.live.ui.module.LiveRoomStatisticsInfo;

import app.live.api.LiveApiService;
import app.live.mode.BusinessModeParser;
import app.service.ServiceLocator;
import app.rx.RetryWithDelay;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class LiveFinishPresenter extends BSBasePresenterImpl<ILiveFinishContract.View> implements ILiveFinishContract.LiveFinishActions {

    public LiveApiService api;
    public String appId;

    /**
     * The app id selects, through BusinessModeParser.parse, the URL set used by both requests.
     */
    public LiveFinishPresenter(String appId) {
        this.appId = appId;
        this.api = ServiceLocator.getService(LiveApiService.class);
    }

    @Override
    public void loadFinishInfo(final String roomId) {
        // There is no retry step here, unlike loadAwardResult, so any failure goes straight to the
        // error consumer.
        api.getBoostAwardResult(BusinessModeParser.parse(appId).URL_BOOST_AWARD_RESULT, roomId)
                .compose(this.<AppBean4Invite<LiveBoostAwardResult>>handleEverythingResult(true))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<AppBean4Invite<LiveBoostAwardResult>, LiveBoostAwardResult>() {
                    @Override
                    public LiveBoostAwardResult apply(AppBean4Invite<LiveBoostAwardResult> liveBoostAwardResultAppBean4Invite) throws Exception {
                        // Unwrapped on the io thread before the switch to the main thread.
                        return liveBoostAwardResultAppBean4Invite.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveBoostAwardResult>() {
                    @Override
                    public void accept(LiveBoostAwardResult liveBoostAwardResultAppBean4Invite) throws Exception {
                        if (!isViewAttached()) return;
                        getView().setBoostAwardResult(liveBoostAwardResultAppBean4Invite);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) return;
                        // A failure still reaches the view, as a null result, so
                        // setBoostAwardResult must accept null.
                        getView().setBoostAwardResult(null);
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadAwardResult(String roomId) {
        // Fetches room statistics for roomId, and failures pass through RetryWithDelay(3, 1000)
        // before reaching the error consumer.
        api.getRoomStatistics(BusinessModeParser.parse(appId).URL_ROOM_STATISTICS_INFO, roomId)
                .compose(this.<LiveEntity<LiveRoomStatisticsInfo>>handleEverythingResult(true))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 1000))
                .map(new Function<LiveEntity<LiveRoomStatisticsInfo>, LiveRoomStatisticsInfo>() {
                    @Override
                    public LiveRoomStatisticsInfo apply(LiveEntity<LiveRoomStatisticsInfo> liveRoomInfoLiveEntity) throws Exception {
                        return liveRoomInfoLiveEntity.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveRoomStatisticsInfo>() {
                    @Override
                    public void accept(LiveRoomStatisticsInfo liveRoomInfo) throws Exception {
                        if (!isViewAttached()) return;
                        getView().setRoomFinishInfo(liveRoomInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) return;
                        // Only the error message is shown; the view gets no finish info on
                        // failure.
                        getView().showToast(throwable.getMessage());
                    }
                });
    }
}
