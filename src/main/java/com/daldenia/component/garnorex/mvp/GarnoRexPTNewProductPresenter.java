/*
 * Pages products from the PRODUCT_LIST path, filtered by keyword, category and brand, and loads
 * brand and category lists from their own paths, all with the fixed string "10001". Each page
 * passes through a chain of steps: a reply check, list extraction, stamping source 1 on every
 * product, then conversion to B2bProductInfo before it reaches the view. Brands arrive as
 * PTNewProductBrandResponse and are converted into ProductBrandResponse entries for showBrandList.
 * setBundle, setCategoryId and setBrandId store state that the next loadPage reads.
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
import com.quarinex.common.model.BaseAppEntity;
import com.daldenia.component.garnorex.model.B2bProductInfo;
import com.daldenia.component.garnorex.model.PTNewProductBrandResponse;
import com.daldenia.component.garnorex.model.PTNewProductCategoryResponse;
import com.daldenia.component.garnorex.model.ProductBrandResponse;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.model.ProductListResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import util.CollectionUtils;

import org.jetbrains.annotations.NotNull;

/**
 * 普通商品
 */
public class GarnoRexPTNewProductPresenter extends BSBasePresenterImpl<GarnoRexPTNewProductContract.View> implements GarnoRexPTNewProductContract.Presenter {

    public List<ProductInfo> products = new ArrayList<>();

    public Bundle bundle;

    /**
     * Sent with every page request; both start as "" and keep their last set value between
     * requests.
     */
    public String categoryId = "", brandId = "";

    public GarnoRexApi2 api;

    public GarnoRexPTNewProductPresenter() {
        api = ServiceLocator.getService(GarnoRexApi2.class);
    }

    /**
     * Overwritten from the view at the start of each loadPage call.
     */
    public String keyWords;

    /**
     * Logs each bundle entry as key=value at debug level; a null bundle logs nothing.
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

        // A null or empty search term is sent as "".
        keyWords = getView().getKeyWords();
        String keyWord = TextUtils.isEmpty(keyWords) ? "" : keyWords;

        String skuFlag = "";
        if (bundle != null) {
            // No stored bundle leaves skuFlag as "", but a bundle without the "skuFlag" key makes
            // it null through the null default.
            skuFlag = bundle.getString("skuFlag", null);
        }

        // Passed as the request's last argument; the returned products are separately stamped with
        // source 1L.
        String source = "1";

        // Argument order is path, the fixed "10001", page index, the literal 20, keyword, skuFlag,
        // the fixed "1,2", categoryId, brandId and source.
        api.getProductListByScene(ProductPoolApiPaths.PRODUCT_LIST, "10001", pageIndex, 20, keyWord, skuFlag, "1,2", categoryId, brandId, source).compose(handleEverythingResult())
                .filter(new Predicate<BaseAppEntity<ProductListResponse>>() {
                    @Override
                    public boolean test(BaseAppEntity<ProductListResponse> appEntity) throws Exception {
                        // Never returns false; a failed reply or one missing content or result is
                        // thrown as a KResultException, so getMyListFailed gets its message.
                        if (!appEntity.isSuccessful() || appEntity.getContent() == null || appEntity.getContent().getResult() == null) {
                            throw new KResultException(appEntity.getCode(), appEntity.getMessage());
                        }
                        return true;
                    }
                })
                .map(new Function<BaseAppEntity<ProductListResponse>, ArrayList<ProductInfo>>() {
                    @Override
                    public ArrayList<ProductInfo> apply(BaseAppEntity<ProductListResponse> appEntity) throws Exception {
                        // Past the filter, this yields the server's list, or an empty list when
                        // that list is null, so an empty page still counts as a success.
                        if (appEntity.getContent() != null && appEntity.getContent().getResult() != null && appEntity.getContent().getResult() != null && appEntity.getContent().getResult().getList() != null) {
                            return appEntity.getContent().getResult().getList();
                        }
                        if (appEntity.getContent() != null && appEntity.getContent().getResult() != null && appEntity.getContent().getResult() != null && appEntity.getContent().getResult().getList() == null) {
                            return new ArrayList<>();
                        }
                        throw new KResultException(appEntity.getCode(), appEntity.getMessage());
                    }
                })
                .map(new Function<ArrayList<ProductInfo>, ArrayList<ProductInfo>>() {
                    @Override
                    public ArrayList<ProductInfo> apply(@NotNull ArrayList<ProductInfo> list) throws Exception {
                        // An empty list goes through unchanged; otherwise every ProductInfo is
                        // changed in place to carry source 1L before conversion.
                        if (CollectionUtils.isEmpty(list)) {
                            return list;
                        }
                        for (ProductInfo info : list) {
                            info.setSource(1L);
                        }
                        return list;
                    }
                })
                .map(new Function<ArrayList<ProductInfo>, ArrayList<B2bProductInfo>>() {
                    @Override
                    public ArrayList<B2bProductInfo> apply(@NotNull ArrayList<ProductInfo> list) throws Exception {
                        // Builds a new list in the same order, one B2bProductInfo per product, so
                        // an empty input gives an empty result.
                        ArrayList<B2bProductInfo> b2bProductList = new ArrayList<>();
                        for (ProductInfo info : list) {
                            b2bProductList.add(toB2bProduct(info));
                        }

                        return b2bProductList;
                    }
                })
                .subscribe(new Consumer<ArrayList<B2bProductInfo>>() {
                    @Override
                    public void accept(ArrayList<B2bProductInfo> result) {
                        getView().getMyListSuccess(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        getView().getMyListFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Copies five fields into a fresh B2bProductInfo, taking picUrl from skuPicUrl; no other field
     * is copied.
     */
    public B2bProductInfo toB2bProduct(ProductInfo info) {
        B2bProductInfo b2bProductInfo = new B2bProductInfo();
        b2bProductInfo.setSkuId(info.getSkuId());
        b2bProductInfo.setSkuName(info.getSkuName());
        b2bProductInfo.setPicUrl(info.getSkuPicUrl());
        b2bProductInfo.setSkuReferPrice(info.getSkuReferPrice());
        b2bProductInfo.setStorePrice(info.getStorePrice());
        return b2bProductInfo;
    }

    @Override
    public void getBrandList() {

        // Queries the PT_NEW_BRAND_LIST path with the fixed strings "0", "10000" and "10001".
        api.getPtNewProductBrands(ProductPoolApiPaths.PT_NEW_BRAND_LIST, "0", "10000", "10001").compose(handleEverythingResult(false))
                .map(new Function<BaseAppEntity<PTNewProductBrandResponse>, ProductBrandResponse>() {
                    @Override
                    public ProductBrandResponse apply(BaseAppEntity<PTNewProductBrandResponse> appEntity) {
                        ProductBrandResponse productBrandResponse = new ProductBrandResponse();
                        // Starts empty, so a null anywhere along the reply chain gives an empty
                        // brand list rather than an error.
                        List<PTNewProductBrandResponse.ResultModel.ListModel> listModelList = new ArrayList<>();

                        if (appEntity != null && appEntity.getContent() != null && appEntity.getContent().getResult() != null && appEntity.getContent().getResult().getList() != null) {
                            listModelList = appEntity.getContent().getResult().getList();
                        }
                        // The inner Observable has no scheduler, so it runs on the current thread
                        // and blockingGet returns the converted list in source order. Example: an
                        // entry with brandCode "B1" and brandName "Foo" becomes a ProductBrand
                        // with brandId "B1" and brandName "Foo".
                        productBrandResponse.setList(
                                Observable.fromIterable(listModelList)
                                        .map(new Function<PTNewProductBrandResponse.ResultModel.ListModel, ProductBrandResponse.ProductBrand>() {
                                            @Override
                                            public ProductBrandResponse.ProductBrand apply(@NotNull PTNewProductBrandResponse.ResultModel.ListModel listModel) throws Exception {
                                                ProductBrandResponse.ProductBrand productBrand = new ProductBrandResponse.ProductBrand();
                                                productBrand.setBrandId(listModel.getBrandCode());
                                                productBrand.setBrandName(listModel.getBrandName());
                                                return productBrand;
                                            }
                                        })
                                        .toList()
                                        .blockingGet()
                        );


                        return productBrandResponse;
                    }
                })
                .subscribe(new Consumer<ProductBrandResponse>() {
                    @Override
                    public void accept(ProductBrandResponse response) {
                        // An empty list, including one produced by a null reply, calls neither
                        // showBrandList nor showBrandFailed.
                        if (response.getList() != null && !response.getList().isEmpty()) {
                            getView().showBrandList(response.getList());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        getView().showBrandFailed(throwable.getMessage());
                    }
                });
    }

    @Override
    public void getCategoryList() {

        // Requests categories for "10001". observeOn comes before map, so the mapping below runs
        // on the Android main thread, as do the callbacks.
        api.getPtNewProductCategories(ProductPoolApiPaths.PT_NEW_CATEGORY_LIST, "10001")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<BaseAppEntity<PTNewProductCategoryResponse>, List<PTNewProductCategoryResponse.ResultModel>>() {
                    @Override
                    public List<PTNewProductCategoryResponse.ResultModel> apply(@NotNull BaseAppEntity<PTNewProductCategoryResponse> appEntity) throws Exception {

                        // Missing content or result yields an empty list, which the subscriber
                        // then ignores.
                        if (appEntity != null && appEntity.getContent() != null && appEntity.getContent().getResult() != null) {
                            return appEntity.getContent().getResult();
                        }

                        return new ArrayList<>();
                    }
                })
                .subscribe(new Consumer<List<PTNewProductCategoryResponse.ResultModel>>() {
                    @Override
                    public void accept(List<PTNewProductCategoryResponse.ResultModel> response) {

                        // A null or empty category list produces no callback, not even the failure
                        // one.
                        if (response != null && !response.isEmpty()) {
                            getView().showCategories(response);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The failure callback carries no message, unlike the list and brand
                        // failures.
                        getView().getCategoryListFailed();
                    }
                });


    }

    /**
     * This setter and setBrandId are not in the contract, so callers need this concrete type; the
     * new id applies from the next loadPage.
     */
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    @Override
    public void setBundle(Bundle bundle) {
        // Stores the reference for later loadPage calls and logs its entries.
        this.bundle = bundle;
        logBundle(bundle);
    }

}
