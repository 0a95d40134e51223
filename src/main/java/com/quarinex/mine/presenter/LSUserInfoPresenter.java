/*
 * Backs the user profile page: it loads the logged-in user's details, opens editor pages for
 * single fields and uploads a new head picture. Editors receive the field name and current value
 * in a Bundle under "upkey" and "upval", and the router string decides which page opens. Picture
 * uploads are multipart requests, and the reply must carry data before the view gets the new URL.
 */
package com.quarinex.mine.presenter;

import app.service.ServiceLocator;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity;
import com.quarinex.mine.model.LSPicModel;
import com.quarinex.mine.model.LSUserInfoModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import api.ApiService;
import api.ApiUrls;
import app.login.UserSession;

public class LSUserInfoPresenter extends BSBasePresenterImpl<LSUserInfoContract.View> implements LSUserInfoContract.Presenter {

    public ApiService service;

    public LSUserInfoPresenter() {
        service = ServiceLocator.getService(ApiService.class);
    }

    @Override
    public void openEditPage(String upKey, String upValue, String router) {
        Bundle bundle = new Bundle();
        bundle.putString("upkey", upKey);
        bundle.putString("upval", upValue);
        getView().navigateTo(bundle, router);
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadUserInfo() {
        Map<String, String> map = new HashMap<>();
        // Requires a logged-in session, since the user id is read from the login model directly.
        map.put("userId", UserSession.getInstance().getLsLoginInfoModel().getUserId());

        service.getUserInfo(ApiUrls.userDetailUrl, map).compose(handleEverythingResult(true)).subscribe(
                new Consumer<BaseDataEntity<LSUserInfoModel>>() {
                    @Override
                    public void accept(BaseDataEntity<LSUserInfoModel> entity) throws Exception {

                        // Skips the update if the view detached while the request was running.
                        if (isViewAttached()) {
                            getView().setUserInfo(entity.getData());
                        }
                    }
                },
                handleThrowableConsumer("获取用户信息失败"));
    }

    @SuppressLint("CheckResult")
    @Override
    public void uploadHeadPic(File file) {
        if (file != null) {
            // The whole file becomes the body of a form part named "image", sent with the file's
            // own name.
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), body);
            service.uploadHeadPic(ApiUrls.modIconUrl, part)
                    .compose(this.<BaseDataEntity<LSPicModel>>handleEverythingResult())
                    .filter(new Predicate<BaseDataEntity<LSPicModel>>() {
                        @Override
                        public boolean test(BaseDataEntity<LSPicModel> response) throws Exception {
                            // A failed reply, or one without data, becomes a KResultException, so
                            // the success consumer can read getData() without a null check.
                            if (!response.isSuccessful() || response.getData() == null) {
                                throw new KResultException(response.getCode(), response.getMessage());
                            }
                            return true;
                        }
                    })
                    .subscribe(new Consumer<BaseDataEntity<LSPicModel>>() {
                        @Override
                        public void accept(BaseDataEntity<LSPicModel> response) throws Exception {
                            getView().addUpdateUserImg(response.getData().getHeadPicUrl());
                        }
                    }, this.<BaseDataEntity<LSPicModel>>handleThrowableConsumer("上传失败"));
        } else {
            // A null file gets this toast and no request is made.
            getView().showToast("写入SD卡失败");
        }

    }

}
