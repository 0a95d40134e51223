/*
 * Loads the paged product list, the full brand list and one category level from GarnoRexApi2, and
 * hands each outcome to the contract's view. Paging reads the keywords from the view on every call
 * and combines them with the categoryId and brandId set through the setters, so filters must be
 * set before loadPage to affect the next request. The view gets one success or failure callback
 * per request, except that empty brand or category results produce no callback at all.
 */
package com.daldenia.component.garnorex.mvp;

import app.garnorex.GarnoRexApi2;
import app.service.ServiceLocator;
import paths.ProductPoolApiPaths;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BApiDataEntity;
import com.daldenia.component.garnorex.model.PTProductResponse;
import com.daldenia.component.garnorex.model.ProductBrandResponse;
import com.daldenia.component.garnorex.model.ProductCategoryInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class GarnoRexAllPTProductPresenter extends BSBasePresenterImpl<GarnoRexAllPTProductContract.View> implements GarnoRexAllPTProductContract.Presenter {
    public String listTag = "";
    public String categoryId = "";
    public String brandId = "";
    public String keyWords = "";

    /**
     * Fetched from ServiceLocator once per presenter instance, when the object is built.
     */
    public GarnoRexApi2 api = ServiceLocator.getService(GarnoRexApi2.class);

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setKey(String key) {
        this.keyWords = key;
    }

    @Override
    public void loadPage(int pageNumber) {
        // Overwrites any value given to setKey, so the view's current text always decides the
        // search.
        keyWords = getView().getKeyWords();

        // Page size is fixed at "20" and passed as a string, alongside the caller's page number
        // and the current filters.
        Observable<BApiDataEntity<PTProductResponse>> observable = api.getPtProducts(ProductPoolApiPaths.PT_PRODUCT_LIST,
                pageNumber, "20", categoryId, brandId, keyWords);

        observable.compose(handleEverythingResult())
                .map(new Function<BApiDataEntity<PTProductResponse>, PTProductResponse>() {
                    @Override
                    public PTProductResponse apply(BApiDataEntity<PTProductResponse> bApiDataEntity) throws Exception {
                        // A response that is unsuccessful or has no data becomes a
                        // KResultException carrying the server code and message, which the error
                        // consumer turns into a getMyListFailed call.
                        if (bApiDataEntity.isSuccessful() && bApiDataEntity.getData() != null) {
                            return bApiDataEntity.getData();
                        }
                        throw new KResultException(bApiDataEntity.getCode(), bApiDataEntity.getMessage());
                    }
                })
                .subscribe(new Consumer<PTProductResponse>() {
                    @Override
                    public void accept(PTProductResponse ptProductResponse) throws Exception {
                        // A successful response with null rows is still reported as a failure with
                        // a fixed message. An empty but non-null rows list goes to
                        // getMyListSuccess.
                        if (ptProductResponse.getRows() != null) {
                            getView().getMyListSuccess(ptProductResponse.getRows());
                        } else {
                            getView().getMyListFailed("未查询到商品");
                        }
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
        // Requests page "0" with page size "10000" in a single call; brands are not paged.
        api.getProductBrandPage(ProductPoolApiPaths.BRAND_LIST,
                "0", "10000")
                .compose(handleEverythingResult(false))
                .map(new Function<BApiDataEntity<ProductBrandResponse>, ProductBrandResponse>() {
                    @Override
                    public ProductBrandResponse apply(BApiDataEntity<ProductBrandResponse> responseBApiDataEntity) throws Exception {
                        // If getData is null, RxJava 2 rejects the null mapped value with a
                        // NullPointerException, which reaches the error consumer and
                        // showBrandError.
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
    public void loadCategories(String categoryId) {
        // Unlike the other two requests, this one does not compose the base class result handling
        // and switches threads itself: the call runs on the io scheduler and results arrive on the
        // Android main thread. Null or empty lists are dropped with no callback.
        api.getProductCategories(ProductPoolApiPaths.CATEGORY_LIST, categoryId)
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
}
