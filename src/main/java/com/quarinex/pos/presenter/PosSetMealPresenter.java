/*
 * Loads set-meal items for the current store into the refresh list, optionally filtered by a
 * keyword. setKeyword stores the text and then calls the base class's onRefresh().
 * onRefresh(callback) delegates to loadMeals, which queries the service-sale endpoint and passes
 * the result or error to the callback. Load-more does nothing, so each load brings the whole
 * result set.
 */
package com.quarinex.pos.presenter;

import android.text.TextUtils;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BaseDataEntity6;
import com.quarinex.pos.model.PosServiceSaleModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.callback2.ResultCallback;
import app.pos.api.PosApiService;
import app.service.ServiceLocator;
import config.ApiPaths;
import pos.util.PosSettingsHelper;

public class PosSetMealPresenter extends BaseRecyclerRefreshPresenter<PosSetMealContract.View, PosServiceSaleModel>
        implements PosSetMealContract.Presenter {

    public PosApiService api;

    /**
     * Null or empty means the unfiltered query is used.
     */
    public String keyword;

    public PosSetMealPresenter() {
        api = ServiceLocator.getService(PosApiService.class);
    }

    @Override
    public void setKeyword(String key) {
        this.keyword = key;
        // The keyword is assigned before the refresh so the request that follows uses it.
        onRefresh();
    }

    @Override
    public void loadMeals(final ResultCallback<PosServiceSaleModel> callback) {
        // Returns without calling either callback method when no settings exist.
        if (PosSettingsHelper.getPosSettingModel() == null) {
            return;
        }
        Observable observable = null;
        // Same path as PosServiceSalePresenter, but the fifth argument is "0" here instead of "1".
        if (!TextUtils.isEmpty(keyword)) {
            observable = api.getServiceSaleList(ApiPaths.SERVICE_SALE_LIST, PosSettingsHelper.getPosSettingModel().getDeptCode(), "1", "0", "0", keyword);
        } else {
            observable = api.getGiveServiceSaleList(ApiPaths.SERVICE_SALE_LIST, PosSettingsHelper.getPosSettingModel().getDeptCode(), "1", "0", "0");
        }

        observable.compose(this.<BaseDataEntity6<List<PosServiceSaleModel>>>handleEverythingResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity6<List<PosServiceSaleModel>>>() {
                    @Override
                    public void accept(BaseDataEntity6<List<PosServiceSaleModel>> listBaseDataEntity6) throws Exception {
                        // Passes the data through as-is, which may be null if the server sent
                        // none.
                        callback.onSuccess(listBaseDataEntity6.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only the error message reaches the list; the Throwable itself is
                        // dropped.
                        callback.onFail(throwable.getMessage());
                    }
                });
    }

    /**
     * Left empty, so nothing more is loaded beyond the single refresh.
     */
    @Override
    public void onLoadMore(ResultCallback<PosServiceSaleModel> callback) {

    }

    @Override
    public void onRefresh(ResultCallback<PosServiceSaleModel> callback) {
        loadMeals(callback);
    }
}
