/*
 * Lets a product-pool screen page through products by keyword and fill brand and category lists.
 * Each of these makes one request through the GarnoRexApi2 service, which the constructor fetches
 * from ServiceLocator. loadPage reads the keyword from the view on every call. It takes the
 * skuFlag from whatever Bundle setBundle stored earlier, so setBundle has to run first for the
 * flag to be sent. Each request reports to the view through a success or a failure callback, the
 * failure carrying the throwable's message. An empty brand or category list triggers neither
 * callback.
 */
package com.daldenia.component.garnorex.mvp;

import app.garnorex.GarnoRexApi2;
import app.service.ServiceLocator;
import paths.ProductPoolApiPaths;

import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BApiDataEntity;
import com.quarinex.common.model.BaseAppEntity;
import com.daldenia.component.garnorex.model.ProductBrandResponse;
import com.daldenia.component.garnorex.model.ProductCategoryInfo;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.model.ProductListResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 商品池 - 商品
 */
public class GarnoRexFXProductPresenter extends BSBasePresenterImpl<GarnoRexFXProductContract.View> implements GarnoRexFXProductContract.Presenter {

    public List<ProductInfo> products = new ArrayList<>();

    public Bundle bundle;

    /**
     * Both start as empty strings and change only through setCategoryId and setBrandId.
     */
    public String categoryId = "", brandId = "";

    public GarnoRexApi2 api;

    public GarnoRexFXProductPresenter() {
        api = ServiceLocator.getService(GarnoRexApi2.class);
    }

    /**
     * Overwritten from the view at the start of every loadPage call.
     */
    public String keyWords;

    /**
     * Writes each bundle entry to the debug log as key=value; a null bundle logs nothing.
     */
    public final void logBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        Set<String> keys = bundle.keySet();
        for (String key : keys) {
            LogUtils.d(String.format("%s=%s", key, bundle.get(key)));
        }
    }

    @Override
    public void loadPage(int pageIndex) {

        // Read fresh on each call so a changed search term applies to the requested page; a null
        // or empty term is sent as "".
        keyWords = getView().getKeyWords();
        String keyWord = TextUtils.isEmpty(keyWords) ? "" : keyWords;

        String skuFlag = "";
        // With no stored bundle skuFlag stays "", but a stored bundle without a "skuFlag" key
        // yields null, because null is the default passed to getString.
        if (bundle != null) {
            skuFlag = bundle.getString("skuFlag", null);
        }

        // Sends the page index, the literal 20, the keyword, the skuFlag and the fixed "1,2"
        // string to the PRODUCT_LIST path.
        api.getProductPageByKeyword(ProductPoolApiPaths.PRODUCT_LIST, pageIndex, 20, keyWord, skuFlag, "1,2").compose(handleEverythingResult())
                .filter(new Predicate<BaseAppEntity<ProductListResponse>>() {
                    @Override
                    public boolean test(BaseAppEntity<ProductListResponse> appEntity) throws Exception {
                        // The predicate never returns false. An unsuccessful reply, or one missing
                        // content or result, is thrown as a KResultException built from the
                        // reply's code and message, so it reaches getMyListFailed instead of being
                        // dropped.
                        if (!appEntity.isSuccessful() || appEntity.getContent() == null || appEntity.getContent().getResult() == null) {
                            throw new KResultException(appEntity.getCode(), appEntity.getMessage());
                        }
                        return true;
                    }
                })
                .map(new Function<BaseAppEntity<ProductListResponse>, ArrayList<ProductInfo>>() {
                    @Override
                    public ArrayList<ProductInfo> apply(BaseAppEntity<ProductListResponse> appEntity) throws Exception {
                        // Past the filter, content and result are non-null, so this yields the
                        // server's list, or an empty list when that list is null, and the view
                        // gets "no products" as a success.
                        if (appEntity.getContent() != null && appEntity.getContent().getResult() != null && appEntity.getContent().getResult() != null && appEntity.getContent().getResult().getList() != null) {
                            return appEntity.getContent().getResult().getList();
                        }
                        if (appEntity.getContent() != null && appEntity.getContent().getResult() != null && appEntity.getContent().getResult() != null && appEntity.getContent().getResult().getList() == null) {
                            return new ArrayList<>();
                        }
                        throw new KResultException(appEntity.getCode(), appEntity.getMessage());
                    }
                })
                .subscribe(new Consumer<ArrayList<ProductInfo>>() {
                    @Override
                    public void accept(ArrayList<ProductInfo> result) {
                        getView().getMyListSuccess(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        getView().getMyListFailed(throwable.getMessage());
                    }
                });
    }

    @Override
    public void getBrandList() {

        // Queries the BRAND_LIST path with the fixed strings "0" and "10000"; this reply is a
        // BApiDataEntity read through getData, not the BaseAppEntity used for products.
        api.getProductBrandPage(ProductPoolApiPaths.BRAND_LIST, "0", "10000").compose(handleEverythingResult(false))
                .map(new Function<BApiDataEntity<ProductBrandResponse>, ProductBrandResponse>() {
                    @Override
                    public ProductBrandResponse apply(BApiDataEntity<ProductBrandResponse> appEntity) throws Exception {
                        // If getData returns null, RxJava 2 turns that into an error, which
                        // reaches showBrandError.
                        return appEntity.getData();
                    }
                })
                .subscribe(new Consumer<ProductBrandResponse>() {
                    @Override
                    public void accept(ProductBrandResponse response) {
                        // A null or empty brand list calls neither showBrandList nor
                        // showBrandError, so the view keeps what it already shows.
                        if (response.getList() != null && !response.getList().isEmpty()) {
                            getView().showBrandList(response.getList());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        getView().showBrandError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void loadCategories(String shopCode) {

        // Subscribes on the io scheduler and observes on the Android main thread, so both
        // callbacks below run on the UI thread.
        api.getProductCategories(ProductPoolApiPaths.CATEGORY_LIST, shopCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<ProductCategoryInfo>>() {
                    @Override
                    public void accept(ArrayList<ProductCategoryInfo> response) {
                        // A null or empty category list is ignored without calling the failure
                        // callback.
                        if (response != null && !response.isEmpty()) {
                            getView().showCategoryList(response);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        getView().getCategoryListFailed();
                    }
                });

    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    @Override
    public void setBundle(Bundle bundle) {
        // Stores the reference; loadPage reads it only when it runs, so the bundle's contents at
        // that moment decide the skuFlag sent.
        this.bundle = bundle;
        logBundle(bundle);
    }

}
