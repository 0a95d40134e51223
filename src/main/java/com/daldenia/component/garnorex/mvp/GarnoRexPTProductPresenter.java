/*
 * Loads product lists for a picker view and feeds them to the view, along with a brand list and a
 * category list. loadPage sends the current categoryId, brandId and key filters with a fixed page
 * size, then turns the response into rows or a failure message. The three setters change that
 * shared filter state, so a new filter only applies on the next loadPage call. getBrandList and
 * loadCategories are separate requests. Each one reports only to its own view callbacks.
 */
package com.daldenia.component.garnorex.mvp;

import app.garnorex.GarnoRexApi2;

import app.service.ServiceLocator;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BApiDataEntity;
import com.daldenia.component.garnorex.model.PTProductResponse;
import com.daldenia.component.garnorex.model.ProductBrandResponse;
import com.daldenia.component.garnorex.model.ProductCategoryInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 选择拼团商品
 */
public class GarnoRexPTProductPresenter extends BSBasePresenterImpl<GarnoRexPTProductContract.View> implements GarnoRexPTProductContract.Presenter {
    public String searchWord = "";
    /**
     * Filters read by every loadPage call; they start as empty strings and are changed through the
     * setters below.
     */
    public String categoryId = "";
    public String brandId = "";
    public String key = "";

    /**
     * The API is looked up once when the presenter is built and is reused for all three requests.
     */
    public GarnoRexApi2 garnoRexApi = ServiceLocator.getService(GarnoRexApi2.class);

    @Override
    public void loadPage(int page) {
        // The page size is fixed at "20", and the caller's page number is passed through
        // unchanged.
        garnoRexApi.getPtProductsV2(paths.ProductPoolApiPaths.PT_PRODUCT_LIST, page, "20", categoryId, brandId, key)
                .compose(handleEverythingResult()).map(new Function<BApiDataEntity<PTProductResponse>, PTProductResponse>() {
            @Override
            public PTProductResponse apply(BApiDataEntity<PTProductResponse> ptProductResponseBApiDataEntity) throws Exception {
                // A non-success envelope or null data becomes a KResultException with the server
                // code and message, so it reaches the error consumer below instead of the success
                // path.
                if (ptProductResponseBApiDataEntity.isSuccessful() && ptProductResponseBApiDataEntity.getData() != null) {
                    return ptProductResponseBApiDataEntity.getData();
                } else {
                    throw new KResultException(ptProductResponseBApiDataEntity.getCode(), ptProductResponseBApiDataEntity.getMessage());
                }
            }
        }).subscribe(new Consumer<PTProductResponse>() {
            @Override
            public void accept(PTProductResponse ptProductResponse) throws Exception {
                // Null rows are reported as a failure, but an empty rows list still goes to
                // getMyListSuccess.
                if (ptProductResponse.getRows() != null) {
                    getView().getMyListSuccess(ptProductResponse.getRows());
                } else
                    getView().getMyListFailed("未查询到商品");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Receives both transport errors and the KResultException thrown above, so the
                // message shown is either the server's message or the exception's own.
                getView().getMyListFailed(throwable.getMessage());
            }
        });
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public void getBrandList() {
        //不分页，传 1万
        garnoRexApi.getProductBrandPage(paths.ProductPoolApiPaths.BRAND_LIST, "0", "10000")
                .compose(handleEverythingResult(false))
                .map(new Function<BApiDataEntity<ProductBrandResponse>, ProductBrandResponse>() {
                    @Override
                    public ProductBrandResponse apply(BApiDataEntity<ProductBrandResponse> productBrandResponseBApiDataEntity) throws Exception {
                        // There is no success check here, unlike loadPage: the data is returned as
                        // it is. A null return inside an RxJava 2 map becomes an error, which
                        // lands in showBrandFailed.
                        return productBrandResponseBApiDataEntity.getData();
                    }
                }).subscribe(new Consumer<ProductBrandResponse>() {
            @Override
            public void accept(ProductBrandResponse data) throws Exception {
                // A null or empty brand list calls neither showBrands nor showBrandFailed, so the
                // view keeps whatever it showed before.
                if (data.getList() != null && !data.getList().isEmpty()) {
                    getView().showBrands(data.getList());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().showBrandFailed(throwable.getMessage());
            }
        });
    }

    @Override
    public void loadCategories(String parentId) {
        // This request sets its own io and main-thread schedulers rather than using the compose
        // transformer the other two calls use.
        garnoRexApi.getProductCategories(paths.ProductPoolApiPaths.CATEGORY_LIST, parentId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<ProductCategoryInfo>>() {
                    @Override
                    public void accept(ArrayList<ProductCategoryInfo> catInfoModels) throws Exception {
                        // An empty or null category list is ignored silently; only an error
                        // reaches the view.
                        if (catInfoModels != null && !catInfoModels.isEmpty()) {
                            getView().showCategories(catInfoModels);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error's message is dropped; the view only learns that the category
                        // load failed.
                        getView().getCategoryListFailed();
                    }
                });
    }
}
