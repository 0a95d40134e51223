/*
 * Runs a paged keyword search over the product list for a refreshable recycler screen. Both
 * refresh and load more call loadProducts with the stored keyword, and the page number comes from
 * the base class's getCurrentPage. Results go to the refresh callback; after that the screen
 * switches to its content, empty or error state. refreshWithKey stores a new keyword and reloads,
 * while setKey only stores it. showCombProductDialog fetches one product's details and opens the
 * confirm dialog.
 */
package com.quarinex.decoration.marketing.presenter;

import android.annotation.SuppressLint;

import app.service.ServiceLocator;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.model.ProductListInfo;
import com.quarinex.decoration.editer.model.ProductListResponse;
import com.quarinex.decoration.marketing.model.GoodsDetails;

import app.marketing.api.MarketingApi;
import app.marketing2.MarketingApiService;
import app.callback2.ResultCallback;
import url.UrlConstants;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

public class MarketingSearchPresenter extends BaseRecyclerRefreshPresenter<MarketingSearchContract.View, ProductInfo>
        implements MarketingSearchContract.SearchLoader {

    public MarketingApiService apiService;
    public List<ProductInfo> items = new ArrayList<>();
    /**
     * Read through getKey by every load, so changing it affects the next refresh or load more.
     */
    public String keyword;

    public MarketingSearchPresenter() {
        apiService = ServiceLocator.getService(MarketingApiService.class);
    }

    /**
     * Requests the page from getCurrentPage for the given key, and a response that is unsuccessful
     * or has no result is turned into a KResultException on the error path. On success a null list
     * becomes empty, then the view is told, the callback gets the rows, and the empty or content
     * state is chosen. On error nothing happens if the view has detached.
     */
    @SuppressLint("CheckResult")
    @Override
    public void loadProducts(final ResultCallback<ProductInfo> callback, String key) {
        apiService
                .searchProductsByKeyword(UrlConstants.GOODS_LIST_URL, String.valueOf(getCurrentPage()), key)
                .compose(handleEverythingResult())
                .filter(new Predicate<BaseAppEntity<ProductListResponse>>() {
                    @Override
                    public boolean test(BaseAppEntity<ProductListResponse> response) throws Exception {
                        if (response.isSuccessful() && response.getContent() != null && response.getContent().getResult() != null) {
                            return true;
                        }
                        throw new KResultException(response.getCode(), response.getMessage());
                    }
                })
                .map(new Function<BaseAppEntity<ProductListResponse>, ProductListInfo>() {
                    @Override
                    public ProductListInfo apply(BaseAppEntity<ProductListResponse> entity) throws Exception {
                        if (entity.getContent().getResult() == null) {
                            throw new KResultException(entity.getCode(), entity.getMessage());
                        }
                        return entity.getContent().getResult();
                    }
                })
                .subscribe(new Consumer<ProductListInfo>() {
                    @Override
                    public void accept(ProductListInfo productListInfo) throws Exception {
                        if (productListInfo.getList() == null) {
                            productListInfo.setList(new ArrayList<>());
                        }
                        getView().getDataSuccess();
                        callback.onSuccess(productListInfo.getList());
                        // Checked after callback.onSuccess, so the count reflects whatever the
                        // callback did with the new page; a page with no rows keeps the content
                        // view when earlier rows are still in the adapter.
                        if (getView().getRecyclerAdapter().getItemCount() == 0) {
                            getView().getStateLayout().showEmptyView("商品库空空如也，快去商品库中添加商品吧");
                        } else {
                            getView().getStateLayout().showContentView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()) {
                            getView().hideLoadingProgress();
                            callback.onFail(throwable.getMessage());
                            // The error view and getDataFailed appear only for the first page, so
                            // a failed load more keeps the rows already on screen and reports only
                            // through the callback.
                            if (getCurrentPage() == 1) {
                                getView().getStateLayout().showErrorView();
                                getView().getDataFailed();
                            }
                        }
                    }
                });
    }

    /**
     * The key is stored before onRefresh so that the loads started by the refresh read the new
     * value through getKey.
     */
    public void refreshWithKey(String str) {
        this.keyword = str;
        onRefresh();
    }

    /**
     * Looks up details by the product's sku id with loading shown. A null content or result makes
     * the RxJava map fail and ends in the toast branch; both branches hide the loading progress.
     */
    public void showCombProductDialog(final ProductInfo productInfo) {
        apiService.getGoodsDetails(MarketingApi.goodsDetailUrl, productInfo.getSkuId())
                .compose(handleEverythingResult(true))
                .map(new Function<BaseAppEntity<GoodsDetails>, GoodsDetails>() {
                    @Override
                    public GoodsDetails apply(BaseAppEntity<GoodsDetails> response) throws Exception {
                        return response.getContent();
                    }
                })
                .map(new Function<GoodsDetails, GoodsDetails.ResultBean>() {
                    @Override
                    public GoodsDetails.ResultBean apply(GoodsDetails response) throws Exception {
                        return response.getResult();
                    }
                })
                .subscribe(new Consumer<GoodsDetails.ResultBean>() {
                    @Override
                    public void accept(GoodsDetails.ResultBean resultBean) throws Exception {
                        getView().hideLoadingProgress();
                        getView().showCombProductConfirmDialog(productInfo, resultBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showToast(throwable.getMessage());
                        getView().hideLoadingProgress();
                    }
                });
    }

    public String getKey() {
        return this.keyword;
    }

    @Override
    public void onLoadMore(ResultCallback<ProductInfo> callback) {
        loadProducts(callback, getKey());
    }

    /**
     * Same request as load more; the page sent differs only through getCurrentPage.
     */
    @Override
    public void onRefresh(ResultCallback<ProductInfo> callback) {
        loadProducts(callback, getKey());
    }

    /**
     * Unlike refreshWithKey, this starts no load; the key takes effect on the next refresh or load
     * more.
     */
    public void setKey(String key) {
        this.keyword = key;
    }
}
