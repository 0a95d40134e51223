/*
 * Applies a member's coupon to a POS order by posting a form map keyed by platform number,
 * department code, order id, member id and coupon info, then reports success or failure to the
 * view.
 */
package com.quarinex.pos.presenter;

import android.annotation.SuppressLint;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BApiDataEntity4;
import com.quarinex.pos.model.PosSettingModel;

import io.reactivex.functions.Consumer;

import app.pos.api.PosApiService;
import app.service.ServiceLocator;
import app.login.UserSession;
import config.ApiPaths;

import java.util.HashMap;
import java.util.Map;

import pos.util.PosSettingsHelper;

public class PosChoiceCouponPresenter extends BSBasePresenterImpl<PosChoiceCouponContract.View> implements PosChoiceCouponContract.Presenter {

    /**
     * Endpoint client taken from ServiceLocator in the constructor.
     */
    public PosApiService api;

    public PosChoiceCouponPresenter() {
        api = ServiceLocator.getService(PosApiService.class);
    }

    @SuppressLint("CheckResult")
    @Override
    public void useCoupon(String uid, String couponInfo, String posOrderId) {
        Map<String, String> map = new HashMap<>();
        map.put("renterid", UserSession.getInstance().getPlatformNum());
        PosSettingModel setting = PosSettingsHelper.getPosSettingModel();
        // Without stored POS settings there is no department code to send, so failure is reported
        // at once and no request is made.
        if (setting == null) {
            getView().useCouponPayFailed("券支付失败");
            return;
        }
        map.put("entityid", setting.getDeptCode());
        map.put("posid", posOrderId);
        map.put("uid", uid);
        map.put("couponinfo", couponInfo);
        // The fields are posted as given, without the signing used by the pay service requests.
        api.postCouponApply(ApiPaths.COUPON_USE, map)
                .compose(this.<BApiDataEntity4>handleEverythingResult(false))
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(BApiDataEntity4 baseDataEntity) throws Exception {
                        // An unsuccessful response reports a fixed failure message and drops the
                        // server's own; only transport errors pass their exception message
                        // through.
                        if (baseDataEntity.isSuccessful()) {
                            getView().useCouponPaySuccess();
                        } else {
                            getView().useCouponPayFailed("券支付失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().useCouponPayFailed(throwable.getMessage());
                    }
                });
    }

}
