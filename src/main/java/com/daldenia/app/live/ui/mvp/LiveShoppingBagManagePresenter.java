/*
 * Loads a live room's info and shopping-bag goods into the view, saves the goods the view selects,
 * and updates whether the bag is displayed. loadRoomData chains the room info request into the IM
 * join and the goods request, and sends failures to RoomInfoErrorConsumer, which shows a retry
 * dialog. saveShoppingBag keeps the view's selection in selectedGoods, which handleSaveResult and
 * setBagDisplay later hand back to the view. bizType chooses every endpoint through
 * BusinessModeParser.
 */
package com.daldenia.app.live.ui.mvp;

import android.annotation.SuppressLint;

import com.quarinex.common.model.BaseDataEntity3;
import com.daldenia.app.live.ui.module.LiveDecorationRequestModel;
import com.daldenia.app.live.ui.module.LiveEntity;
import com.daldenia.app.live.ui.module.LiveRoomGoods;
import com.daldenia.app.live.ui.module.LiveRoomGoodsNew;
import com.daldenia.app.live.ui.module.LiveRoomInfo;
import com.daldenia.app.live.ui.module.LiveShoppingBagDisplayRequestModel;

import app.live.api.LiveApiService;
import app.login.UserSession;
import app.live.mode.BusinessModeParser;
import app.service.ServiceLocator;
import app.rx.RetryWithDelay;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class LiveShoppingBagManagePresenter extends LiveIMPresenter<ILiveShoppingBagManageContract.View>
        implements ILiveShoppingBagManageContract.LiveShoppingBagManageActions {
    public static final String TAG = "LiveShoppingBagManagePresenter";
    /**
     * Holds the selection captured by the last saveShoppingBag call; it is null until the first
     * call, and setBagDisplay passes whatever it holds to the view.
     */
    public ArrayList<LiveRoomGoods> selectedGoods;

    public LiveShoppingBagManagePresenter(String businessType, boolean postNewMessage) {
        super(postNewMessage);
        this.httpApi = ServiceLocator.getService(LiveApiService.class);
        this.bizType = businessType;
    }

    @Override
    public void refreshGoods() {
    }

    @Override
    public void saveShoppingBag(String token) {
        // The selection is stored before the request so that the success paths and setBagDisplay
        // return the same list to the view.
        selectedGoods = getView().buildRequestData();
        LiveDecorationRequestModel request = new LiveDecorationRequestModel();
        request.setToken(token);
        request.setList(selectedGoods);
        request.setObj_type(10);
        this.httpApi
                .updateDecoration(BusinessModeParser.parse(bizType).URL_EDIT_ROOM_GOODS_v2, request)
                .compose(handleEverythingResult(true))
                .subscribe(new Consumer<BaseDataEntity3<Integer>>() {
                    @Override
                    public void accept(BaseDataEntity3<Integer> baseDataEntity3) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().hideLoadingProgress();

                        // A null data value counts as a plain success; any other value goes to
                        // handleSaveResult.
                        Integer showState = baseDataEntity3.getData();
                        if (null == showState) {
                            getView().showToast("保存成功~");
                            getView().setSelectedGoods(selectedGoods);
                        } else {
                            handleSaveResult(showState);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }

                        getView().hideLoadingProgress();
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * 处理保存购物袋的结果
     */
    public void handleSaveResult(int state) {
        // Only state 1 always shows the success toast, while -1, 0 and every other value check the
        // bag first. For example, state 0 with an empty bag clears the bag with no toast, and
        // state 0 with goods in it shows the toast and sets the selection.
        switch (state) {
            case -1:
            case 0:
                // no break
            default:
                if (!getView().isBagEmpty()) {
                    getView().showToast("保存成功~");
                    getView().setSelectedGoods(selectedGoods);
                } else {
                    getView().clearShoppingBag();
                }
                break;
            case 1:
                getView().showToast("保存成功~");
                getView().setSelectedGoods(selectedGoods);
                break;
        }
    }

    /**
     * 加载直播间与商品数据
     */
    @SuppressLint("CheckResult")
    @Override
    public void loadRoomData(String chatId) {
        // Stored so that the goods request inside flatMap and the retry consumer use the same
        // room.
        this.chatId = chatId;
        String URL_ROOM_INFO = BusinessModeParser.parse(bizType).URL_ROOM_INFO;
        String cmsCode = UserSession.getInstance().getPlatformNum();

        // Room info is unwrapped on an io thread after RetryWithDelay retries, then handled on the
        // main thread; any error in the chain reaches RoomInfoErrorConsumer.
        httpApi.getRoomInfo(URL_ROOM_INFO, chatId, cmsCode)
                .compose(handleEverythingResult(false))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 1000))
                .map(new Function<LiveEntity<LiveRoomInfo>, LiveRoomInfo>() {
                    @Override
                    public LiveRoomInfo apply(LiveEntity<LiveRoomInfo> response) throws Exception {
                        return response.getData();
                    }
                })
                /* 设置直播间信息 */
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<LiveRoomInfo, LiveRoomInfo>() {
                    @Override
                    public LiveRoomInfo apply(LiveRoomInfo request) throws Exception {
                        // When the view is gone, the info passes through without being stored, so
                        // the IM join and the goods request below still run.
                        if (!isViewAttached()) {
                            return request;
                        }
                        roomInfo = request;
                        if (isViewAttached()) {
                            getView().setRoomInfo(request);
                        }
                        return request;
                    }
                })
                .flatMap(new Function<LiveRoomInfo, ObservableSource<LiveEntity<LiveRoomGoodsNew>>>() {
                    @Override
                    public ObservableSource<LiveEntity<LiveRoomGoodsNew>> apply(LiveRoomInfo liveRoomInfo) throws Exception {
                        int IMAppId = liveRoomInfo.getIm_app_id();
                        String groupId = liveRoomInfo.getIm_group();

                        // Runs on the main thread, after roomInfo is set and before the goods
                        // request is built.
                        joinIfActive(IMAppId, groupId);

                        String URL_ROOM_GOODS = BusinessModeParser.parse(bizType).URL_SHOPPING_BAG;
                        return httpApi.getRoomGoodsNew(URL_ROOM_GOODS, chatId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .onErrorReturn(new Function<Throwable, LiveEntity<LiveRoomGoodsNew>>() {
                                    @Override
                                    public LiveEntity<LiveRoomGoodsNew> apply(Throwable throwable) throws Exception {
                                        LiveEntity<LiveRoomGoodsNew> errorEntity = new LiveEntity<>();
                                        errorEntity.setMessage(throwable.getMessage());
                                        return errorEntity;
                                    }
                                });
                    }
                })
                .subscribe(new Consumer<LiveEntity<LiveRoomGoodsNew>>() {
                    @Override
                    public void accept(LiveEntity<LiveRoomGoodsNew> response) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }

                        // RxJava 2 passes an exception thrown in the subscribe consumer to its
                        // error consumer, so a missing or unsuccessful response ends in
                        // RoomInfoErrorConsumer, which clears the goods and offers a retry.
                        if (response == null) {
                            throw new RuntimeException("获取商品池失败");
                        } else if (!response.isSuccessful()) {
                            throw new RuntimeException(response.getMessage());
                        }

                        getView().setLiveRoomGoodsList(response.getData());
                    }
                }, new RoomInfoErrorConsumer(this, chatId));
    }

    /**
     * State 2 makes no request: the view submits the bag and gets selectedGoods back at once.
     * Other states send bag_display for the view's activity id, which must parse as a long. Both
     * the success and the error path still submit the bag and restore selectedGoods, so a failed
     * update only swaps the success toast for the error message.
     */
    public void setBagDisplay(int showState) {
        if (2 == showState) {
            getView().submitShoppingBag();
            getView().setSelectedGoods(selectedGoods);
            return;
        }
        LiveShoppingBagDisplayRequestModel requestModel = new LiveShoppingBagDisplayRequestModel();
        requestModel.setId(Long.parseLong(getView().getActivityId()));
        LiveShoppingBagDisplayRequestModel.ExtendBean extend = new LiveShoppingBagDisplayRequestModel.ExtendBean();
        extend.setBag_display(showState);
        requestModel.setExtend(extend);

        String URL_ROOM_SHOW_STATE = BusinessModeParser.parse(bizType).URL_EDIT_ACTIVITY_v2;
        this.httpApi
                .updateShoppingBagDisplay(URL_ROOM_SHOW_STATE, requestModel)
                .compose(handleEverythingResult(true))
                .subscribe(new Consumer<BaseDataEntity3>() {
                    @Override
                    public void accept(BaseDataEntity3 baseDataEntity3) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().hideLoadingProgress();
                        getView().showToast("保存成功~");
                        getView().submitShoppingBag();
                        getView().setSelectedGoods(selectedGoods);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }

                        getView().hideLoadingProgress();
                        getView().showToast(throwable.getMessage());
                        getView().submitShoppingBag();
                        getView().setSelectedGoods(selectedGoods);
                    }
                });
    }
}
