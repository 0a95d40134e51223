/*
 * Loads the poster elements of one category and hands them to two places: this page's list state,
 * and the matching entry in the home page's shared category list. The request runs on the IO
 * scheduler and its callbacks run on the main thread. Call init before a successful response
 * arrives, because the cache update reads the home view model and the category id stored there.
 */
package com.quarinex.decoration.poster.mvvm.request;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.service.ServiceLocator;

import com.quarinex.basic.base.jetpack.JPBaseRequest;
import com.quarinex.common.model.BaseDataEntity6;
import com.quarinex.decoration.poster.mvvm.viewmodel.PosterCategoryViewModel;
import com.quarinex.decoration.poster.mvvm.viewmodel.PosterHomeViewModel;
import com.quarinex.decoration.theme.model.PosterCategoryInfo;
import com.quarinex.decoration.theme.model.PosterElementResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import jp.lorronia.ListDataModel;

import api.Ping;

import url.UrlConstants;

public class PosterCategoryRequest extends JPBaseRequest {

    public PosterCategoryViewModel viewModel;

    public Ping apiService = ServiceLocator.getService(Ping.class);

    public PosterHomeViewModel homeViewModel;

    public String categoryId;

    public PosterCategoryRequest(PosterCategoryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @SuppressLint("CheckResult")
    public void loadCategoryElement(String categoryId){
        apiService.getElementList(UrlConstants.COMMON_PRODUCT_TAG_URL, "30001", "3", categoryId)
            .compose(handleEverythingResult(true))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<BaseDataEntity6<PosterElementResponse>>() {
                @Override
                public void accept(
                    BaseDataEntity6<PosterElementResponse> posterCategoryResponseBaseDataEntity6)
                    throws Exception {
                    if (posterCategoryResponseBaseDataEntity6.isSuccessful()){
                        // Only a non-null element list is published. A failed response, or one
                        // without elements, leaves both the page state and the home cache
                        // unchanged.
                        if (posterCategoryResponseBaseDataEntity6.getData().getElement() != null){
                            viewModel.uiState.setValue(new ListDataModel(posterCategoryResponseBaseDataEntity6.getData().getElement(), true)); //绑定数据到页面
                            // The cached category is picked by the id stored through init, not by
                            // this method's argument, so the two must be the same id for the right
                            // entry to be updated.
                            updateCategoryElement(posterCategoryResponseBaseDataEntity6.getData());

                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Failures surface only as a toast, and uiState keeps its previous value.
                    showToast(throwable.getMessage());
                }
            });
    }

    public void init(PosterHomeViewModel homeViewModel, String categoryId){
        this.homeViewModel = homeViewModel;
        this.categoryId = categoryId;
    }

    public final void updateCategoryElement(PosterElementResponse elementResponse){
        // This needs homeViewModel.categoryResponse to already hold a value, or getValue() yields
        // nothing to iterate. Each entry whose id matches gets the same response object;
        // TextUtils.equals also treats two null ids as a match.
        for (PosterCategoryInfo info : homeViewModel.categoryResponse.getValue().getCategorys()) {
            if (TextUtils.equals(info.getCategory_id(), categoryId)){
                info.setElementResponse(elementResponse);
            }
        }
    }
}
