/*
 * Variant of the B2B tools presenter that reuses the base loading and merging but changes where
 * data is stored and fetched. Cached data is written to and restored from the SM slots of
 * ToolsCacheManager, and the CMS model always comes from a fixed URL. Because refreshData and
 * mergeResponses call getCmsUrl, cacheToolsAsync and restoreFromCache on this object, these
 * overrides take effect without copying the refresh chain. It also fills in the untreated task
 * count by fetching order numbers and handing them to the view as a string map.
 */
package com.quarinex.tool.presenter;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.quarinex.component.function.net.KWKeepRespModel;
import com.quarinex.tool.model.LSB2BToolsModel;
import com.quarinex.tool.model.LSToolsResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import app.core.ModuleManager;
import app.urls.ApiUrls;
import tools.cache.ToolsCacheManager;

public class LSSMToolsPresenter extends LSB2BToolsPresenter {

    private void cacheSmToolsData(LSB2BToolsModel cmsModel, LSToolsResponse menuResponse,
                                    Integer index) throws Exception{
        cache.saveSmCms(new Gson().toJson(cmsModel));
        cache.saveSmMenu(new Gson().toJson(menuResponse));
    }

    @SuppressLint("CheckResult")
    @Override
    public void cacheToolsAsync(LSToolsResponse response, LSB2BToolsModel model) {
        // Same io-thread write as the base class, but into the SM slots; write errors are dropped
        // by onSmCacheError.
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(index -> cacheSmToolsData(model, response, index),
                        LSSMToolsPresenter::onSmCacheError);
    }

    public static void onSmCacheError(Throwable throwable) throws Exception {
        //不干嘛
    }

    @Override
    @SuppressLint("CheckResult")
    public void getMenuUntreatedTaskNum() {

        // The body is read as raw text and parsed with fastjson, and the map handed to the view is
        // the object under content.result with every value as a string. A missing content or
        // result object, or a failed request, ends in the empty error consumer, so the view is
        // simply not updated.
        api.fetchKeepResponse(ApiUrls.orderNumberUrl, new HashMap<>())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new io.reactivex.functions.Function<KWKeepRespModel, Map<String, String>>() {
                    @Override
                    public Map<String, String> apply(KWKeepRespModel modelBody)
                            throws Exception {
                        JSONObject result = JSON.parseObject(modelBody.getBody().string());
                        JSONObject content = result.getJSONObject("content");
                        return JSON.parseObject(content.getJSONObject("result").toJSONString(),
                                new TypeReference<Map<String, String>>() {
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Map<String, String>>() {
                    @Override
                    public void accept(Map<String, String> map) throws Exception {
                        if (!isViewAttached()) return;
                        getView().setOrderNumber(map);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

    }

    @SuppressLint("CheckResult")
    @Override
    public void restoreFromCache() {
        cache = (ToolsCacheManager) ModuleManager.getInstance()
                .findModule(ToolsCacheManager.class.getName());
        if (cache == null) {
            return;
        }
        // Unlike the base method, reads the SM cache entries; the rest of the logic is the same.
        LSB2BToolsModel cmsModel = cache.getCacheSMCmsModel();
        LSToolsResponse menuModel = cache.getCacheSMMenuModel();
        if (cmsModel != null) {
            fromCache = true;
            LSB2BToolsModel targetModel = menuModel != null ?
                    buildModel(menuModel, cmsModel) : cmsModel;
            getView().showTools(targetModel);
        }
    }

    @Override
    public String getCmsUrl() {
        // Fixed URL, returned even when no view is attached.
        return ApiUrls.toolsHomeLsgcJsonUrl;
    }
}
