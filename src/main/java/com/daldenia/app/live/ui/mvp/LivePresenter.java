/*
 * Drives a live-room screen: it loads room data, goods, statistics and configuration over HTTP,
 * reports viewer actions, and pushes every result into the attached view. updateRoomInfo is the
 * entry point: it stores the room token in chatId, which every later request reads, then fetches
 * the room and starts the goods, statistics and config loads. Most requests run on the io
 * scheduler, return to the main thread, and check isViewAttached before touching the view. The
 * fields roomInfo, goodsData and goodsList are shared between these callbacks, so goods activation
 * and pinning edit the same objects the view was given.
 */
package com.daldenia.app.live.ui.mvp;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.common.net.bean.AppBean4Cms;
import com.daldenia.app.live.im.message.LiveBridgeMessage;
import com.daldenia.app.live.im.message.LiveCustomMessage;
import com.daldenia.app.live.im.message.LiveEventMessage;
import com.daldenia.app.live.im.message.LiveMessage;
import com.daldenia.app.live.im.message.LiveTextMessage;
import com.daldenia.app.live.im.model.LiveUserInfo;
import com.daldenia.app.live.ui.module.LiveCmsConfig;
import com.daldenia.app.live.ui.module.LiveEntity;
import com.daldenia.app.live.ui.module.LiveMerchatInfo;
import com.daldenia.app.live.ui.module.LiveRoomGoods;
import com.daldenia.app.live.ui.module.LiveRoomGoodsNew;
import com.daldenia.app.live.ui.module.LiveRoomInfo;
import com.daldenia.app.live.ui.module.LiveRoomState;
import com.daldenia.app.live.ui.module.LiveRoomStatisticsInfo;
import com.daldenia.app.live.ui.module.LiveStreamingCmsConfig;
import com.daldenia.app.live.ui.module.LiveStreamingStart;
import com.daldenia.app.live.ui.module.params.LiveGoodsActiveParam;
import com.daldenia.app.live.ui.module.params.LiveGoodsRecommendParam;

import app.service.ServiceLocator;
import app.live.api.LiveApiService;
import app.live.mode.BusinessMode;
import app.live.mode.BusinessModeParser;
import app.login.UserSession;
import app.config3.ApiUrls;
import app.config4.AppConfig;
import app.rtc.MessageBody;
import requestparams.RequestParamsBuilder;
import cache.ModelCache;
import app.rx.RetryWithDelay;
import dialog.ActionListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter for the live room. bizType and isReplay pick which endpoint set BusinessModeParser
 * returns, so both must be set before any request method runs.
 */
public class LivePresenter extends LiveIMPresenter<ILiveContract.View> implements ILiveContract.LiveActions {

    /**
     * Log tag constant.
     */
    public static final String TAG = "LivePresenter";

    /**
     * Read on every refreshGoods call, so changing it later only affects later refreshes.
     */
    public boolean goodsEnabled;

    /**
     * bizType and the http service must be set here, because every request method reads them.
     */
    public LivePresenter(String bizType, boolean goodsEnabled, boolean isReplay) {
        super(isReplay);

        this.bizType = bizType;

        this.goodsEnabled = goodsEnabled;

        httpApi = ServiceLocator.getService(LiveApiService.class);
    }

    /**
     * Loads the room for a token and, unless the mode is "RTC", also starts the goods, statistics
     * and config loads. userToken overrides the logged-in platform number when non-empty.
     */
    @SuppressLint("CheckResult")
    @Override
    public void updateRoomInfo(String token, String userToken) {

        // Stored first because the goods and statistics loads below send chatId, and they start
        // before the room response arrives.
        chatId = token;

        String URL_ROOM_INFO;
        // The isReplay flag picks between the two room-info URLs of the same business mode.
        if (isReplay) {
            URL_ROOM_INFO = BusinessModeParser.parse(bizType).URL_ROOM_INFO_RMTP;
        } else {
            URL_ROOM_INFO = BusinessModeParser.parse(bizType).URL_ROOM_INFO;
        }

        String platformNum;
        // Example: an empty or null userToken sends the session's platform number; "u1" is sent as
        // is.
        if (TextUtils.isEmpty(userToken)) {
            platformNum = UserSession.getInstance().getPlatformNum();
        } else {
            platformNum = userToken;
        }

        // Retried through RetryWithDelay(3, 1000); the data is unwrapped on io, and the view work
        // below runs on the main thread.
        httpApi.getRoomInfo(URL_ROOM_INFO, token, platformNum).compose(handleEverythingResult(true)).subscribeOn(Schedulers
                .io()).observeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 1000)).map(new Function<LiveEntity<LiveRoomInfo>, LiveRoomInfo>() {
            @Override
            public LiveRoomInfo apply(LiveEntity<LiveRoomInfo> liveEntity) throws Exception {
                return liveEntity.getData();
            }
        }).observeOn(AndroidSchedulers.mainThread()).map(new Function<LiveRoomInfo, LiveRoomInfo>() {
            @Override
            public LiveRoomInfo apply(LiveRoomInfo info) throws Exception {
                // With no view, roomInfo is not replaced and the view is not updated; the
                // subscriber below then also returns early.
                if (!isViewAttached())
                    return info;

                roomInfo = info;

                getView().setRoomInfo(roomInfo);

                // A missing role object counts as role 0.
                int role = roomInfo.getRole() == null ? 0 : roomInfo.getRole().getRole_type();

                getView().setRoleInfo(role);

                // In replay mode the push URL is handed to the view, otherwise the play URL.
                getView().showLiveError(isReplay ? info.getPush_url() : info.getPlay_url());

                return info;
            }
        }).subscribe(new Consumer<LiveRoomInfo>() {
            @Override
            public void accept(LiveRoomInfo info) throws Exception {
                if (!isViewAttached())
                    return;

                // Joins the IM group named in the room response.
                joinIfActive(info.getIm_app_id(), info.getIm_group());

                // Reads the roomInfo field assigned in the map step. Only a viewer with no role
                // and not in replay mode gets the local enter line and the notice line.
                if (roomInfo.getRole() == null && !isReplay) {
                    sendEnterMessage(LivePresenter.this);

                    sendNoticeMessage(LivePresenter.this);
                }
            }
        }, new RoomInfoErrorHandler(this, token, userToken));

        // These four loads run right after the room request is subscribed, not after it completes.
        // Each one applies its own guard: goodsEnabled for goods, isReplay for the two config
        // loads.
        if (!"RTC".equals(bizType)) {
            refreshGoods();

            getRoomStatisticsInfo();

            loadStreamingConfig();

            loadCmsConfig();
        }
    }


    /**
     * Runs only when isReplay is true. It fetches a CMS JSON whose file name holds the app's CMS
     * tag, gives its data to the view and saves it with ModelCache. Failures are ignored.
     */
    public final void loadCmsConfig() {
        if (!isReplay) return;

        // The tag from AppConfig is inserted into the %s of the file-name pattern.
        String URL_CMS_LIVE_CONFIG = ApiUrls.HostUrls.cmsBase + String.format("publish/999/liveroom_config_%s_android.json", AppConfig.getAppCmsUrlTag());

        httpApi.getLiveCmsConfig(URL_CMS_LIVE_CONFIG).compose(handleEverythingResult(false)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AppBean4Cms<LiveCmsConfig>>() {
            @Override
            public void accept(AppBean4Cms<LiveCmsConfig> liveCmsConfig) throws Exception {

                if (!isViewAttached() || liveCmsConfig == null)
                    return;

                getView().setCmsConfigInfo(liveCmsConfig.getData());

                // Saved under a fixed key, so each successful load overwrites the previous copy.
                ModelCache.save("LIVE_CMS_CONFIG_FILE_NAME", liveCmsConfig.getData());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }


    /**
     * Fetches the merchant's short name for the current platform number and copies it onto
     * roomInfo. It stays on the io thread and never touches the view.
     */
    @SuppressLint("CheckResult")
    public final void loadShortName() {

        String URL_GET_SHORT_NAME = BusinessMode.URL_GET_SHORT_NAME;
        httpApi.getMerchantInfo(URL_GET_SHORT_NAME, UserSession.getInstance().getPlatformNum()).compose(handleEverythingResult
                (false)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 1000)).map(new Function<BaseDataEntity4<LiveMerchatInfo>, String>() {
            @Override
            public String apply(BaseDataEntity4<LiveMerchatInfo> liveStreamingCmsConfigBaseDataEntity) throws Exception {
                // If any object in this chain is null, the lookup throws and the empty error
                // consumer absorbs it, so roomInfo keeps its old short name.
                return liveStreamingCmsConfigBaseDataEntity.getContent().getResult().getShortName();
            }
        }).subscribe(new Consumer<String>() {
            @Override
            public void accept(String shortName) throws Exception {
                // If the room has not loaded yet, the name is dropped.
                if (roomInfo != null) {
                    roomInfo.setShortName(shortName);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }

    /**
     * Like loadCmsConfig, this runs only when isReplay is true, and errors are ignored. The result
     * goes only to the view and is not cached.
     */
    public final void loadStreamingConfig() {
        if (!isReplay)
            return;

        String host = ApiUrls.HostUrls.cmsBase;

        // A fixed file name with no app tag, unlike the CMS config.
        String URL_CMS_STREAMING_CONFIG = host + "publish/999/liveroom_config.json";

        httpApi.getStreamingCmsConfig(URL_CMS_STREAMING_CONFIG).compose(handleEverythingResult(false)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AppBean4Cms<LiveStreamingCmsConfig>>() {
            @Override
            public void accept(AppBean4Cms<LiveStreamingCmsConfig> liveStreamingCmsConfig) throws Exception {

                if (!isViewAttached() || liveStreamingCmsConfig == null)
                    return;

                getView().setStreamingInfo(liveStreamingCmsConfig.getData());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    /**
     * 上报用户行为
     */
    public void reportAction(String token, String key, Object val) {
        //上报用户行为
        Map<String, Object> requestParams = new HashMap<>();
        // Builds a JSON body such as {"token":"abc","actions":{"like":1}}. Map order in the output
        // is not fixed.
        requestParams.put("token", token);

        Map<String, Object> actions = new HashMap<>();
        actions.put(key, val);

        requestParams.put("actions", actions);

        // URL_REPORT is a format pattern, and bizType fills its placeholder.
        String URL_UPLOAD_ACTION = String.format(BusinessModeParser.parse(bizType).URL_REPORT, bizType);
        String sparams = new Gson().toJson(requestParams);

        // Runs fully on io and drops both results and errors, so the caller is never told about
        // success or failure.
        httpApi.postRawBody(URL_UPLOAD_ACTION, sparams).compose(handleEverythingResult(false)).observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe(new Consumer<LiveEntity<String>>() {
            @Override
            public void accept(LiveEntity<String> stringLiveEntity) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    /**
     * Builds a local "event_enter" message with the logged-in user's name and passes it straight
     * to the view. It does no view-attached check of its own, so callers must make sure a view
     * exists.
     */
    public final void addEnterMessage() {
        //显示'xx进入直播间消息'
        LiveCustomMessage message = new LiveCustomMessage();
        message.mType = "event_enter";
        LiveEventMessage eventMessage = new LiveEventMessage();
        eventMessage.setNick_name(UserSession.getInstance().getLsLoginInfoModel().getName());
        eventMessage.setContent("进入直播间");
        message.mEventMessage = eventMessage;
        getView().receiveMessage(message);
    }

    /**
     * Loads the room statistics for chatId. It keeps enterNum for later use and shows a toast on
     * failure.
     */
    @SuppressLint("CheckResult")
    public void getRoomStatisticsInfo() {
        String URL_ROOM_STATISTICS_INFO = BusinessModeParser.parse(bizType).URL_ROOM_STATISTICS_INFO;
        httpApi.getRoomStatistics(URL_ROOM_STATISTICS_INFO, chatId).compose(handleEverythingResult(false)).subscribeOn(Schedulers
                .io()).observeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 1000)).map(new Function<LiveEntity<LiveRoomStatisticsInfo>, LiveRoomStatisticsInfo>() {
            @Override
            public LiveRoomStatisticsInfo apply(LiveEntity<LiveRoomStatisticsInfo> liveEntity) throws Exception {
                return liveEntity.getData();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LiveRoomStatisticsInfo>() {
            @Override
            public void accept(LiveRoomStatisticsInfo costInfo) throws Exception {
                if (!isViewAttached())
                    return;

                // enterNum is stored before the view update, so it is kept even if the view call
                // fails.
                enterNum = costInfo.getEnter_num();
                getView().setRoomStatisticsInfo(costInfo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (!isViewAttached())
                    return;

                getView().showToast("获取直播统计信息失败：" + throwable.getMessage());
            }
        });
    }

    /**
     * Reloads the goods of the room for chatId. Unlike the other calls, this one has no
     * handleEverythingResult step in its chain.
     */
    @SuppressLint("CheckResult")
    @Override
    public void refreshGoods() {
        // With goods disabled, nothing is requested and the cached goods stay as they are.
        if (!goodsEnabled)
            return;

        String URL_ROOM_GOODS = BusinessModeParser.parse(bizType).URL_ROOM_GOODS;
        httpApi.getRoomGoodsNew(URL_ROOM_GOODS, chatId).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 1000)).map(new Function<LiveEntity<LiveRoomGoodsNew>, LiveRoomGoodsNew>() {
            @Override
            public LiveRoomGoodsNew apply(LiveEntity<LiveRoomGoodsNew> liveEntity) throws Exception {
                // Missing data becomes an empty goods object, so the callback below never gets
                // null.
                return liveEntity.getData() == null ? new LiveRoomGoodsNew() : liveEntity.getData();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LiveRoomGoodsNew>() {
            @Override
            public void accept(LiveRoomGoodsNew goods) throws Exception {
                if (!isViewAttached())
                    return;

                goodsData = goods;

                goodsDataVersion = goods.getVersion();

                // The list is rebuilt from the new goodsData. Its version is saved first, so the
                // merge and later code see a matching pair.
                goodsList = mergeGoodsList(null);

                getView().setGoodsList(goodsData, goodsList, goods.getActive_list());

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (!isViewAttached())
                    return;

                getView().showToast("获取商品列表失败：" + throwable.getMessage());
            }
        });
    }

    /**
     * Returns the cached list itself, not a copy, so changes the caller makes show up here.
     */
    @Override
    public List<LiveRoomGoods> getCacheGoods() {
        return goodsList;
    }

    /**
     * Only reports an "enter" action with value 1, using the given string as the token.
     */
    @Override
    public void loadRoomByCode(String query) {
        reportAction(query, "enter", 1);
    }

    /**
     * Checks whether the room has ended. The endpoint depends on the mode, and the view gets
     * either the finish statistics or the play URL.
     */
    @SuppressLint("CheckResult")
    @Override
    public void stopLive() {
        // This string comparison is case-sensitive, so only "b2c" and "S2b2c" use the room-state
        // endpoint.
        if ("b2c".equals(bizType) || "S2b2c".equals(bizType)) {
            String URL_ROOM_STATE = BusinessModeParser.parse(bizType).URL_ROOM_STATE;

            httpApi.getRoomState(URL_ROOM_STATE, chatId).compose(handleEverythingResult(false)).subscribeOn(Schedulers
                    .io()).observeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 1000)).map(new Function<LiveEntity<LiveRoomState>, LiveRoomState>() {
                @Override
                public LiveRoomState apply(LiveEntity<LiveRoomState> liveEntity) throws Exception {
                    return liveEntity.getData();
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LiveRoomState>() {
                @Override
                public void accept(LiveRoomState roomState) throws Exception {

                    if (!isViewAttached())
                        return;

                    // A status of 23 leads to liveFinish. It passes the cached roomInfo, not the
                    // state object, and any other status sends the play URL to showIMError.
                    if (roomState.getStatus() == 23) {
                        //统计数据
                        getView().liveFinish(roomState.getStart_time(), chatId, roomInfo);
                    } else {
                        getView().showIMError(roomState.getPlay_url());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {

                    if (!isViewAttached())
                        return;

                    getView().showToast("查询直播状态失败：" + throwable.getMessage());
                }
            });
        } else {
            // This branch sends the session platform number, even if updateRoomInfo was called
            // with an explicit userToken.
            String platformNum = UserSession.getInstance().getPlatformNum();

            String URL_ROOM_INFO = BusinessModeParser.parse(bizType).URL_ROOM_INFO;
            httpApi.getRoomInfo(URL_ROOM_INFO, chatId, platformNum).compose(handleEverythingResult(false)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 1000)).map(new Function<LiveEntity<LiveRoomInfo>, LiveRoomInfo>() {
                @Override
                public LiveRoomInfo apply(LiveEntity<LiveRoomInfo> liveEntity) throws Exception {
                    return liveEntity.getData();
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LiveRoomInfo>() {
                @Override
                public void accept(LiveRoomInfo info) throws Exception {

                    if (!isViewAttached())
                        return;

                    // Same rule as the state branch, but here the value is read from
                    // activity_status.
                    if (info.getActivity_status() == 23) { //直播已结束
                        //统计数据
                        getView().liveFinish(info.getStart_time(), chatId, roomInfo);
                    } else {
                        getView().showIMError(info.getPlay_url());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {

                    if (!isViewAttached())
                        return;

                    getView().showToast("查询直播状态失败：" + throwable.getMessage());
                }
            });
        }

    }


    /**
     * Sends the ids to mark as explained. The cached goods are updated on io before the view is
     * told, so the view sees the new flags.
     */
    @SuppressLint("CheckResult")
    @Override
    public void loadGoodsByIds(List<Integer> ids) {
        LiveGoodsActiveParam param = new LiveGoodsActiveParam();
        param.setToken(chatId);
        param.setList(ids);
        String URL_ROOM_GOOD_ACTIVE = BusinessModeParser.parse(bizType).URL_ROOM_GOOD_ACTIVE;
        httpApi.activateGoods(URL_ROOM_GOOD_ACTIVE, param).compose(handleEverythingResult()).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 1000)).map(new Function<LiveEntity, LiveEntity>() {
            @Override
            public LiveEntity apply(LiveEntity liveEntity) throws Exception {

                // 更新直播间商品队列
                if (goodsData != null) {
                    // Stores the caller's list itself as the active list.
                    goodsData.setActive_list(ids);
                }

                // 更新商品队列
                if (goodsList != null) {
                    // In "B2b" mode every entry is rewritten. Example: with ids [3,7], goods 3
                    // becomes "true" and goods 5 becomes "false".
                    if ("B2b".equals(bizType)) {
                        for (LiveRoomGoods goods : goodsList) {
                            goods.setActive(String.valueOf(ids.contains(Integer.valueOf(goods.getGoods_id()))));
                        }
                    } else {
                        // In other modes only entries in ids are set to "true", and the rest keep
                        // their old flag.
                        for (LiveRoomGoods goods : goodsList) {
                            if (ids.contains(goods.getGoods_id())) {
                                goods.setActive("true");
                            }
                        }
                    }
                }

                return liveEntity;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LiveEntity>() {
            @Override
            public void accept(LiveEntity liveEntity) throws Exception {

                if (!isViewAttached())
                    return;

                getView().notifyGoodsActive(ids);

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (!isViewAttached())
                    return;

                getView().showToast("修改商品讲解状态失败：" + throwable.getMessage());
            }
        });

    }

    /**
     * Only reports a "follow" action with value 1 for the given token.
     */
    @Override
    public void loadCoverImage(String toString) {
        reportAction(toString, "follow", 1);
    }

    /**
     * Starts streaming for chatId. If the response carries a non-empty rule_auth_token, it is
     * registered as an extra parameter on the shared RequestParamsBuilder before the view is told
     * the room status changed.
     */
    @SuppressLint("CheckResult")
    @Override
    public void startLiveStream() {
        String URL_STREAMING_START = BusinessModeParser.parse(bizType).URL_STREAMING_START;
        httpApi.startStreaming(URL_STREAMING_START, chatId).compose(handleEverythingResult()).retryWhen(new RetryWithDelay(3, 1000)).subscribe(new Consumer<LiveEntity<LiveStreamingStart>>() {
            @Override
            public void accept(LiveEntity<LiveStreamingStart> liveStreamingStartLiveEntity) throws Exception {

                if (!isViewAttached())
                    return;

                // Each step is null-checked, so a missing body or token just skips the
                // registration.
                if (liveStreamingStartLiveEntity != null && liveStreamingStartLiveEntity.getData() != null && !TextUtils.isEmpty(liveStreamingStartLiveEntity.getData().getRule_auth_token())) {
                    RequestParamsBuilder.getInstance().addExtraParam("rule_auth_token", liveStreamingStartLiveEntity.getData().getRule_auth_token());
                }

                getView().onRoomStatusChanged();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

                if (!isViewAttached())
                    return;

                getView().showToast(throwable.getMessage());
            }
        });
    }

    /**
     * Calls the streaming-end URL through verifyToken for chatId and sends the returned flag to
     * setPlayerVisible. Errors show the raw message as a toast.
     */
    @SuppressLint("CheckResult")
    @Override
    public void refreshStatistics() {
        String URL_STREAMING_END = BusinessModeParser.parse(bizType).URL_STREAMING_END;
        httpApi.verifyToken(URL_STREAMING_END, chatId).compose(handleEverythingResult())
                .retryWhen(new RetryWithDelay(3, 1000)).subscribe(new Consumer<LiveEntity<Boolean>>() {
            @Override
            public void accept(LiveEntity<Boolean> verifyTokenEntity) throws Exception {

                if (!isViewAttached())
                    return;

                getView().setPlayerVisible(verifyTokenEntity.getData());

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

                if (!isViewAttached())
                    return;

                getView().showToast(throwable.getMessage());
            }
        });
    }


    /**
     * 校验当前用户是否可进入直播间
     */
    public void checkRtcUser(MessageBody body) {

        // Asks whether the current member may join the RTC room. The MessageBody is passed back to
        // the view with the answer.
        String memberNo = UserSession.getInstance().getPlatformNum();
        httpApi.getRoomCount(BusinessMode.URL_LIVE_RTC_USER_CHECK, chatId, memberNo).compose(handleEverythingResult(false)).retryWhen(new RetryWithDelay(3, 1000)).subscribe(new Consumer<LiveEntity<Integer>>() {
            @Override
            public void accept(LiveEntity<Integer> count) throws Exception {

                if (!isViewAttached())
                    return;

                // Permission is granted only when the count is present and equals exactly 2.
                // Example: null or 1 gives false.
                boolean ret = count.getData() != null && count.getData() == 2;

                getView().checkPermission(ret, body);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

                if (!isViewAttached())
                    return;

                // A failed request is treated as a denial, not as a retry.
                getView().checkPermission(false, body);
            }
        });
    }

    /**
     * Changes the flag that selects room URLs and gates both config loads. It affects only calls
     * made after it.
     */
    @Override
    public void setStreamer(boolean isReplay) {
        this.isReplay = isReplay;
    }

    /**
     * Only reports a "like" action with value 1.
     */
    @Override
    public void requestCmsConfig(String toString) {
        reportAction(toString, "like", 1);
    }

    /**
     * Only reports a "comment" action with value 1.
     */
    @Override
    public void reportComment(String toString) {
        reportAction(toString, "comment", 1);
    }

    /**
     * Pins the given goods. It then passes the same ids to the view's setOnlineUserIds and shows a
     * toast if the request fails.
     */
    @Override
    public void showGoodsActive(List<Integer> ids) {
        LiveGoodsRecommendParam param = new LiveGoodsRecommendParam();
        param.setToken(chatId);
        param.setList(ids);

        String URL_LIVE_GOODS_RECOMMEND = BusinessMode.URL_LIVE_GOODS_RECOMMEND;
        httpApi.recommendGoods(URL_LIVE_GOODS_RECOMMEND, param).compose(handleEverythingResult()).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 1000)).map(new Function<LiveEntity, LiveEntity>() {
            @Override
            public LiveEntity apply(LiveEntity updateTime) throws Exception {

                if (goodsList != null) {
                    for (LiveRoomGoods goods : goodsList) {
                        // Every cached entry is rewritten. Example: with ids [4], goods 4 gets top
                        // true and every other entry is cleared to false.
                        goods.setTop(ids.contains(goods.getGoods_id()));
                    }
                }

                return updateTime;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LiveEntity>() {
            @Override
            public void accept(LiveEntity onlineUserIds) throws Exception {

                if (!isViewAttached())
                    return;

                getView().setOnlineUserIds(ids);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (!isViewAttached())
                    return;

                getView().showToast("商品置顶失败：" + throwable.getMessage());
            }
        });
    }

    /**
     * Only reports a "buy" action with value 1.
     */
    @Override
    public void postComment(String toString) {
        reportAction(toString, "buy", 1);
    }

    /**
     * Only reports a "share" action with value 1.
     */
    @Override
    public void loadStreamer(String toString) {
        reportAction(toString, "share", 1);
    }

    /**
     * Shows the room description as a text message from "公告". It needs roomInfo to be loaded, and
     * an empty description adds nothing.
     */
    public final void addNoticeMessage() {
        if (TextUtils.isEmpty(roomInfo.getDesc())) {
            return;
        }

        //显示'公告'
        LiveBridgeMessage msg = new LiveBridgeMessage();
        msg.setC(roomInfo.getDesc());
        // The message carries its content in both forms: as a JSON string and as the bridge
        // object.
        msg.setR(-1);

        LiveMessage lm = new LiveTextMessage();

        lm.message = JSON.toJSONString(msg);
        lm.setBridgeMessage(msg);

        LiveUserInfo userInfo = new LiveUserInfo();
        userInfo.setUserName("公告");
        lm.setMessageUserInfo(userInfo);
        getView().receiveMessage(lm);
    }

    /**
     * Returns the cached goods object, which is null until refreshGoods succeeds.
     */
    @Override
    public LiveRoomGoodsNew getLiveRoomGoodsNew() {
        return goodsData;
    }

    /**
     * Static helpers that forward to the instance methods. updateRoomInfo calls them from its
     * anonymous subscriber.
     */
    public static void sendEnterMessage(LivePresenter presenter) {
        presenter.addEnterMessage();
    }

    public static void sendNoticeMessage(LivePresenter presenter) {
        presenter.addNoticeMessage();
    }

    /**
     * Only forwards to the parent, so cleanup is whatever LiveIMPresenter does.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows a failure dialog for updateRoomInfo. It keeps the original token and userToken so that
     * confirm can repeat the same call. The presenter is held strongly for as long as the dialog
     * callback lives.
     */
    public static class RoomInfoErrorHandler implements Consumer<Throwable> {

        private final LivePresenter presenter;
        private final String roomCode;
        private final String platformNum;

        /**
         * The platformNum argument gets the caller's userToken, which may be empty, not the
         * resolved platform number.
         */
        private RoomInfoErrorHandler(LivePresenter presenter, String roomCode, String platformNum) {
            this.presenter = presenter;
            this.roomCode = roomCode;
            this.platformNum = platformNum;
        }

        @Override
        public void accept(Throwable throwable) throws Exception {
            if (!presenter.isViewAttached())
                return;

            // The dialog is shown only while a view is attached. The final true is passed through
            // to the view as given.
            presenter.getView().showSimpleDialog("获取直播间信息失败：" + throwable.getMessage(), new RetryDialogCallback(this), true);
        }

        /**
         * Cancel closes the screen, and confirm repeats the load.
         */
        private class RetryDialogCallback extends ActionListener {

            final RoomInfoErrorHandler handler;

            RetryDialogCallback(RoomInfoErrorHandler handler) {
                this.handler = handler;
            }

            /**
             * Closes the activity only if a view is still attached.
             */
            @Override
            public void onCancel() {
                if (handler.presenter.isViewAttached())
                    handler.presenter.getView().finishActivity();
            }

            /**
             * Confirm does not check the view. updateRoomInfo guards its own callbacks.
             */
            @Override
            public void onConfirm() {

                // Repeating the call also restarts the goods, statistics and config loads when the
                // mode is not "RTC".
                handler.presenter.updateRoomInfo(roomCode, platformNum);
            }
        }
    }
}
