/*
 * Holds a suspended-order list handed in by the caller and shows it in the refresh list without
 * any network load. When a row is chosen, cancelOrder posts a shopping-cart request for that row's
 * uid. It then tells the view either to return a result or to start a new screen, depending on
 * whether the server's source matches the stored source type. loadSchedule must run before the
 * first refresh, because onRefresh reads suspendResponse. Refresh and paging are switched off, so
 * the list is filled once.
 */
package com.quarinex.pos.presenter;

import android.text.TextUtils;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BApiDataEntity4;
import com.quarinex.pos.model.DiaoDanResponse;
import com.quarinex.pos.model.QueryShopCarResponse;

import app.callback2.ResultCallback;
import app.pos.api.PosApiService;
import app.service.ServiceLocator;
import app.login.UserSession;
import config.ApiPaths;
import pos.util.PosSettingsHelper;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class PosScheduleOrderPresenter
        extends BaseRecyclerRefreshPresenter<PosScheduleOrderContract.View, DiaoDanResponse.SuspendListBean>
        implements PosScheduleOrderContract.Presenter {

    public PosApiService api;
    public DiaoDanResponse suspendResponse;
    public String posId;
    public String sourceType;

    public PosScheduleOrderPresenter() {
        api = ServiceLocator.getService(PosApiService.class);
    }

    @Override
    public void loadSchedule(String posid, String sourceType, DiaoDanResponse suspendResponse) {
        // Only stores the caller's values; nothing is fetched here, and later calls to cancelOrder
        // and onRefresh read these fields.
        this.suspendResponse = suspendResponse;
        this.sourceType = sourceType;
        this.posId = posid;
    }

    @Override
    public void cancelOrder(final String uid) {
        // Without a settings model or department code the request would carry no entity id, so the
        // user gets a toast and no request is sent.
        if (PosSettingsHelper.getPosSettingModel() == null || TextUtils.isEmpty(PosSettingsHelper.getPosSettingModel().getDeptCode())) {
            getView().showToast("参数缺少，初始化购物车失败，请重新设置店铺");
            return;
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("renterid", UserSession.getInstance().getPlatformNum());
        maps.put("entityid", PosSettingsHelper.getPosSettingModel().getDeptCode());
        maps.put("posid", posId);
        maps.put("uid", uid);
        api.postShopCart(ApiPaths.SHOP_CART, maps)
                .compose(this.<BApiDataEntity4<QueryShopCarResponse>>handleEverythingResult(true))
                .subscribe(new Consumer<BApiDataEntity4<QueryShopCarResponse>>() {
                    @Override
                    public void accept(BApiDataEntity4<QueryShopCarResponse> response) throws Exception {
                        if (response.getData() != null) {
                            // The source is turned into text with "" + so that a numeric source
                            // can be compared to the sourceType string. For example, source 2 with
                            // sourceType "2" takes the result path, while source 3 starts a new
                            // screen. If getData is null, the view gets no callback at all.
                            if (TextUtils.equals("" + response.getData().getSource(), sourceType)) {
                                getView().executeActivityResult(uid, "" + response.getData().getSource());
                            } else {
                                getView().executeActivityStart(uid, "" + response.getData().getSource());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showToast(throwable.getMessage());
                    }
                });

    }

    @Override
    public void onLoadMore(ResultCallback<DiaoDanResponse.SuspendListBean> callback) {

    }

    @Override
    public void onRefresh(ResultCallback<DiaoDanResponse.SuspendListBean> callback) {
        // Turning off both refresh and load-more keeps the handed-in list from being replaced by a
        // later pull.
        getView().getRefreshLayout().setEnableRefresh(false);
        getView().getRefreshLayout().setEnableLoadMore(false);
        // Delivers the whole stored list in one callback, so suspendResponse must already be set
        // by loadSchedule.
        callback.onSuccess(suspendResponse.getSuspendList());
    }
}
