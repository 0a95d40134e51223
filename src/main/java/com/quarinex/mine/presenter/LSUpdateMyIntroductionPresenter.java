/*
 * Saves a new personal introduction through the "introduction" parameter and tells the view to
 * refresh the user info. No reply filter is applied, so what reaches the success consumer depends
 * only on handleEverythingResult.
 */
package com.quarinex.mine.presenter;

import app.service.ServiceLocator;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import api.ApiService;
import api.ApiUrls;

public class LSUpdateMyIntroductionPresenter extends BSBasePresenterImpl<LSUpdateMyIntroductionContract.View> implements LSUpdateMyIntroductionContract.Presenter {

    public ApiService service;

    public LSUpdateMyIntroductionPresenter() {
        service = ServiceLocator.getService(ApiService.class);
    }

    @SuppressLint("CheckResult")
    @Override
    public void updateIntroduction(String data) {

        // An empty string stops the request with a prompt; whitespace-only text is still sent.
        if (TextUtils.equals("", data)) {
            getView().showToast("请输入个人简介");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("introduction", data);

        service.updateIntroduction(ApiUrls.modIntroUrl, params)
                .compose(this.<BaseDataEntity<String>>handleEverythingResult())
                .subscribe(new Consumer<BaseDataEntity<String>>() {
                    @Override
                    public void accept(BaseDataEntity<String> response) throws Exception {
                        getView().showToast(response.getMsg());
                        // The view refreshes after the server's message has been shown as a toast.
                        getView().updateUserInfo();
                    }
                }, this.<BaseDataEntity<String>>handleThrowableConsumer("修改失败"));
    }

}
