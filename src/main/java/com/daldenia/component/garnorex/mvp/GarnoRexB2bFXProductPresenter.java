/*
 * Loads the distribution product list, the brand list and category levels from GarnoRexApi2, and
 * reports them to GarnoRexB2bFxProductContract.View. Paging builds a POST parameter map from the
 * view's keywords and the categoryId and brandId set beforehand, validates the wrapped response,
 * then unwraps it to a product list. The bundle passed through setBundle is stored and each of its
 * entries logged; the paging request does not read it. Empty brand or category results produce no
 * view callback.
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
import com.quarinex.common.model.BApiDataEntity2;
import com.daldenia.component.garnorex.model.B2bProductInfo;
import com.daldenia.component.garnorex.model.B2bProductListResponse;
import com.daldenia.component.garnorex.model.ProductBrandResponse;
import com.daldenia.component.garnorex.model.ProductCategoryInfo;
import com.quarinex.decoration.editer.model.ProductInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 分销商品
 */
public class GarnoRexB2bFXProductPresenter extends BSBasePresenterImpl<GarnoRexB2bFxProductContract.View> implements GarnoRexB2bFxProductContract.Presenter {
    public String keyWords;
    public Bundle bundle;
    public List<ProductInfo> products = new ArrayList<>();
    public String categoryId = "";
    public String brandId = "";
    public GarnoRexApi2 api = ServiceLocator.getService(GarnoRexApi2.class);

    public GarnoRexB2bFXProductPresenter() {
    }

    /**
     * Logs every key and value at debug level as "key=value"; a null bundle logs nothing.
     */
    public final void logBundle(Bundle args) {
        if (args == null) {
            return;
        }
        Set<String> keys = args.keySet();
        for (String key : keys) {
            LogUtils.d(String.format("%s=%s", key, args.get(key)));
        }
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    @Override
    public void loadPage(int pageNumber) {
        keyWords = getView().getKeyWords();

        // TextUtils.isEmpty covers both null and "", so the request never carries a null keyword.
        // Category and brand ids are sent as they were set, starting as "".
        String keyWord = TextUtils.isEmpty(keyWords) ? "" : keyWords;

        // pageNo is the caller's number unchanged, and pageSize is fixed at 20 rows.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNumber);
        params.put("pageSize", 20);
        params.put("categoryId", categoryId);
        params.put("brandId", brandId);
        params.put("keyWords", keyWord);

        Observable<BApiDataEntity2<B2bProductListResponse>> observable = api.postB2bProductList(ProductPoolApiPaths.B2B_PRODUCT_LIST
                , params);

        observable.compose(handleEverythingResult())
                .filter(new Predicate<BApiDataEntity2<B2bProductListResponse>>() {
                    @Override
                    public boolean test(BApiDataEntity2<B2bProductListResponse> appEntity) throws Exception {
                        // The predicate never returns false: a response either passes or fails the
                        // chain with a KResultException carrying the server code and message,
                        // which ends in getMyListFailed.
                        if (appEntity.isSuccessful() && appEntity.getData() != null && appEntity.getData() != null) {
                            return true;
                        }
                        throw new KResultException(appEntity.getCode(), appEntity.getMessage());
                    }
                })
                .map(new Function<BApiDataEntity2<B2bProductListResponse>, List<B2bProductInfo>>() {
                    @Override
                    public List<B2bProductInfo> apply(BApiDataEntity2<B2bProductListResponse> appEntity) throws Exception {
                        // After the filter, data is always non-null here, so the only case left in
                        // this branch is a null list, which becomes an empty list. Example: a
                        // successful response whose data has a null list reaches getMyListSuccess
                        // with zero items instead of failing.
                        if (appEntity.getData() == null || appEntity.getData().getList() == null) {
                            if (appEntity.getData() != null && appEntity.getData().getList() == null) {
                                return new ArrayList<>();
                            }
                            throw new KResultException(appEntity.getCode(), appEntity.getMessage());
                        }
                        return appEntity.getData().getList();
                    }
                })
                .subscribe(new Consumer<List<B2bProductInfo>>() {
                    @Override
                    public void accept(List<B2bProductInfo> list) throws Exception {
                        getView().getMyListSuccess(list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().getMyListFailed(throwable.getMessage());
                    }
                });
    }

    @Override
    public void getBrandList() {
        // Same brand request as in GarnoRexAllPTProductPresenter: page "0", size "10000", with no
        // paging.
        api.getProductBrandPage(ProductPoolApiPaths.BRAND_LIST,
                "0", "10000")
                .compose(handleEverythingResult(false))
                .map(new Function<BApiDataEntity<ProductBrandResponse>, ProductBrandResponse>() {
                    @Override
                    public ProductBrandResponse apply(BApiDataEntity<ProductBrandResponse> responseBApiDataEntity) throws Exception {
                        // A null data field makes RxJava 2 reject the mapped null with a
                        // NullPointerException, which is routed to showBrandError. A null or empty
                        // brand list is ignored without any callback.
                        return responseBApiDataEntity.getData();
                    }
                })
                .subscribe(new Consumer<ProductBrandResponse>() {
                    @Override
                    public void accept(ProductBrandResponse productBrandResponse) throws Exception {
                        if (productBrandResponse.getList() != null && !productBrandResponse.getList().isEmpty()) {
                            getView().showBrandList(productBrandResponse.getList());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showBrandError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void loadCategories(String parentId) {
        // Runs on the io scheduler and delivers on the Android main thread, without the base class
        // result handling. parentId is passed as the category argument of the request, and any
        // error calls getCategoryListFailed.
        api.getProductCategories(ProductPoolApiPaths.CATEGORY_LIST, parentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<ProductCategoryInfo>>() {
                    @Override
                    public void accept(ArrayList<ProductCategoryInfo> infoList) throws Exception {

                        if (infoList != null && !infoList.isEmpty()) {
                            getView().showCategoryList(infoList);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().getCategoryListFailed();
                    }
                });
    }

    @Override
    public void setBundle(Bundle bundle) {
        // Keeps the bundle in the public field and logs each entry immediately.
        this.bundle = bundle;
        logBundle(bundle);
    }
}
