/*
 * Fetches service-sale items for the current store and appends them to a single list. addToCart
 * also grows that list with new entries built from chosen models, and getPosServiceSaleModels
 * exposes it. Results are never pushed to the view; callers read the list. Loads append without
 * clearing, so repeated calls accumulate entries, and loaded items and added items share the same
 * list.
 */
package com.quarinex.pos.presenter;

import android.text.TextUtils;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity6;
import com.quarinex.pos.model.PosServiceSaleModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import app.pos.api.PosApiService;
import app.service.ServiceLocator;
import config.ApiPaths;
import pos.util.PosSettingsHelper;

import java.util.ArrayList;
import java.util.List;

public class PosServiceSalePresenter extends BSBasePresenterImpl<PosServiceSaleContract.View>
        implements PosServiceSaleContract.Presenter {

    public PosApiService api;
    /**
     * Shared by the load, addToCart and the getter; it starts empty and is never cleared in this
     * class.
     */
    public List<PosServiceSaleModel> saleList = new ArrayList<>();

    public PosServiceSalePresenter() {
        api = ServiceLocator.getService(PosApiService.class);
    }

    @Override
    public void loadServiceSales(String itemCode) {
        // Returns silently when no POS settings exist, so no request is made and no toast is
        // shown.
        if (PosSettingsHelper.getPosSettingModel() == null) {
            return;
        }
        Observable observable = null;
        // A non-empty itemCode uses the filtered query, while null or empty uses the unfiltered
        // one. The fifth argument here is "1", whereas PosSetMealPresenter passes "0" to the same
        // path.
        if (!TextUtils.isEmpty(itemCode)) {
            observable = api.getServiceSaleList(ApiPaths.SERVICE_SALE_LIST, PosSettingsHelper.getPosSettingModel().getDeptCode(), "1", "0", "1", itemCode);
        } else {
            observable = api.getGiveServiceSaleList(ApiPaths.SERVICE_SALE_LIST, PosSettingsHelper.getPosSettingModel().getDeptCode(), "1", "0", "1");
        }
        // Work runs on the io scheduler and results are observed on the main thread, so the list
        // append and the toast both happen on the main thread.
        observable.compose(this.<BaseDataEntity6<List<PosServiceSaleModel>>>handleEverythingResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity6<List<PosServiceSaleModel>>>() {
                    @Override
                    public void accept(BaseDataEntity6<List<PosServiceSaleModel>> listBaseDataEntity6) throws Exception {
                        // Null or empty data leaves the list unchanged.
                        if (listBaseDataEntity6.getData() != null && listBaseDataEntity6.getData().size() > 0) {
                            saleList.addAll(listBaseDataEntity6.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showToast(throwable.getMessage());
                    }
                });

    }

    @Override
    public void addToCart(PosServiceSaleModel model) {
        // Adds a new PosServiceSaleModel built from these getters rather than the passed instance,
        // so setters later called on the list entry leave the caller's model untouched.
        saleList.add(new PosServiceSaleModel(model.getStkName(), model.getStkType(), model.getStkCode()
                , model.getMemPrice(), model.getRetailPrice(), model.getFinalPrice()
                , model.getGiveFlag(), model.getStkId(), model.getSalable(),
                model.getPkgType(),model.getCount()));
    }

    /**
     * Returns the live list itself, so changes a caller makes show up here too.
     */
    public List<PosServiceSaleModel> getPosServiceSaleModels() {
        return saleList;
    }
}
