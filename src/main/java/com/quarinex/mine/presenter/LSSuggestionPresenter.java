/*
 * Sends user feedback text to the server and closes the screen once the server accepts it.
 * Rejected replies are turned into exceptions, so success and failure each reach a single handler.
 */
package com.quarinex.mine.presenter;

import app.service.ServiceLocator;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.HashMap;
import java.util.Map;

import api.ApiService;
import api.ApiUrls;

public class LSSuggestionPresenter extends BSBasePresenterImpl<LSSuggestionContract.View> implements LSSuggestionContract.Presenter {

    public ApiService service;

    public LSSuggestionPresenter() {
        service = ServiceLocator.getService(ApiService.class);
    }

    @SuppressLint("CheckResult")
    @Override
    public void submitSuggestion(String data) {

        // Only the exact empty string is rejected; whitespace-only text still goes to the server.
        if (TextUtils.equals("", data)) {
            getView().showToast("您的意见对我们非常宝贵，请填写意见");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("feedback", data);

        service.submitFeedback(ApiUrls.addFeedbackUrl, params)
                .compose(this.<BaseDataEntity<String>>handleEverythingResult())
                .filter(new Predicate<BaseDataEntity<String>>() {
                    @Override
                    public boolean test(BaseDataEntity<String> response) throws Exception {
                        // An unsuccessful reply becomes a KResultException. That skips the success
                        // consumer and goes to handleThrowableConsumer with its fallback text.
                        if (!response.isSuccessful()) {
                            throw new KResultException(response.getCode(), response.getMessage());
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<BaseDataEntity<String>>() {
                    @Override
                    public void accept(BaseDataEntity<String> response) throws Exception {
                        // Shows the server's message before closing the activity.
                        getView().showToast(response.getMsg());
                        getView().finishActivity();
                    }
                }, this.<BaseDataEntity<String>>handleThrowableConsumer("提交失败，请重新提交"));
    }

}
