/*
 * Drives the poster home page: it loads the category tabs, the CMS icon row, and the element list
 * of a single category. Categories go into viewModel.categoryResponse, and later element loads
 * attach their results to entries of that same list. Because of that, getCategoryList must succeed
 * before loadElement or reloadElement deliver a result. Icons reach uiState and loading, and each
 * network call subscribes on IO and delivers on the main thread.
 */
package com.quarinex.decoration.poster.mvvm.request;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.service.ServiceLocator;

import com.alibaba.fastjson.JSON;
import com.quarinex.basic.base.jetpack.JPBaseRequest;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.model.BaseDataEntity6;
import com.quarinex.decoration.poster.mvvm.viewmodel.PosterHomeViewModel;
import com.quarinex.decoration.theme.model.PosterCategoryInfo;
import com.quarinex.decoration.theme.model.PosterCategoryResponse;
import com.quarinex.decoration.theme.model.PosterCmsIconInfo;
import com.quarinex.decoration.theme.model.PosterElementResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import jp.lorronia.ListDataModel;

import api.Ping;

import org.json.JSONObject;

import url.UrlConstants;

public class PosterHomeRequest extends JPBaseRequest {

    public Ping apiService = ServiceLocator.getService(Ping.class);

    public PosterHomeViewModel viewModel;

    public PosterHomeRequest(PosterHomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @SuppressLint("CheckResult")
    public void getCategoryList(){
        apiService.getCategoryList(UrlConstants.POSTER_CATEGORY_DO_URL)
            .compose(handleEverythingResult(true))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<BaseDataEntity6<PosterCategoryResponse>>() {
                @Override
                public void accept(
                    BaseDataEntity6<PosterCategoryResponse> posterCategoryResponse)
                    throws Exception {
                    if (posterCategoryResponse.isSuccessful()){
                        // Nothing is published when the category list is null or empty, so
                        // observers keep their old value rather than receiving an empty list.
                        if (posterCategoryResponse.getData().getCategorys() != null && !posterCategoryResponse
                            .getData().getCategorys().isEmpty()){
                            // Only the first category is flagged visible before publishing; with
                            // categories [A, B, C], A is marked and B and C keep their own flag.
                            posterCategoryResponse.getData().getCategorys().get(0).setVisiable(true);
                            viewModel.categoryResponse.setValue(posterCategoryResponse.getData());
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    showToast(throwable.getMessage());
                }
            });
    }

    @SuppressLint("CheckResult")
    public void getCmsIcon(){
        // The CMS payload arrives as a raw string and skips handleEverythingResult. The map below
        // sits after subscribeOn and before observeOn, so its JSON parsing runs on the IO thread.
        apiService.getCmsData(UrlConstants.POSTER_HOMEPAGE_URL)
            .subscribeOn(Schedulers.io())
            .map(new Function<String, List<PosterCmsIconInfo>>() {
                @Override
                public List<PosterCmsIconInfo> apply(String mockResponse) throws Exception {
                    List<PosterCmsIconInfo> lists = new ArrayList<>();
                    try {
                        JSONObject jsonObject = new JSONObject(mockResponse);
                        // Walks data, then content[0], then data, data and list; a missing key or
                        // an empty content array throws here.
                        String dataStr = jsonObject.getJSONObject("data").getJSONArray("content").getJSONObject(0)
                            .getJSONObject("data").getJSONObject("data").getJSONArray("list").toString();
                        // fastjson turns the extracted array text into icon objects; any parse
                        // error is caught below and rethrown as KResultException, so it reaches
                        // the error consumer.
                        lists = JSON.parseArray(dataStr, PosterCmsIconInfo.class);
                        return lists;
                    }catch (Exception e){
                        throw new KResultException("", "");
                    }
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<List<PosterCmsIconInfo>>() {
                @Override
                public void accept(List<PosterCmsIconInfo> cmsIconInfoList) throws Exception {
                    if (cmsIconInfoList != null && !cmsIconInfoList.isEmpty()) {
                        // at most four icons are shown
                        List<PosterCmsIconInfo> dataList = cmsIconInfoList;
                        // For example, six parsed icons give subList(0, 4), the first four;
                        // subList is a view over the parsed list rather than a separate list.
                        if (cmsIconInfoList.size() > 4){
                            dataList = cmsIconInfoList.subList(0, 4);
                        }
                        // loading becomes true only on this path, which needs at least one icon.
                        viewModel.loading.setValue(true);
                        viewModel.uiState.setValue(new ListDataModel(dataList, true));
                    } else {
                        // An exception thrown in the success consumer is routed by RxJava 2's
                        // lambda subscriber to the error consumer below, so an empty or null list
                        // ends with loading false, the same as a parse failure.
                        throw new KResultException("", "");
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Unlike the other requests, no toast is shown; every failure just sets
                    // loading to false.
                    viewModel.loading.setValue(false);
                }
            });

    }

    @SuppressLint("CheckResult")
    public void loadElement(String categoryId){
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
                        if (posterCategoryResponseBaseDataEntity6.getData().getElement() != null){
                            // Attaches the elements to the cached category whose id matches the
                            // argument and marks it visible; viewModel.categoryResponse must
                            // already be filled by getCategoryList.
                            updateCategoryElement(posterCategoryResponseBaseDataEntity6.getData(), categoryId);
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    showToast(throwable.getMessage());
                }
            });
    }

    @SuppressLint("CheckResult")
    public void reloadElement(String categoryId){
        // Same endpoint, parameters and handling as loadElement, so both methods leave the cache
        // in the same state for a given id.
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
                        if (posterCategoryResponseBaseDataEntity6.getData().getElement() != null){
                            updateCategoryElement(posterCategoryResponseBaseDataEntity6.getData(), categoryId);
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    showToast(throwable.getMessage());
                }
            });
    }

    public final void updateCategoryElement(PosterElementResponse elementResponse, String categoryId){
        // Each category whose id matches (two nulls count as equal) receives the response and is
        // set visible. The objects inside categoryResponse are changed in place, and setValue is
        // not called here.
        for (PosterCategoryInfo info : viewModel.categoryResponse.getValue().getCategorys()) {
            if (TextUtils.equals(info.getCategory_id(), categoryId)){
                info.setElementResponse(elementResponse);
                info.setVisiable(true);
            }
        }
    }

}
