/*
 * Drives the "mine" screen: it shows cached user details from preferences, fetches fresh ones from
 * the server, and opens detail pages. requestUserInfo stores the fetched model in userInfo.
 * reloadMine later passes that model on when navigating, so reloadMine does nothing until a
 * request has succeeded. Refresh requests from the base refresh presenter go into the same
 * request.
 */
package com.quarinex.mine.presenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.refresh.BaseScrollerRefreshPresenter;
import com.quarinex.common.model.BaseDataEntity;
import com.quarinex.mine.model.LSUserInfoModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.HashMap;
import java.util.Map;

import app.common.PrefsHelper;

import api.ApiService;

import app.service.ServiceLocator;
import api.ApiUrls;
import app.callback2.ResultCallback;
import app.login.UserSession;

public class LSMinePresenter extends BaseScrollerRefreshPresenter<LSMineContract.View, LSUserInfoModel> implements LSMineContract.Presenter {
    /**
     * Last user model from a successful requestUserInfo; null until then.
     */
    public LSUserInfoModel userInfo;

    /**
     * Points to this instance so the anonymous RxJava consumers can write userInfo on the
     * presenter.
     */
    public LSMinePresenter self;
    public ApiService service;

    public LSMinePresenter() {
        self = this;
        service = ServiceLocator.getService(ApiService.class);
    }

    @Override
    public void reloadMine() {
        // Without a fetched model there is nothing to hand over, so the tap is ignored.
        if (userInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("userInfo", userInfo);
            getView().navigateTo(bundle, "lsuserinfo");
        }
    }

    @Override
    public void selectTab(String name) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        getView().navigateTo(bundle, "empty");
    }


    @Override
    public void getMineCatch() {

        // The cache is a JSON string under the "userInfo" preference key. The empty default means
        // nothing has been cached, so parsing is skipped.
        if (!TextUtils.equals("", PrefsHelper.getStringWithDefault("userInfo", ""))) {
            LSUserInfoModel u = JSON.parseObject(PrefsHelper.getStringWithDefault("userInfo", ""), LSUserInfoModel.class);
            if (u != null) {
                getView().showUserInfo(u);
            }
        }
    }


    @SuppressLint("CheckResult")
    @Override
    public void requestUserInfo(final ResultCallback<LSUserInfoModel> callback) {

        // Without login info there is no user id to query, so the view is asked to log in again
        // and the callback is never called.
        if (UserSession.getInstance().getLsLoginInfoModel() != null) {
            Map<String, String> map = new HashMap<>();
            map.put("userId", UserSession.getInstance().getLsLoginInfoModel().getUserId());
            service.getUserInfo(ApiUrls.userDetailUrl, map)
                    .compose(handleEverythingResult(false))
                    .filter(new Predicate<BaseDataEntity<LSUserInfoModel>>() {
                        @Override
                        public boolean test(BaseDataEntity<LSUserInfoModel> response) throws Exception {
                            // An unsuccessful reply, or one without data, becomes a
                            // KResultException so it reaches the error consumer instead of the
                            // success path.
                            if (response == null || !response.isSuccessful() || response.getData() == null) {
                                throw new KResultException(response.getCode(), response.getMessage());
                            }
                            return true;
                        }
                    })
                    .subscribe(new Consumer<BaseDataEntity<LSUserInfoModel>>() {
                        @Override
                        public void accept(BaseDataEntity<LSUserInfoModel> response) throws Exception {
                            // The callback is told first; the field and the view are then updated
                            // only when data is present.
                            callback.onSuccess(response.getData());
                            if (response.getData() != null) {
                                self.userInfo = response.getData();
                                getView().showUserInfo(response.getData());
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Server-side failures carry their own message from KResultException;
                            // any other error, such as a network fault, gets a fixed fallback
                            // text.
                            callback.onFail(throwable instanceof KResultException ? throwable.getMessage() : "网络请求失败");
                        }
                    });
        } else {
            getView().reLogin();
        }


    }

    @Override
    public void onRefresh(ResultCallback<LSUserInfoModel> callback) {
        requestUserInfo(callback);
    }
}
