/*
 * Loads one page of the product list, filtered by category and brand when those are given. It
 * writes the rows, or a null list, to the view model's state. The parameters go as a map through
 * postProductList, and both callbacks run on the main thread.
 */
package com.quarinex.cms4.activity.ui.mvvm.request;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.quarinex.basic.base.jetpack.JPBaseRequest;
import com.quarinex.cms4.activity.model.CmsProductList;
import com.quarinex.cms4.activity.ui.mvvm.viewmodel.CmsProductListViewModel;
import com.quarinex.common.model.BApiDataEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import config.ApiPaths;

import app.service.ServiceLocator;

import cmsapi.CmsApi;

import jp.lorronia.ListDataModel;

public class CmsProductListRequest extends JPBaseRequest {
    private CmsProductListViewModel viewModel;
    public CmsApi apiService;

    public CmsProductListRequest(CmsProductListViewModel viewModel) {
        apiService = ServiceLocator.getService(CmsApi.class);
        this.viewModel = viewModel;
    }

    @SuppressLint("CheckResult")
    public void loadProducts(int pageNo, String categoryId, String brandId) {
        // pageNo is always sent, while categoryId and brandId are sent only when non-empty, so
        // loadProducts(2, "", null) sends just {pageNo=2}.
        Map<String, Object> params = new HashMap();
        params.put("pageNo", pageNo);
        if (!TextUtils.isEmpty(categoryId)) {
            params.put("categoryId", categoryId);
        }
        if (!TextUtils.isEmpty(brandId)) {
            params.put("brandId", brandId);
        }

        apiService.postProductList(ApiPaths.PRODUCT_LIST, params)
                .compose(handleEverythingResult(false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BApiDataEntity<CmsProductList>>() {
                    @Override
                    public void accept(BApiDataEntity<CmsProductList> entity)
                            throws Exception {
                        // An exception thrown inside the success consumer is routed by RxJava to
                        // the error consumer below. A missing body, or a response that is not
                        // successful, therefore ends as a toast with that message and a null-list
                        // state.
                        if (entity == null || entity.data == null) {
                            throw new RuntimeException("获取数据失败");
                        }
                        if (entity.isSuccessful()) {
                            viewModel.state.setValue(new ListDataModel(entity.data.list, true));
                        } else {
                            throw new RuntimeException(entity.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Reached for network errors and for the exceptions thrown above; the
                        // state is still set, so observers always receive a new state after a
                        // call.
                        showToast(e.getMessage());
                        viewModel.state.setValue(new ListDataModel(null, true));
                    }
                });
    }
}
