/*
 * Searches poster materials by keyword and reports the outcome through two view model fields:
 * materials holds the found items, and hasResult controls the no-data state. The request runs on
 * IO and its callbacks on the main thread, and failures only show a toast.
 */
package com.quarinex.decoration.poster.mvvm.request;

import android.annotation.SuppressLint;

import app.service.ServiceLocator;

import com.quarinex.basic.base.jetpack.JPBaseRequest;
import com.quarinex.common.model.BaseDataEntity6;
import com.quarinex.decoration.poster.mvvm.viewmodel.PosterSearchViewModel;
import com.quarinex.decoration.theme.model.PosterElementTagInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import api.Ping;

import url.UrlConstants;

public class PosterSearchRequest extends JPBaseRequest {

    public PosterSearchViewModel viewModel;

    public Ping apiService = ServiceLocator.getService(Ping.class);

    public PosterSearchRequest(PosterSearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @SuppressLint("CheckResult")
    public void searchMaterials(String keyword){
        // The keyword is passed on as given; null or empty values are not checked here.
        apiService.getElementTags(UrlConstants.COMMON_PRODUCT_URL, "30001", "3", keyword)
            .compose(handleEverythingResult(true))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<BaseDataEntity6<PosterElementTagInfo>>() {
                @Override
                public void accept(
                    BaseDataEntity6<PosterElementTagInfo> posterElementTagInfoBaseDataEntity6)
                    throws Exception {
                    // Success, a non-null list and a non-empty list are all required. A successful
                    // response with zero materials therefore takes the else branch, the same as a
                    // failed one.
                    if (posterElementTagInfoBaseDataEntity6.isSuccessful() && posterElementTagInfoBaseDataEntity6.getData().getMaterials() != null && !posterElementTagInfoBaseDataEntity6
                        .getData().getMaterials().isEmpty()){
                        viewModel.materials.setValue(posterElementTagInfoBaseDataEntity6.getData().getMaterials());
                        // hasResult is false when materials were found and true in the else
                        // branch, so observers must read it with that meaning.
                        viewModel.hasResult.setValue(false);
                    }else {
                        //展示没有数据页面
                        viewModel.hasResult.setValue(true);
                        // On no result, materials keeps its previous value; only hasResult and the
                        // toast change.
                        showToast("未查询到相关数据");
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Network errors show a toast but leave materials and hasResult as they were,
                    // so the no-data state is not switched on by a failure.
                    showToast(throwable.getMessage());
                }
            });
    }
}
