/*
 * Loads room info for an activity's red-packet boost list and, if loading fails, lets the user
 * retry or leave. loadRedPacket records activityId, requests room info with the user's platform
 * number, caches the result in roomInfo while the view is attached, and passes it to setRoomInfo.
 * Errors go to LoadErrorConsumer, whose dialog either calls loadRedPacket again with the same id
 * or finishes the activity. getConfigInfo separately loads the CMS config for the scene.
 */
package com.daldenia.app.live.ui.mvp;

import android.annotation.SuppressLint;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.daldenia.app.live.ui.module.LiveRoomInfo;

import dialog.ActionListener;
import app.live.api.LiveApiService;
import app.login.UserSession;
import app.live.mode.BusinessModeParser;
import app.service.ServiceLocator;
import app.rx.RetryWithDelay;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LiveBoostListRedPacketPresenter
        extends BSBasePresenterImpl<IBoostListRedPacketContract.View>
        implements IBoostListRedPacketContract.BoostListRedPacketActions {
    public String activityId;
    public LiveRoomInfo roomInfo;
    public String scene;
    public LiveApiService api;

    public LiveBoostListRedPacketPresenter(String scene) {
        this.scene = scene;
        api = ServiceLocator.getService(LiveApiService.class);
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadRedPacket(String activityId) {
        // The id is stored before the request, so activityId always holds the most recent attempt.
        this.activityId = activityId;
        String job = BusinessModeParser.parse(scene).URL_ROOM_INFO;
        String platformNum = UserSession.getInstance().getPlatformNum();
        api.getRoomInfo(job, activityId, platformNum)
                .compose(handleEverythingResult(false))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 1000))
                .map(result -> result.getData())
                .observeOn(AndroidSchedulers.mainThread())
                .map(roomInfo -> {
                    // roomInfo is cached only while a view is attached, but the value continues
                    // downstream either way.
                    if (!isViewAttached()) {
                        return roomInfo;
                    }
                    this.roomInfo = roomInfo;
                    return roomInfo;
                })
                .subscribe(data -> {
                    if (!isViewAttached()) return;
                    getView().setRoomInfo(data);
                }, new LoadErrorConsumer(this, activityId));
    }

    public void getConfigInfo() {
        api.getBoostListConfig(
                BusinessModeParser.parse(scene).URL_BOOST_LIST_CMS_CONFIG
        )
                .compose(handleEverythingResult(false))
                .subscribe(data -> {
                    // A successful response that carries no data is reported as a failure with a
                    // fixed message.
                    if (data.isSuccessful() && data.getData() != null) {
                        getView().getConfigInfoSuccess(data.getData());
                    } else {
                        getView().getConfigInfoFailed("未获取到配置信息");
                    }
                }, this::onConfigError);
    }

    private void onConfigError(Throwable throwable) throws Exception {
        if (!isViewAttached()) return;
        getView().getConfigInfoFailed(throwable.getMessage());
    }

    /**
     * Holds the presenter and the id the failed request used, so that a retry repeats exactly that
     * request.
     */
    private static class LoadErrorConsumer implements Consumer<Throwable> {

        private final LiveBoostListRedPacketPresenter presenter;
        private final String activityId;

        public LoadErrorConsumer(LiveBoostListRedPacketPresenter presenter, String activityId) {
            this.presenter = presenter;
            this.activityId = activityId;
        }

        @Override
        public void accept(Throwable e) throws Exception {
            if (!presenter.isViewAttached()) return;
            // The dialog shows the error message after a fixed prefix, and its buttons are handled
            // by FinishCallback.
            presenter.getView().showSimpleDialog(
                    "获取直播间信息失败：" + e.getMessage(),
                    new FinishCallback(this),
                    true);
        }

        private static class FinishCallback extends ActionListener {

            private final LoadErrorConsumer loadErrorConsumer;

            FinishCallback(LoadErrorConsumer loadErrorConsumer) {
                this.loadErrorConsumer = loadErrorConsumer;
            }

            @Override
            public void onCancel() {
                // Cancelling finishes the activity, but only if the view is still attached.
                if (loadErrorConsumer.presenter.isViewAttached()) {
                    loadErrorConsumer.presenter.getView().finishActivity();
                }
            }

            @Override
            public void onConfirm() {
                // Confirming reruns the whole load, which can end in this same dialog again, so
                // the user can keep retrying.
                loadErrorConsumer.presenter.loadRedPacket(loadErrorConsumer.activityId);
            }
        }
    }
}
