/*
 * Presenter for editing a live room's decoration goods, keyed by a token taken from the screen's
 * bundle. setBundle checks the token and calls loadDecorationData, which fetches CMS config and
 * room goods together, keeps them in cmsConfig and roomGoods, and shows the room. openGoodsEditor
 * needs roomGoods from that load; it sends the view's current goods to a picker and hands the
 * picked list back to the view. saveGoods posts the view's list with the same token and, on
 * success, posts a list refresh event before telling the view.
 */
package com.daldenia.app.live.ui.mvp;

import android.os.Bundle;
import android.text.TextUtils;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.function.event.LSPageRefreshEvent;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.model.CMSBaseDataEntity;
import com.daldenia.app.live.ui.api.LiveActivityApi;
import com.daldenia.app.live.ui.module.LiveDecorationCmsConfig;
import com.daldenia.app.live.ui.module.LiveDecorationRequestModel;
import com.daldenia.app.live.ui.module.LiveEntity;
import com.daldenia.app.live.ui.module.LiveRoomGoods;
import com.daldenia.app.live.ui.module.LiveRoomGoodsNew;

import app.event.EventBusHelper;
import constants.EventCodes;
import app.live.api.LiveApiService;
import app.live.mode.BusinessModeParser;
import app.live.util.GoodsDataHelper;
import app.service.ServiceLocator;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class LiveDecorationPresenter extends BSBasePresenterImpl<LiveDecorationContact.View> implements LiveDecorationContact.DecorationPresenter {

    /**
     * Set by setBundle and sent with both the picker and the save requests.
     */
    public String token;
    /**
     * Null until loadDecorationData succeeds; openGoodsEditor reads its sub type and parent list.
     */
    public LiveRoomGoodsNew roomGoods;
    /**
     * Stays null while the CMS config request has not reported success; getZhiBoPeiZhiModel
     * returns it as it is.
     */
    public LiveDecorationCmsConfig cmsConfig;
    public String appId;
    public LiveApiService api;
    public GoodsDataHelper helper;

    public LiveDecorationPresenter(String appId) {
        super();
        this.appId = appId;
        this.api = ServiceLocator.getService(LiveApiService.class);
        helper = new GoodsDataHelper();
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Pairs the two zipped responses; only goodsResult is read further down the chain.
     */
    public class DecorationData {
        public LiveEntity<LiveRoomGoodsNew> goodsResult;
        public CMSBaseDataEntity<LiveDecorationCmsConfig> cmsResult;
    }

    @Override
    public void saveGoods() {
        // The view decides which goods are saved; this presenter only adds the token.
        final List<LiveRoomGoods> list = getView().buildRequestData();

        LiveDecorationRequestModel request = new LiveDecorationRequestModel();
        request.setToken(token);
        request.setList(list);

        // Both the success path and the error path hide the loading progress, so the indicator
        // ends whichever callback fires.
        api.updateDecoration(BusinessModeParser.parse(appId).URL_EDIT_ROOM_GOODS, request).compose(this.handleEverythingResult(true))
                .subscribe(new Consumer<BaseDataEntity3>() {
                    @Override
                    public void accept(BaseDataEntity3 baseDataEntity3) throws Exception {
                        getView().hideLoadingProgress();
                        getView().showToast("创建成功~");
                        // Posts a LIVE_LIST_REFRESH page-refresh event on the event bus before the
                        // view is told of success.
                        EventBusHelper.post(new LSPageRefreshEvent(EventCodes.LIVE_LIST_REFRESH));
                        getView().onSaveSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().hideLoadingProgress();
                        getView().showToast(throwable.getMessage());
                    }
                });
    }


    /**
     * Precondition: roomGoods must already be loaded, because its sub type and parent list are
     * copied into the request. The goods list itself is rebuilt from the view's current data, not
     * from roomGoods.
     */
    public void openGoodsEditor() {
        LiveRoomGoodsNew serverGoods = new LiveRoomGoodsNew();
        serverGoods.setActivity_sub_type(roomGoods.getActivity_sub_type());
        serverGoods.setParent_list(roomGoods.getParent_list());

        ArrayList<LiveRoomGoods> list = new ArrayList<>();

        list.addAll(getView().buildEditRequestGoodsData());
        serverGoods.setList(list);
        String shoppingBagCMD = getView().getShoppingBagCMD();

        // Goods chosen in the picker are passed to the view's addGoodsViewList.
        LiveActivityApi.pickGoods(getView().provideContext(), serverGoods, token, "", shoppingBagCMD, new LiveActivityApi.GoodsListCallback() {
            @Override
            public void onGoodsResult(List<LiveRoomGoods> goodsList) {
                getView().addGoodsViewList(goodsList);
            }
        });
    }


    @Override
    public void loadDecorationData(String token) {
        // zip emits only when both requests have answered. An error from either request, or from
        // the check below, fails the whole chain.
        Observable.zip(api.getDecorationCmsConfig(BusinessModeParser.parse(appId).URL_DECORATION_CMS_CONFIG),
                api.getRoomGoodsNew(BusinessModeParser.parse(appId).URL_ROOM_GOODS_SPLIT, token),
                new BiFunction<CMSBaseDataEntity<LiveDecorationCmsConfig>, LiveEntity<LiveRoomGoodsNew>, DecorationData>() {
                    @Override
                    public DecorationData apply(CMSBaseDataEntity<LiveDecorationCmsConfig> liveDecorationCmsConfigCMSBaseDataEntity, LiveEntity<LiveRoomGoodsNew> liveRoomGoodsNewLiveEntity) throws Exception {
                        DecorationData data = new DecorationData();

                        // A failed goods response becomes an error carrying the server message,
                        // which the error consumer shows before calling onRoomGoodsFail.
                        if (!liveRoomGoodsNewLiveEntity.isSuccessful()) {
                            throw new Exception(liveRoomGoodsNewLiveEntity.getMessage());
                        }

                        // A failed CMS response is tolerated: the goods still load and cmsConfig
                        // keeps its earlier value.
                        if (liveDecorationCmsConfigCMSBaseDataEntity.isSuccessful()) {
                            data.cmsResult = liveDecorationCmsConfigCMSBaseDataEntity;
                            cmsConfig = liveDecorationCmsConfigCMSBaseDataEntity.getData();
                        }
                        data.goodsResult = liveRoomGoodsNewLiveEntity;
                        return data;
                    }
                })
                .map(new Function<DecorationData, LiveEntity<LiveRoomGoodsNew>>() {
                    @Override
                    public LiveEntity<LiveRoomGoodsNew> apply(DecorationData dataEntityCMSBaseDataEntity) throws Exception {

                        return dataEntityCMSBaseDataEntity.goodsResult;
                    }
                })
                .compose(this.<LiveEntity<LiveRoomGoodsNew>>handleEverythingResult(true))
                .map(new Function<LiveEntity<LiveRoomGoodsNew>, LiveRoomGoodsNew>() {
                    @Override
                    public LiveRoomGoodsNew apply(LiveEntity<LiveRoomGoodsNew> liveRoomGoodsNewLiveEntity) throws Exception {
                        return liveRoomGoodsNewLiveEntity.getData();
                    }
                })
                .subscribe(new Consumer<LiveRoomGoodsNew>() {
                    @Override
                    public void accept(LiveRoomGoodsNew roomGoods) throws Exception {
                        LiveDecorationPresenter.this.roomGoods = roomGoods;
                        getView().hideLoadingProgress();
                        getView().showRoomDetail(LiveDecorationPresenter.this.roomGoods);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().hideLoadingProgress();
                        getView().showToast(throwable.getMessage());
                        getView().onRoomGoodsFail();
                    }
                });
    }

    public void setBundle(Bundle bundle) {
        // A bundle without a "token" key, or with a null or empty value, shows an error toast and
        // finishes the screen without loading.
        if (bundle != null && bundle.containsKey("token")) {
            token = bundle.getString("token");
            if (TextUtils.isEmpty(token)) {
                getView().showToast("token信息错误");
                getView().finishActivity();
                return;
            }
            loadDecorationData(token);
        } else {
            getView().showToast("token信息错误");
            getView().finishActivity();
        }
    }

    /**
     * Returns the config from the last successful CMS response, or null if none has arrived.
     */
    @Override
    public LiveDecorationCmsConfig getZhiBoPeiZhiModel() {
        return cmsConfig;
    }

}
