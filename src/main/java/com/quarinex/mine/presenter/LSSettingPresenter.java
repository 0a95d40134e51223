/*
 * Handles the settings screen: logging out, and reading or changing a server-side switch for the
 * logged-in user. Each request runs on the io scheduler and delivers on the Android main thread.
 * Every view call is guarded by isViewAttached, so replies that arrive after the view detaches are
 * dropped. Switch requests send the app code and the user's employee id as one JSON string in the
 * "switchInfo" parameter.
 */
package com.quarinex.mine.presenter;

import app.service.ServiceLocator;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseDataEntity2;
import com.quarinex.mine.model.QuerySwtichStateRequest;
import com.quarinex.mine.model.SwitchStateModel;
import com.quarinex.mine.model.SwtichStateRequest;

import interceptors.AppConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import api.ApiService;
import api.ApiUrls;
import app.login.UserSession;

public class LSSettingPresenter extends BSBasePresenterImpl<LSSettingContract.View> implements LSSettingContract.Presenter {

    public ApiService service;

    public LSSettingPresenter() {
        service = ServiceLocator.getService(ApiService.class);
    }

    @SuppressLint("CheckResult")
    @Override
    public void logout() {
        // With no login info there is no mobile number to send, so the view exits straight away.
        if (UserSession.getInstance().getLsLoginInfoModel() == null) {
            if (isViewAttached()) {
                getView().exitLoginAction();
            }
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("mobile", UserSession.getInstance().getLsLoginInfoModel().getMobile());
        // The view exits login after either a reply or an error, so a failed server call never
        // keeps the user signed in locally.
        service.logout(ApiUrls.logoutUrl, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseDataEntity2<String>>() {
            @Override
            public void accept(BaseDataEntity2<String> response) throws Exception {
                if (isViewAttached()) {
                    getView().exitLoginAction();
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {

                if (isViewAttached()) {
                    getView().exitLoginAction();
                }
            }
        });
    }

    @Override
    public void getSwitchState() {


        // A logged-out user is sent down the exit-login path instead of querying.
        if (!UserSession.getInstance().isLogin()) {
            if (isViewAttached()) {
                getView().exitLoginAction();
            }
            return;
        }

        Map<String, String> params = new HashMap<>();
        QuerySwtichStateRequest request = new QuerySwtichStateRequest();
        // The app code comes from the "build_appCode" config value.
        request.setAppCode(AppConfig.getString("build_appCode"));
        request.setCustomerId(UserSession.getInstance().getLsLoginInfoModel().getEmpId());
        params.put("switchInfo", JSON.toJSONString(request));
        service.querySwitchState(ApiUrls.msgSwitchStateUrl, params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseAppEntity<SwitchStateModel>>() {
            @Override
            public void accept(BaseAppEntity<SwitchStateModel> response) throws Exception {

                // The view is only updated for a successful reply with content; other replies are
                // ignored silently.
                if (isViewAttached() && response != null && response.isSuccessful() && response.getContent() != null) {
                    getView().changeSwtichState(response.getContent().getResult());
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {

                if (isViewAttached()) {
                    // Falls back to a fixed message when the error carries no text.
                    getView().showToast(e != null && !TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : "查询失败");
                }
            }
        });
    }

    @Override
    public void setSwitchState(final int type) {
        if (!UserSession.getInstance().isLogin()) {
            if (isViewAttached()) {
                getView().exitLoginAction();
            }
            return;
        }
        Map<String, String> params = new HashMap<>();
        SwtichStateRequest request = new SwtichStateRequest();
        request.setAppCode(AppConfig.getString("build_appCode"));
        request.setCustomerId(UserSession.getInstance().getLsLoginInfoModel().getEmpId());
        // type is the requested new switch state.
        request.setSwitchType(type);
        params.put("switchInfo", JSON.toJSONString(request));
        service.updateSwitchState(ApiUrls.voicePushSwitchUrl, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseAppEntity<Object>>() {
            @Override
            public void accept(BaseAppEntity<Object> response) throws Exception {
                if (isViewAttached()) {
                    if (response != null && response.isSuccessful()) {
                        // Only here is the view's switch moved to the requested state.
                        getView().changeSwtichState(type);
                    } else {
                        // Revert the switch to its previous state
                        getView().changeSwtichState(type == 1 ? 0 : 1);
                        // For example, a failed request for type 1 sets the switch back to 0, and
                        // a failed request for any other type sets it to 1. The toast then shows
                        // the server message, or a fixed fallback when that is empty.
                        getView().showToast(response != null && !TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : "修改失败");
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {

                if (isViewAttached()) {
                    // A thrown error only shows a toast and does not move the switch back, unlike
                    // a rejected reply.
                    getView().showToast(e != null && !TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : "修改失败");
                }
            }
        });
    }
}
