/*
 * Drives the live workbench screen. loadWorkbenchInfo stores the room token in chatId, fetches
 * room info and then joins its IM group, and starts the goods, statistics and coupon-image
 * requests, which read chatId and bizType. Loading goods sets ticketEnabled, and startWorkbench
 * uses that flag to decide whether to include a coupon-center item in its update, flipping the
 * flag when the update succeeds. Network calls subscribe on io and touch the view on the main
 * thread. The goods, statistics and room-info callbacks return early once the view has detached.
 */
package com.daldenia.app.live.ui.mvp;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.model.CMSBaseDataEntity;
import com.daldenia.app.live.ui.module.LiveDecorationCmsConfig;
import com.daldenia.app.live.ui.module.LiveDecorationRequestModel;
import com.daldenia.app.live.ui.module.LiveEntity;
import com.daldenia.app.live.ui.module.LiveRoomGoods;
import com.daldenia.app.live.ui.module.LiveRoomGoodsNew;
import com.daldenia.app.live.ui.module.LiveRoomInfo;
import com.daldenia.app.live.ui.module.LiveRoomStatisticsInfo;

import app.live.api.LiveApiService;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import app.login.UserSession;
import app.live.mode.BusinessModeParser;
import app.service.ServiceLocator;
import app.rx.RetryWithDelay;

import java.util.ArrayList;
import java.util.List;

public class LiveWorkbenchPresenter extends LiveIMPresenter<ILiveWorkbenchContract.View> implements ILiveWorkbenchContract.LiveWorkbenchActions {


    /**
     * False until refreshGoods finds a coupon item; afterwards each successful startWorkbench
     * update flips it.
     */
    public boolean ticketEnabled;                                       //是否已添加领券中心

    /**
     * Stays null until loadCouponConfig succeeds; while it is null or empty, startWorkbench uses
     * its fixed fallback image.
     */
    public String couponImageUrl;

    /**
     * bizType picks the URL set that every request here takes from BusinessModeParser.parse;
     * httpApi, bizType and the other unqualified fields are inherited from the superclass.
     */
    public LiveWorkbenchPresenter(String bizType) {
        super(true);
        httpApi = ServiceLocator.getService(LiveApiService.class);
        this.bizType = bizType;
    }

    /**
     * 请求商品列表
     */
    @SuppressLint("CheckResult")
    @Override
    public void refreshGoods() {

        // Reads chatId, so it is meant to run after loadWorkbenchInfo has stored the token. Unlike
        // the other loads, this chain does not apply handleEverythingResult.
        httpApi.getRoomGoodsNew(BusinessModeParser.parse(bizType).URL_ROOM_GOODS_SPLIT, chatId).
                subscribeOn(Schedulers.io()).
                observeOn(Schedulers.io()).
                retryWhen(new RetryWithDelay(3, 1000)).
                map(new Function<LiveEntity<LiveRoomGoodsNew>, LiveRoomGoodsNew>() {
                    @Override
                    public LiveRoomGoodsNew apply(LiveEntity<LiveRoomGoodsNew> liveRoomGoodsEntity) throws Exception {
                        // A response with null data becomes an empty LiveRoomGoodsNew, so the view
                        // still receives a list and the flag is computed rather than failing.
                        return liveRoomGoodsEntity.getData() == null ? new LiveRoomGoodsNew() : liveRoomGoodsEntity.getData();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<LiveRoomGoodsNew>() {
                              @Override
                              public void accept(LiveRoomGoodsNew roomGoods) throws Exception {
                                  if (!isViewAttached()) {
                                      return;
                                  }
                                  // goodsData is assigned first because both ticketEnabled and the
                                  // merged goodsList are derived from it on the next lines.
                                  goodsData = roomGoods;
                                  goodsDataVersion = goodsData.getVersion();
                                  ticketEnabled = containsCouponGoods(goodsData);
                                  goodsList = mergeGoodsList(null);
                                  getView().setRoomGoods(goodsList, ticketEnabled);
                              }
                          }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (!isViewAttached()) {
                                    return;
                                }
                                getView().showToast("获取商品列表失败：" + throwable.getMessage());
                            }
                        });
    }

    /**
     * True when any item in parent_list or list has obj_type 99, the same type startWorkbench
     * writes for the coupon center. Null or empty lists are skipped, but goodsData itself must not
     * be null; refreshGoods ensures this through its map step. Example: parent_list types [1, 99]
     * with list null gives true, and both lists empty give false.
     */
    public static boolean containsCouponGoods(LiveRoomGoodsNew goodsData) {
        boolean includeCoupon = false;
        if (goodsData.getParent_list() != null && !goodsData.getParent_list().isEmpty()) {
            for (LiveRoomGoods goods : goodsData.getParent_list()) {
                if (99 == goods.getObj_type()) {      //领券商品
                    includeCoupon = true;
                }
            }
        }
        if (goodsData.getList() != null && !goodsData.getList().isEmpty()) {
            for (LiveRoomGoods goods : goodsData.getList()) {
                if (99 == goods.getObj_type()) {      //领券商品
                    includeCoupon = true;
                }
            }
        }
        return includeCoupon;
    }

    /**
     * Only feeds couponImageUrl for startWorkbench, and any failure is ignored by the empty error
     * consumer. If getData() is null, RxJava's map rejects the null value with an exception that
     * ends up in that empty consumer.
     */
    public final void loadCouponConfig() {
        httpApi.getDecorationCmsConfig(BusinessModeParser.parse(bizType).URL_DECORATION_CMS_CONFIG).
                compose(this.<CMSBaseDataEntity<LiveDecorationCmsConfig>>handleEverythingResult(false)).
                subscribeOn(Schedulers.io()).
                observeOn(Schedulers.io()).
                retryWhen(new RetryWithDelay(3, 1000)).
                map(new Function<CMSBaseDataEntity<LiveDecorationCmsConfig>, LiveDecorationCmsConfig>() {
                    @Override
                    public LiveDecorationCmsConfig apply(CMSBaseDataEntity<LiveDecorationCmsConfig> entity) throws Exception {
                        return entity.getData();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<LiveDecorationCmsConfig>() {
                    @Override
            public void accept(LiveDecorationCmsConfig liveDecorationCMSConfig) throws Exception {
                if (!isViewAttached()) {
                    return;
                }
                // If getCoupon_image() is null, the exception thrown here is routed to the silent
                // error consumer and couponImageUrl keeps its previous value.
                couponImageUrl = liveDecorationCMSConfig.getCoupon_image().getCoupon_pic();
            }
        } , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * 请求直播间信息
     */
    @SuppressLint("CheckResult")
    @Override
    public void loadWorkbenchInfo(String token) {
        // Must be set before the three calls at the end of this method, because they read chatId.
        chatId = token;
        // The inherited isReplay flag selects URL_ROOM_INFO_RMTP over URL_ROOM_INFO.
        String liveInfoUrl = isReplay ? BusinessModeParser.parse(bizType).URL_ROOM_INFO_RMTP : BusinessModeParser.parse(bizType).URL_ROOM_INFO;
        String platform_num = UserSession.getInstance().getPlatformNum();
        httpApi.getRoomInfo(liveInfoUrl, token, platform_num).
                compose(this.<LiveEntity<LiveRoomInfo>>handleEverythingResult(true)).
                subscribeOn(Schedulers.io()).
                observeOn(Schedulers.io()).
                retryWhen(new RetryWithDelay(1, 1000)).
                map(new Function<LiveEntity<LiveRoomInfo>, LiveRoomInfo>() {
                    @Override
                    public LiveRoomInfo apply(LiveEntity<LiveRoomInfo> liveRoomInfoEntity) throws Exception {
                        return liveRoomInfoEntity.getData();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).
                map(new Function<LiveRoomInfo, LiveRoomInfo>() {
                    @Override
                    public LiveRoomInfo apply(LiveRoomInfo liveRoomInfo) throws Exception {
                        // This map already runs on the main thread, so it stores roomInfo and
                        // updates the view before the subscriber joins IM. When the view is
                        // detached it still passes the value on, and the subscriber then returns
                        // early.
                        if (!isViewAttached()) {
                            return liveRoomInfo;
                        }
                        LiveWorkbenchPresenter.this.roomInfo = liveRoomInfo;
                        getView().requestFinished();
                        getView().setRoomInfo(liveRoomInfo);
                        return liveRoomInfo;
                    }
                }).
                subscribe(new Consumer<LiveRoomInfo>() {
                              @Override
                              public void accept(LiveRoomInfo roomInfo) throws Exception {
                                  if (!isViewAttached()) {
                                      return;
                                  }
                                  joinIfActive(roomInfo.getIm_app_id(), roomInfo.getIm_group());
                              }
                          }
                        , new RoomInfoErrorConsumer(this, token));
        // These start at once and run alongside the room-info request instead of waiting for it;
        // they depend only on chatId set above and on bizType.
        refreshGoods();
        getRoomStatisticsInfo();
        loadCouponConfig();
    }

    @SuppressLint("CheckResult")
    public void getRoomStatisticsInfo() {
        httpApi.getRoomStatistics(BusinessModeParser.parse(bizType).URL_ROOM_STATISTICS_INFO, chatId).
                compose(this.<LiveEntity<LiveRoomStatisticsInfo>>handleEverythingResult(false)).
                subscribeOn(Schedulers.io()).
                observeOn(Schedulers.io()).
                retryWhen(new RetryWithDelay(3, 1000)).
                map(new Function<LiveEntity<LiveRoomStatisticsInfo>, LiveRoomStatisticsInfo>() {
                    @Override
                    public LiveRoomStatisticsInfo apply(LiveEntity<LiveRoomStatisticsInfo> liveRoomInfoEntity) throws Exception {
                        return liveRoomInfoEntity.getData();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<LiveRoomStatisticsInfo>() {
                              @Override
                              public void accept(LiveRoomStatisticsInfo liveRoomInfo) throws Exception {
                                  if (!isViewAttached()) {
                                      return;
                                  }
                                  // enterNum is kept on the presenter as well as shown, so the
                                  // value remains available after this callback.
                                  enterNum = liveRoomInfo.getEnter_num();
                                  getView().setRoomStatisticsInfo(liveRoomInfo);
                              }
                          }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (!isViewAttached()) {
                                    return;
                                }
                                getView().showToast("获取直播统计信息失败：" + throwable.getMessage());
                            }
                        });
    }


    @Override
    public void startWorkbench() {
        // Every call sends an obj_type 99 update for chatId. Only when ticketEnabled is false does
        // it attach a single coupon-center item in slot 2; otherwise the list is left unset.
        // Because success flips the flag, repeated calls alternate: false sends the item and
        // becomes true, and true sends no list and becomes false.
        LiveDecorationRequestModel updateTicket = new LiveDecorationRequestModel();
        updateTicket.setToken(chatId);
        updateTicket.setObj_type(99);
        if (!ticketEnabled) {
            List<LiveRoomGoods> goodsList = new ArrayList<>();
            LiveRoomGoods liveRoomGoods = new LiveRoomGoods();
            goodsList.add(liveRoomGoods);
            liveRoomGoods.setSlot(2);
            liveRoomGoods.setObj_type(99);
            liveRoomGoods.setObj_sub_type(1);
            liveRoomGoods.setObj_name("领券中心");
            LiveRoomGoods.ObjExtend objExtend = new LiveRoomGoods.ObjExtend();
            objExtend.setLink("https://miniapi.shop.example?cmd=h5Page&src=https://minih5.shop.example/common/m/module/coupon/center");
            List<LiveRoomGoods.CoverImage> coverImages = new ArrayList<>();
            LiveRoomGoods.CoverImage image = new LiveRoomGoods.CoverImage();
            // Prefers the CMS image from loadCouponConfig and falls back to a fixed image when it
            // has not arrived or is empty.
            if(!TextUtils.isEmpty(couponImageUrl)){
                image.setUrl(couponImageUrl);
            }else {
                image.setUrl("https://images.shop.example/100100/f7c2acb0-1b22-11ea-b7af-e95425213e68_size_234x234");
            }
            coverImages.add(image);
            objExtend.setCover_img(coverImages);
            liveRoomGoods.setObj_extend(objExtend);
            updateTicket.setList(goodsList);
        }
        httpApi.updateDecoration(BusinessModeParser.parse(bizType).URL_EDIT_ROOM_GOODS_v2, updateTicket).
                compose(this.<BaseDataEntity3>handleEverythingResult(true)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<BaseDataEntity3>() {
                    @Override
                    public void accept(BaseDataEntity3 baseDataEntity3) throws Exception {
                        // Flipped only on success, so a failed update leaves both the flag and the
                        // view unchanged and shows only the error toast.
                        ticketEnabled = !ticketEnabled;
                        getView().setTicketStatus(ticketEnabled);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showToast(throwable.getMessage());
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
