/*
 * Pages products for the store code saved in preferences under "storeCode" and passes each page's
 * list to the refresh callback. Each response is checked, and its list is made non-null before
 * delivery; failures reach callback.onFail. openStoreSelector uses the same preference to decide
 * whether the view opens store selection or just updates the store name. Refresh and load-more
 * both call loadProducts, which takes the page from getCurrentPage.
 */
package com.quarinex.material.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.material.MaterialApi2;
import app.callback2.ResultCallback;
import config.ApiConstants;
import app.common.PrefsHelper;
import app.service.ServiceLocator;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.material.model.MaterialProductModel;
import com.quarinex.material.model.ProductInfoModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;

public class MaterialProductListPresenter extends BaseRecyclerRefreshPresenter<MaterialProductListContract.View, ProductInfoModel> implements MaterialProductListContract.Presenter {

    public MaterialApi2 api;

    public MaterialProductListPresenter() {
        api = ServiceLocator.getService(MaterialApi2.class);
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadProducts(final ResultCallback<ProductInfoModel> callback, boolean refresh) {
        // A missing or empty stored code becomes "", so the request always carries a non-null
        // store code.
        String storeCode = PrefsHelper.getString3("storeCode");
        if(TextUtils.isEmpty(storeCode)){
            storeCode = "";
        }
        // The page is sent as text, with a fixed page size of 10.
        api.browseProducts(ApiConstants.PRODUCT_LIST_VID,String.valueOf(getCurrentPage()),"10",storeCode)
                .compose(handleEverythingResult(false))
                .filter(new Predicate<BaseDataEntity4<MaterialProductModel>>() {
                    @Override
                    public boolean test(BaseDataEntity4<MaterialProductModel> mBaseDataEntity4) throws Exception {
                        // A response without content or result makes this throw, which routes it
                        // to the error consumer as a KResultException.
                        if (mBaseDataEntity4 == null || !mBaseDataEntity4.isSuccessful()||mBaseDataEntity4.getContent()==null||mBaseDataEntity4.getContent().getResult()==null) {
                            throw new KResultException(mBaseDataEntity4.getCode(), mBaseDataEntity4.getMessage());
                        }
                        return true;
                    }
                })
                .map(new Function<BaseDataEntity4<MaterialProductModel>, BaseDataEntity4<MaterialProductModel>>() {
                    @Override
                    public BaseDataEntity4<MaterialProductModel> apply(BaseDataEntity4<MaterialProductModel> materialProductModelBaseDataEntity4) throws Exception {
                        final MaterialProductModel products = materialProductModelBaseDataEntity4.getContent().getResult();
                        // A null list is replaced with an empty one, so onSuccess never receives
                        // null for an accepted response.
                        if (products.getList() == null) {
                            products.setList(new ArrayList());
                        }
                        return materialProductModelBaseDataEntity4;
                    }
                })
                .subscribe(new Consumer<BaseDataEntity4<MaterialProductModel>>() {
                    @Override
                    public void accept(BaseDataEntity4<MaterialProductModel> materialProductModelBaseDataEntity4) throws Exception {
                        callback.onSuccess(materialProductModelBaseDataEntity4.getContent().getResult().getList());
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // Only KResultException messages are passed on; other errors become a
                        // fixed fallback text.
                        callback.onFail(throwable instanceof KResultException ? throwable.getMessage() : "网络请求失败");

                    }
                });

    }

    @Override
    public void openStoreSelector(boolean refresh) {
        if (!isViewAttached()) {
            return;
        }
        // A missing key and a present but empty value both open store selection; only a non-empty
        // saved code just updates the store name. Each branch passes "0".
        if (PrefsHelper.contains3("storeCode")) {
            if (TextUtils.isEmpty(PrefsHelper.getString3("storeCode"))) {
                getView().openSelectStore("0", refresh);
            } else {
                getView().updateStoreName("0");
            }
        } else {
            getView().openSelectStore("0", refresh);
        }
    }

    @Override
    public void onLoadMore(ResultCallback<ProductInfoModel> callback) {
        loadProducts(callback, false);
    }

    @Override
    public void onRefresh(ResultCallback<ProductInfoModel> callback) {
        loadProducts(callback, true);
    }
}
