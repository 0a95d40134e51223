/*
 * Manages the coupons attached to a live room's activity and the room's coupon-center entry.
 * loadCoupons records the activity id, fetches the coupon list and moves the room_event 1 and 2
 * coupons into their own fields. It also starts refreshGoods, which derives couponOn from the room
 * goods, and loadCouponConfig, which sets couponImageUrl from the CMS config. sendCouponToUser,
 * showCouponDetails and cancelCoupon post a change for the stored activityId and then call
 * loadCoupons again to rebuild all of that state, while refreshCoupons toggles the coupon center
 * using couponOn and couponImageUrl.
 */
package com.daldenia.app.live.ui.mvp;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.model.CMSBaseDataEntity;
import com.quarinex.decoration.marketing.model.CouponDetailsInfo;
import com.daldenia.app.live.ui.module.LiveDecorationCmsConfig;
import com.daldenia.app.live.ui.module.LiveDecorationRequestModel;
import com.daldenia.app.live.ui.module.LiveEntity;
import com.daldenia.app.live.ui.module.LiveRoomGoods;
import com.daldenia.app.live.ui.module.LiveRoomGoodsNew;
import com.daldenia.app.live.ui.module.LiveSendModels;

import app.live.api.LiveApiService;
import app.live.mode.BusinessModeParser;
import app.service.ServiceLocator;
import app.rx.RetryWithDelay;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LiveSendCouponPresenter extends LiveIMPresenter<LiveSendCouponContract.View>
        implements LiveSendCouponContract.LiveSendCouponPresenter2 {
    /**
     * 当前的优惠券列表（不含 room_event 为 1、2 的券）
     */
    public List<LiveSendModels.SendCoupon> couponList;


    /**
     * 是否存在 room_event 为 1 或 2 的优惠券
     */
    public boolean hasCoupons;

    /**
     * room_event 为 1 的优惠券
     */
    public LiveSendModels.SendCoupon roomCoupon;

    /**
     * room_event 为 2 的优惠券
     */
    public LiveSendModels.SendCoupon secondaryCoupon;

    /**
     * 领券中心开启状态
     */
    public boolean couponOn;

    /**
     * 领券中心图标
     */
    public String couponImageUrl;

    /**
     * 当前活动id
     */
    public String activityId;


    /**
     * The business type picks every endpoint through BusinessModeParser, and the chat id is the
     * room token sent with the goods and coupon requests.
     */
    public LiveSendCouponPresenter(String businessType, String chatId) {
        super(true);
        this.bizType = businessType;
        this.chatId = chatId;
        httpApi = ServiceLocator.getService(LiveApiService.class);
    }

    /**
     * 商品列表中存在优惠券
     */
    public static boolean hasCouponGoods(LiveRoomGoodsNew request) {
        // request must be non-null. Null or empty lists count as having no entries, and the loops
        // do not stop at the first match, so the result is true if any goods in either parent_list
        // or list has obj_type 99.
        boolean hasCoupon = false;
        if (request.getParent_list() != null && !request.getParent_list().isEmpty()) {
            for (LiveRoomGoods goods : request.getParent_list()) {
                if (99 == goods.getObj_type()) {
                    hasCoupon = true;
                }
            }
        }

        if (request.getList() != null && !request.getList().isEmpty()) {
            for (LiveRoomGoods goods : request.getList()) {
                if (99 == goods.getObj_type()) {
                    hasCoupon = true;
                }
            }
        }

        return hasCoupon;
    }

    /**
     * Fetches the room goods on an io thread with RetryWithDelay, then on the main thread stores
     * them, derives couponOn from them and pushes that status to the view.
     */
    @SuppressLint("CheckResult")
    @Override
    public void refreshGoods() {
        /**
         * 请求数据
         */
        httpApi.getRoomGoodsNew(BusinessModeParser.parse(bizType).URL_ROOM_GOODS_SPLIT, chatId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 1000))
                .map(new Function<LiveEntity<LiveRoomGoodsNew>, LiveRoomGoodsNew>() {
                    @Override
                    public LiveRoomGoodsNew apply(LiveEntity<LiveRoomGoodsNew> listLiveEntity) throws Exception {
                        LiveRoomGoodsNew goodsNew;
                        // A missing payload becomes an empty LiveRoomGoodsNew because an RxJava 2
                        // map must not emit null.
                        if (listLiveEntity.getData() == null) {
                            goodsNew = new LiveRoomGoodsNew();
                        } else {
                            goodsNew = listLiveEntity.getData();
                        }
                        return goodsNew;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveRoomGoodsNew>() {
                    @Override
                    public void accept(LiveRoomGoodsNew request) throws Exception {
                        // Results that arrive after the view is detached are dropped, leaving
                        // couponOn and the goods data as they were.
                        if (!isViewAttached()) {
                            return;
                        }

                        goodsData = request;
                        goodsDataVersion = request.getVersion();
                        // Every loadCoupons call runs refreshGoods, so this recomputes couponOn
                        // from server data and resyncs it after refreshCoupons has flipped it
                        // locally.
                        couponOn = hasCouponGoods(goodsData);

                        goodsList = mergeGoodsList(null);

                        getView().setTicketStatus(couponOn);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }

                        getView().showToast("获取领券中心失败：" + throwable.getMessage());
                    }
                });
    }

    @Override
    public void showCouponDetails(CouponDetailsInfo info) {
        // Passing -1 makes sendCouponToUser leave room_event out of the request.
        sendCouponToUser(info, -1);
    }

    @Override
    public void cancelCoupon(String couponCode) {
        Map<String, Object> requestMap = new HashMap<>();
        // activityId is set only by loadCoupons, so loadCoupons must first have run with a numeric
        // id; a null or non-numeric value makes Long.parseLong throw here, before any request is
        // made.
        requestMap.put("id", Long.parseLong(activityId));
        requestMap.put("coupon_code", couponCode);

        httpApi
                .submitData(
                        BusinessModeParser.parse(bizType).URL_LIVE_REMOVE_COUPON,
                        requestMap)
                .compose(this.handleEverythingResult(true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity3>() {
                    // Success reloads the whole coupon state for the same activity, which also
                    // refreshes the goods and the coupon config.
                    @Override
                    public void accept(BaseDataEntity3 baseDataEntity3) throws Exception {
                        /**
                         * 重新加载券
                         */
                        loadCoupons(activityId);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @Override
    public void loadCoupons(String activityId) {
        // Saved first so later add and remove calls, and the reloads they trigger, target this
        // activity.
        this.activityId = activityId;

        Map<String, Object> params = new HashMap<>();
        params.put("token", chatId);
        String URL_LIVE_COUPON_LIST = BusinessModeParser.parse(bizType).URL_LIVE_COUPON_LIST;

        // Both special coupons are cleared before the request, so until a successful response, and
        // after a failed one, the getters report neither of them while hasCoupons keeps its
        // previous value.
        roomCoupon = null;
        secondaryCoupon = null;
        httpApi
                .getSendCouponList(URL_LIVE_COUPON_LIST, params)
                .compose(this.handleEverythingResult(true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<BaseDataEntity3<List<LiveSendModels.SendCoupon>>>() {
                            @Override
                            public void accept(BaseDataEntity3<List<LiveSendModels.SendCoupon>> listBaseDataEntity3) throws Exception {
                                if (!isViewAttached()) {
                                    return;
                                }

                                // Copying into a new list turns a null payload into an empty list
                                // rather than null.
                                List<LiveSendModels.SendCoupon> coupons = new ArrayList<>();
                                if (listBaseDataEntity3.getData() != null) {
                                    coupons.addAll(listBaseDataEntity3.getData());
                                }

                                // couponList refers to this same list, so the removals below also
                                // take the room_event 1 and 2 coupons out of couponList.
                                couponList = coupons;

                                /**
                                 * 取出 room_event 为 1、2 的券
                                 */
                                Iterator<LiveSendModels.SendCoupon> iterator = coupons.iterator();
                                // With room_event values 0, 1, 2, 1, couponList ends with just the
                                // 0 coupon, roomCoupon is the second room_event 1 coupon because a
                                // later match overwrites an earlier one, and secondaryCoupon is
                                // the room_event 2 coupon.
                                while (iterator.hasNext()) {
                                    LiveSendModels.SendCoupon coupon = iterator.next();
                                    if (coupon.getRoom_event() == 1) {
                                        roomCoupon = coupon;
                                        iterator.remove();
                                    } else if (coupon.getRoom_event() == 2) {
                                        secondaryCoupon = coupon;
                                        iterator.remove();
                                    }
                                }

                                hasCoupons = (roomCoupon != null) || (secondaryCoupon != null);

                                getView().handleRequestResult(true);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (!isViewAttached()) {
                                    return;
                                }

                                getView().showToast(throwable.getMessage());
                                // The view gets the same finished signal on failure as on success.
                                getView().handleRequestResult(true);
                            }
                        }
                );

        // These start as soon as the coupon request is subscribed, not after its response, so the
        // three requests run independently and any of them may finish first.
        refreshGoods();
        loadCouponConfig();
    }

    @Override
    public void sendCouponToUser(CouponDetailsInfo info, int roomEvent) {
        Map<String, Object> requestMap = new HashMap<>();
        // activityId must hold a numeric string from loadCoupons, as in cancelCoupon.
        requestMap.put("id", Long.parseLong(activityId));
        requestMap.put("coupon_code", info.getC_bid());
        requestMap.put("coupon_name", info.getC_name());
        // -1 marks the absence of a room event. Any other value is sent as room_event, and after
        // the reload, coupons the server returns with room_event 1 or 2 go into roomCoupon or
        // secondaryCoupon.
        if (roomEvent != -1) {
            requestMap.put("room_event", roomEvent);
        }

        httpApi
                .postDataEntity(
                        BusinessModeParser.parse(bizType).URL_LIVE_ADD_COUPON,
                        requestMap)
                .compose(this.handleEverythingResult(true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity3>() {
                    @Override
                    public void accept(BaseDataEntity3 baseDataEntity3) throws Exception {
                        /**
                         * 重新加载券
                         */
                        loadCoupons(activityId);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Fetches the decoration CMS config with retries and stores the coupon image used by
     * refreshCoupons. Failures are ignored, so couponImageUrl keeps its previous value, and
     * refreshCoupons uses its built-in image while the URL is empty.
     */
    public final void loadCouponConfig() {
        httpApi.getDecorationCmsConfig(BusinessModeParser.parse(bizType).URL_DECORATION_CMS_CONFIG)
                .compose(this.<CMSBaseDataEntity<LiveDecorationCmsConfig>>handleEverythingResult(false))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 1000))
                .map(new Function<CMSBaseDataEntity<LiveDecorationCmsConfig>, LiveDecorationCmsConfig>() {
                    @Override
                    public LiveDecorationCmsConfig apply(CMSBaseDataEntity<LiveDecorationCmsConfig> cmsBaseDataEntity) throws Exception {
                        return cmsBaseDataEntity.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveDecorationCmsConfig>() {
                    @Override
                    public void accept(LiveDecorationCmsConfig request) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        /* 领券的配置信息 */
                        couponImageUrl = request.getCoupon_image().getCoupon_pic();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * 刷新领券中心
     */
    @Override
    public void refreshCoupons() {
        LiveDecorationRequestModel request = new LiveDecorationRequestModel();
        request.setToken(chatId);
        request.setObj_type(99);
        // When the center is off, the request carries one obj_type 99 entry in slot 2 with a link
        // and a cover image. When it is on, only the token and obj_type 99 are sent, with no list.
        if (!couponOn) {
            List<LiveRoomGoods> goodsList = new ArrayList<>();
            LiveRoomGoods goods = new LiveRoomGoods();
            goodsList.add(goods);
            goods.setSlot(2);
            goods.setObj_type(99);
            goods.setObj_sub_type(1);
            goods.setObj_name("领券中心");
            LiveRoomGoods.ObjExtend extend = new LiveRoomGoods.ObjExtend();
            extend.setLink("https://miniapi.shop.example?cmd=h5Page&src=https://minih5.shop.example/common/m/module/coupon/center");
            List<LiveRoomGoods.CoverImage> coverImages = new ArrayList<>();
            LiveRoomGoods.CoverImage coverImage = new LiveRoomGoods.CoverImage();
            // Uses the image from loadCouponConfig when present; a null or empty URL falls back to
            // the fixed image.
            if (!TextUtils.isEmpty(couponImageUrl)) {
                coverImage.setUrl(couponImageUrl);
            } else {
                coverImage.setUrl("https://images.shop.example/100100/f7c2acb0-1b22-11ea-b7af-e95425213e68_size_234x234");
            }
            coverImages.add(coverImage);
            extend.setCover_img(coverImages);
            goods.setObj_extend(extend);
            request.setList(goodsList);
        }
        httpApi.updateDecoration(BusinessModeParser.parse(bizType).URL_EDIT_ROOM_GOODS_v2, request)
                .compose(this.<BaseDataEntity3>handleEverythingResult(true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity3>() {
                    @Override
                    public void accept(BaseDataEntity3 baseDataEntity3) throws Exception {
                        // couponOn flips only after the server accepts the update, so a failed
                        // request leaves both the field and the view unchanged.
                        couponOn = !couponOn;
                        getView().setTicketStatus(couponOn);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }


    public LiveSendModels.BeforeLiveSendCoupon getBeforeLiveSendCoupon() {
        // These values reflect the last successful loadCoupons, or are cleared while one is in
        // flight.
        return new LiveSendModels.BeforeLiveSendCoupon(hasCoupons, secondaryCoupon, roomCoupon);
    }

    public List<LiveSendModels.SendCoupon> getCouponList(){
        return couponList;
    }

    public boolean isCouponOn() {
        return couponOn;
    }
}
