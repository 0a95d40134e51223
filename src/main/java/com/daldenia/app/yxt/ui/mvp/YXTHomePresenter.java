/*
 * Fetches a third-party entry url for the logged-in user. It builds a signed JSON body from the
 * user's mobile number, posts it through ApiService on the io scheduler, and delivers the result
 * on the main thread. Loading progress is shown before the call and hidden in both outcomes. Every
 * view call is guarded by isViewAttached. Failures become a single message with a fixed prefix,
 * passed to handleError.
 */
package com.daldenia.app.yxt.ui.mvp;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.daldenia.app.yxt.model.YXTModel;

import app.login.UserSession;
import app.service.ServiceLocator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import crypto.HashUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

import api.ApiService;

public class YXTHomePresenter extends BSBasePresenterImpl<YXTHomeContract.View> implements YXTHomeContract.Actions {

    /**
     * Resolved once, when the presenter is constructed.
     */
    public ApiService apiService = ServiceLocator.getService(ApiService.class);


    @Override
    public void loadToken() {

        // The mobile number is used both as userName and as the last part of the signed string.
        String mobile = UserSession.getInstance().getLsLoginInfoModel().getMobile();

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("userName", mobile);
            jsonObject.put("apiKey", "YOUR_API_KEY");
            jsonObject.put("salt", "12345678");
            // signature = digest(secret + apiKey + salt + userName), lower-cased
            jsonObject.put("signature", HashUtils.hash("YOUR_API_SECRET" + "YOUR_API_KEY" + "12345678" + mobile).toLowerCase());
        } catch (JSONException e) {
            // On JSONException the body keeps the keys added before the failure and is still sent.
            e.printStackTrace();
        }

        // Uses the create(MediaType, String) overload with the JSON text as the payload.
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"),
                jsonObject.toString()
        );

        if (isViewAttached()) {
            getView().showLoadingProgress();
        }

        // Network work runs on Schedulers.io, and both callbacks run on the Android main thread.
        apiService.getThirdToken("https://api-qidac1.yunxuetang.cn/v1/users/thirdtokens", body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<YXTModel>() {
                    @Override
                    public void accept(YXTModel yxtModel) throws Exception {
                        if (isViewAttached()) {
                            // Any response that parses reaches handleSuccess, including one with
                            // an empty url. hideLoadingProgress runs afterwards, once
                            // handleSuccess has already navigated and finished the activity.
                            getView().handleSuccess(yxtModel.getUrl());
                            getView().hideLoadingProgress();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()) {
                            getView().hideLoadingProgress();
                            String msg = "";
                            // Both branches build the same text. For a Retrofit HttpException the
                            // message is the status line, such as "HTTP 403 Forbidden".
                            if (throwable instanceof HttpException) {
                                HttpException exception = (HttpException) throwable;
                                msg = "请联系元数大学运营开通权限-" + exception.getMessage();
                            }else {
                                msg = "请联系元数大学运营开通权限-" + throwable.getMessage();
                            }
                            getView().handleError(msg);
                        }
                    }
                });

    }
}
