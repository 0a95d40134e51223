/*
 * Drives a live room's pre-heat screen: it loads the room's goods, activates chosen goods, loads
 * room info and statistics, and posts single action reports. checkPreHeatStatus fills cacheGoods,
 * which getCacheGoods returns and bindGoodsToPreHeat updates after a successful activation. Goods
 * must therefore be loaded first for the local flags to change. Endpoints come from parsing
 * configKey with BusinessModeParser; requests run on io threads and view updates run on the main
 * thread.
 */
package com.daldenia.app.live.ui.mvp;

import android.annotation.SuppressLint;

import app.live.api.LiveApiService;
import app.live.mode.BusinessModeParser;
import app.login.UserSession;
import app.service.ServiceLocator;

import com.google.gson.Gson;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.daldenia.app.live.ui.module.LiveEntity;
import com.daldenia.app.live.ui.module.LiveRoomGoods;
import com.daldenia.app.live.ui.module.LiveRoomGoodsNew;
import com.daldenia.app.live.ui.module.LiveRoomInfo;
import com.daldenia.app.live.ui.module.LiveRoomStatisticsInfo;
import com.daldenia.app.live.ui.module.params.LiveGoodsActiveParam;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.rx.RetryWithDelay;

public class LivePreHeatPresenter extends BSBasePresenterImpl<ILivePreHeatContract.View> implements ILivePreHeatContract.LivePreHeatActions {

    /**
     * Looked up from ServiceLocator once per presenter.
     */
    public LiveApiService api = ServiceLocator.getService(LiveApiService.class);

    /**
     * Besides choosing endpoints, the exact value "B2b" switches how bindGoodsToPreHeat marks
     * goods.
     */
    public String configKey;

    /**
     * Null until checkPreHeatStatus succeeds with the view attached; bindGoodsToPreHeat edits its
     * items in place on an io thread.
     */
    public List<LiveRoomGoods> cacheGoods;

    public LivePreHeatPresenter(String configKey) {
        this.configKey = configKey;
    }

    @Override
    @SuppressLint("CheckResult")
    public void checkPreHeatStatus(String token) {
        // Unlike the other requests here, this one is not passed through handleEverythingResult.
        // It is retried through RetryWithDelay(3, 1000), and a null payload becomes a new empty
        // LiveRoomGoodsNew so the subscriber always gets an object.
        api.getRoomGoodsNew(
                BusinessModeParser.parse(configKey).URL_ROOM_GOODS, token
        )
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 1000))
                .map(new Function<LiveEntity<LiveRoomGoodsNew>, LiveRoomGoodsNew>() {
                    @Override
                    public LiveRoomGoodsNew apply(LiveEntity<LiveRoomGoodsNew> entity) throws Exception {
                        return entity.getData() == null ? new LiveRoomGoodsNew() : entity.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveRoomGoodsNew>() {
                    @Override
                    public void accept(LiveRoomGoodsNew lrgn) throws Exception {
                        if (!isViewAttached()) return;

                        // Cached only while the view is attached, so a late result that arrives
                        // after the view left leaves cacheGoods unchanged.
                        cacheGoods = lrgn.getList();
                        getView().setRoomGoods(cacheGoods);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (!isViewAttached()) return;
                        getView().showToast("获取商品列表失败：" + e.getMessage());
                    }
                });
    }

    @Override
    public void updatePreHeatStatus(String token) {
        // The platform number from UserSession goes with the token in the room-info query.
        String info = UserSession.getInstance().getPlatformNum();
        // Errors go to a RoomInfoErrorHandler holding this presenter and the token.
        // RoomInfoErrorAction's retry calls this method again with that token, and its finish
        // closes the screen if the view is attached.
        api.getRoomInfo(BusinessModeParser.parse(configKey).URL_ROOM_INFO, token, info).compose(LivePreHeatPresenter.this.<LiveEntity<LiveRoomInfo>>handleEverythingResult(false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveEntity<LiveRoomInfo>>() {
                    @Override
                    public void accept(LiveEntity<LiveRoomInfo> entity) throws Exception {
                        getView().setRoomInfo(entity.getData());
                    }
                }, new RoomInfoErrorHandler(this, token));
    }

    @Override
    public void loadPreHeatInfo(String token) {
        // Only reports a "like" action with value 1 and updates no view; the other one-line
        // methods below do the same with their own keys.
        reportAction(token, "like", 1);
    }

    @Override
    public void sendPreHeat(String token) {
        reportAction(token, "comment", 1);
    }

    @Override
    public void postPreHeat(String token) {
        reportAction(token, "buy", 1);
    }

    @Override
    public List<LiveRoomGoods> getCacheGoods() {
        // Returns the same list instance that bindGoodsToPreHeat edits, or null before a
        // successful load.
        return cacheGoods;
    }

    @Override
    public void loadPreHeatStreamer(String token) {
        reportAction(token, "share", 1);
    }

    @Override
    public void loadPreHeatRoom(String token) {
        reportAction(token, "enter", 1);
    }

    @Override
    public void loadPreHeatCover(String token) {
        reportAction(token, "follow", 1);
    }

    @Override
    @SuppressLint("CheckResult")
    public void bindGoodsToPreHeat(final List<Integer> goodsIds, String token) {
        // goodsIds is final because the mapping step below reads it after the response arrives.
        LiveGoodsActiveParam param = new LiveGoodsActiveParam();
        param.setToken(token);
        param.setList(goodsIds);
        api.activateGoods(BusinessModeParser.parse(configKey).URL_ROOM_GOOD_ACTIVE, param)
                .compose(LivePreHeatPresenter.this.<LiveEntity>handleEverythingResult())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 1000))
                .map(new Function<LiveEntity, LiveEntity>() {
                    @Override
                    public LiveEntity apply(LiveEntity entity) throws Exception {
                        // With configKey "B2b", every cached item is set to "true" or "false" by
                        // whether its goods_id, run through Integer.valueOf, is in goodsIds; for
                        // example, ids [3] over goods 3 and 5 give "true" and "false". Otherwise,
                        // matching items get "true" and the rest keep their previous value.
                        if (cacheGoods != null) {
                            if ("B2b".equals(configKey)) {
                                for (LiveRoomGoods goods : cacheGoods) {
                                    goods.setActive(String.valueOf(goodsIds.contains(Integer.valueOf(goods.getGoods_id()))));
                                }
                            } else {
                                for (LiveRoomGoods goods : cacheGoods) {
                                    if (goodsIds.contains(goods.getGoods_id())) {
                                        goods.setActive("true");
                                    }
                                }
                            }

                        }
                        return entity;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveEntity>() {
                    @Override
                    public void accept(LiveEntity entity) throws Exception {
                        if (!isViewAttached()) return;
                        // Called only after the flags above are updated, so the view can read
                        // getCacheGoods here.
                        getView().onPreHeatStart();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (!isViewAttached()) return;
                        getView().showToast("修改商品讲解状态失败：" + e.getMessage());
                    }
                });
    }

    @Override
    public void deletePreHeat(String token) {
        // Fetches room statistics with the same retry and passes the unwrapped data to
        // setRoomFinishInfo.
        api.getRoomStatistics(BusinessModeParser.parse(configKey).URL_ROOM_STATISTICS_INFO, token)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 1000))
                .map(new Function<LiveEntity<LiveRoomStatisticsInfo>, LiveRoomStatisticsInfo>() {
                    @Override
                    public LiveRoomStatisticsInfo apply(LiveEntity<LiveRoomStatisticsInfo> entity) throws Exception {
                        return entity.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveRoomStatisticsInfo>() {
                    @Override
                    public void accept(LiveRoomStatisticsInfo info) throws Exception {
                        if (!isViewAttached()) return;
                        getView().setRoomFinishInfo(info);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (!isViewAttached()) return;
                        getView().showToast(e.getMessage());
                    }
                });
    }

    /**
     * Posts a JSON body with the token and an actions map holding one key; for example,
     * loadPreHeatInfo("t") sends token "t" and actions {"like":1}. The result and any error are
     * both ignored and the view is never touched, so all of it stays on io threads.
     */
    public void reportAction(String token, String key, Object value) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        Map<String, Object> param = new HashMap<>();
        param.put(key, value);
        params.put("actions", param);
        api.postRawBody(BusinessModeParser.parse(configKey).URL_REPORT, new Gson().toJson(params))
                .compose(LivePreHeatPresenter.this.<LiveEntity<String>>handleEverythingResult(false))
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<LiveEntity<String>>() {
                    @Override
                    public void accept(LiveEntity<String> entity) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * No-op hooks for subclasses to override. As a non-static inner class, each instance needs a
     * presenter as its enclosing instance, which RoomInfoErrorAction takes from its handler.
     */
    public abstract class RoomInfoCallback {
        public void onFinish() {
        }

        public void onRetry() {
        }
    }

}
