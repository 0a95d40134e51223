/*
 * Fetches the content of one CMS page for the owning view model and turns it into CmsData off the
 * main thread. The result is published to the view model's cmsDataLiveData on the main thread. On
 * any error, a toast is shown and null is published. The page id is read from viewModel.cmsPageId
 * at call time, so it has to be assigned before requestCmsData runs.
 */
package com.quarinex.template.v3.common.mvvm.request;

import app.service.ServiceLocator;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quarinex.basic.base.jetpack.JPBaseRequest;
import com.quarinex.template.CmsData;
import com.quarinex.template.v3.CmsDataParser;
import com.quarinex.template.v3.common.mvvm.viewmodel.AppCmsViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class CmsRequest extends JPBaseRequest {
    public final AppCmsViewModel viewModel;

    public CmsRequest(AppCmsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @SuppressLint("CheckResult")
    public void requestCmsData() {
        // The API is looked up from ServiceLocator on every call rather than kept in a field.
        CmsApi api = ServiceLocator.getService(CmsApi.class);
        api.getCmsContent(viewModel.cmsPageId)
                .compose(handleEverythingResult(true))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<CmsResponse<Object>, CmsData>() {
                    @Override
                    public CmsData apply(CmsResponse<Object> response) throws Exception {
                        // The payload is turned into a fastjson tree and cast to JSONObject. A
                        // payload that is not a JSON object fails the cast, and the error consumer
                        // below handles it like a network failure.
                        return CmsDataParser.parseData((JSONObject) JSON.toJSON(response.getData()));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CmsData>() {
                    @Override
                    public void accept(CmsData data) throws Exception {
                        //cms数据获取成功
                        viewModel.cmsDataLiveData.setValue(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        showToast(e.getMessage());
                        // Observers get null for every failure, including parse errors, so they
                        // must treat null as "no data".
                        viewModel.cmsDataLiveData.setValue(null);

                    }
                });
    }
}
