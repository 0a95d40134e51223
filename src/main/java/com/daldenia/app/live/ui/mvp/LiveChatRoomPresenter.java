/*
 * Presenter for a live chat room screen that calls the live HTTP API and pushes results to an
 * attached view. replyMessage is the entry point: it records the room id, loads room info from the
 * URL chosen by rtmp, stores it, joins the room's IM group and sets the viewer's role. It also
 * starts the statistics request, which reads the same roomId field. A room-info failure goes to
 * RoomInfoErrorHandler, whose dialog can call replyMessage again with the same id. Requests run on
 * the io scheduler and view updates on the main thread, each view update guarded by
 * isViewAttached.
 */
package com.daldenia.app.live.ui.mvp;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.quarinex.basic.app.UVBaseApplication;
import com.daldenia.app.live.ui.module.LiveEntity;
import com.daldenia.app.live.ui.module.LiveRoomInfo;
import com.daldenia.app.live.ui.module.LiveRoomStatisticsInfo;
import com.daldenia.app.live.ui.module.params.LiveForbiddenParam;

import app.live.api.LiveApiService;
import app.live.mode.BusinessMode;
import app.live.mode.BusinessModeParser;
import app.login.UserSession;
import app.service.ServiceLocator;
import app.rx.RetryWithDelay;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveChatRoomPresenter extends LiveIMPresenter<ILiveChatRoomContract.View> implements ILiveChatRoomContract.LiveChatRoomActions {

    @Override
    public void refreshGoods() {
    }

    /** The room whose info was asked for last; the statistics request reads it. */
    public String roomId;
    /** Whether the room pushes by RTMP, which has its own room-info URL. */
    public boolean rtmp;

    /**
     * bizType holds the app id; most URLs below are looked up by passing it to
     * BusinessModeParser.parse.
     */
    public LiveChatRoomPresenter(String appId) {
        super(true);
        this.httpApi = ServiceLocator.getService(LiveApiService.class);
        this.bizType = appId;
    }

    /**
     * Posts a forbid request that silences account in the room parsed from roomId, then toasts the
     * outcome. It passes true on success or false on failure to setChatEnabled for that account.
     */
    @Override
    public void sendGiftMessage(String roomId, final String account) {
        LiveForbiddenParam params = new LiveForbiddenParam();
        // A non-numeric roomId such as "abc" is only logged; the request still goes out with
        // activity_id left as LiveForbiddenParam initialises it.
        try {
            params.setActivity_id(Integer.parseInt(roomId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The API takes a list of accounts; this one-element list silences a single member per
        // call.
        List<String> memberAccounts = new ArrayList<>(1);
        memberAccounts.add(account);
        params.setMembers_account(memberAccounts);
        // one minute in debug builds, otherwise one day
        params.setShut_up_time(UVBaseApplication.Companion.isDebug() ? 60 : 24 * 60 * 60);
        httpApi.forbidUser(BusinessMode.URL_LIVE_FORBIDDEN_POST_MSG, params)
                .compose(this.handleEverythingResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveEntity>() {
                    @Override
                    public void accept(LiveEntity json) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showToast("禁言成功");
                        getView().setChatEnabled(true, account);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showToast("禁言失败：" + throwable.getMessage());
                        getView().setChatEnabled(false, account);
                    }
                });
    }

    /**
     * Builds a body of the form {"token": roomId, "actions": {actionName: actionValue}} and posts
     * it to the report URL with bizType substituted into its format string. For example,
     * reportAction("12", "comment", 1) sends token "12" with actions {"comment": 1}.
     */
    public void reportAction(String roomId, String actionName, Object actionValue) {
        Map data = new HashMap();
        data.put("token", roomId);
        Map actions = new HashMap();
        actions.put(actionName, actionValue);
        data.put("actions", actions);
        // results of the report are ignored
        httpApi.postRawBody(String.format(BusinessModeParser.parse(bizType).URL_REPORT, bizType), new Gson().toJson(data))
                .compose(this.handleEverythingResult(false))
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<LiveEntity<String>>() {
                    @Override
                    public void accept(LiveEntity<String> json) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * This can run again for the same room, because the error dialog's confirm action calls it
     * with the id it was given.
     */
    @SuppressLint("CheckResult")
    @Override
    public void replyMessage(final String roomId) {
        // Must be set before getRoomStatisticsInfo at the end, which reads this field rather than
        // taking a parameter.
        this.roomId = roomId;
        // Rooms flagged rtmp use URL_ROOM_INFO_RMTP; others use URL_ROOM_INFO, both from the mode
        // parsed from bizType.
        String apis = rtmp ? BusinessModeParser.parse(bizType).URL_ROOM_INFO_RMTP : BusinessModeParser.parse(bizType).URL_ROOM_INFO;
        String platformNum = UserSession.getInstance().getPlatformNum();
        // Failures pass through RetryWithDelay(3, 1000) before reaching the error handler. getData
        // is unwrapped on the io thread, and everything after it runs on the main thread.
        httpApi.getRoomInfo(apis, roomId, platformNum)
                .compose(this.<LiveEntity<LiveRoomInfo>>handleEverythingResult(true))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 1000))
                .map(new Function<LiveEntity<LiveRoomInfo>, LiveRoomInfo>() {
                    @Override
                    public LiveRoomInfo apply(LiveEntity<LiveRoomInfo> liveRoomInfoLiveEntity) throws Exception {
                        return liveRoomInfoLiveEntity.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<LiveRoomInfo, LiveRoomInfo>() {
                    @Override
                    public LiveRoomInfo apply(LiveRoomInfo liveRoomInfo) throws Exception {
                        // When the view has detached, the info passes through without being stored
                        // in roomInfo, and the subscriber below then returns early as well.
                        if (!isViewAttached()) return liveRoomInfo;

                        // roomInfo is kept on the presenter so the subscriber can read its role
                        // after this step.
                        roomInfo = liveRoomInfo;
                        getView().setRoomInfo(roomInfo);
                        if (rtmp) {
                        } else {
                        }

                        return liveRoomInfo;
                    }
                })
                .subscribe(new Consumer<LiveRoomInfo>() {
                    @Override
                    public void accept(LiveRoomInfo liveRoomInfo) throws Exception {
                        if (!isViewAttached()) return;

                        // Joins the room's IM group using the app id and group id that the server
                        // returned.
                        joinIfActive(liveRoomInfo.getIm_app_id(), liveRoomInfo.getIm_group());
                        // A room with no role object is shown as role type 0.
                        if (roomInfo.getRole() == null) {
                            getView().setRoleInfo(0);
                        } else {
                            getView().setRoleInfo(roomInfo.getRole().getRole_type());
                        }
                    }
                }, new RoomInfoErrorHandler(this, roomId));
        // Starts right after subscribing, so statistics load alongside room info rather than after
        // it succeeds.
        getRoomStatisticsInfo();
    }

    @SuppressLint("CheckResult")
    public void getRoomStatisticsInfo() {
        // Uses the roomId field, so a direct call reloads statistics for the room last passed to
        // replyMessage; before any such call the field is null.
        httpApi.getRoomStatistics(BusinessModeParser.parse(bizType).URL_ROOM_STATISTICS_INFO, roomId)
                .compose(this.<LiveEntity<LiveRoomStatisticsInfo>>handleEverythingResult(false))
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
                        // enterNum keeps the entry count on the presenter as well as handing the
                        // whole info to the view.
                        enterNum = liveRoomInfo.getEnter_num();
                        getView().setRoomStatisticsInfo(liveRoomInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) return;
                        // Failures that get past the retry step end in a toast carrying the error
                        // message.
                        getView().showToast("获取直播统计信息失败：" + throwable.getMessage());
                    }
                });
    }

    @Override
    public void sendChatMessage(String message) {
        // Reports a comment action with value 1, passing message into reportAction's roomId slot,
        // so the message goes out as the body's token.
        reportAction(message, "comment", 1);
    }

    @Override
    public void loadOfflineMessage() {
        // The base load runs first; the view is then asked to fetch offline messages, but only
        // while it is attached.
        super.loadOfflineMessage();
        if (!isViewAttached()) return;

        getView().getOfflineMessage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
