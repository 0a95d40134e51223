package com.quarinex.comment.presenter;

import android.annotation.SuppressLint;

import app.service.ServiceLocator;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import api.ApiService;
import api.ApiUrls;

/**
 * Sends a comment: its text, the pictures' addresses (comma separated) and the module info of the page it is about
 * (JSON, or empty).
 */
public class LSCommentPresenter extends BSBasePresenterImpl<LSCommentContract.View> implements LSCommentContract.Presenter {

    public ApiService service;

    public LSCommentPresenter() {
        service = ServiceLocator.getService(ApiService.class);
    }

    @SuppressLint("CheckResult")
    @Override
    public void commitComment(String content, String picUrls, String moduleInfo) {
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        params.put("picUrls", picUrls);
        params.put("moduleName", moduleInfo);
        service.submitFeedback(ApiUrls.addCommentUrl, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity<String>>() {
                    @Override
                    public void accept(BaseDataEntity<String> response) throws Exception {
                        if (response.isSuccessful()) {
                            getView().commitSuccess();
                        } else {
                            getView().commitFailed(response.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().commitFailed("评论失败，请重试");
                    }
                });
    }
}
