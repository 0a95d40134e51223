/*
 * Searches products by keyword within the saved store and feeds each page to the refresh callback.
 * Keywords are read from the view only on refresh, so load-more keeps searching the term captured
 * at the last refresh. After a successful page, it checks the adapter and shows a toast when
 * nothing is listed. A failed refresh clears the adapter's list before reporting. On refresh, both
 * paths hide the loading progress.
 */
package com.quarinex.material.presenter;

import android.text.TextUtils;

import app.material.MaterialApi2;
import app.callback2.ResultCallback;
import config.ApiConstants;
import app.common.PrefsHelper;
import app.service.ServiceLocator;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.material.adapter.MaterialProductListAdapter;
import com.quarinex.material.model.MaterialProductModel;
import com.quarinex.material.model.ProductInfoModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

public class MaterialProductSearchPresenter extends BaseRecyclerRefreshPresenter<MaterialProductSearchContract.View, ProductInfoModel> implements MaterialProductSearchContract.Presenter {

    /**
     * Null until the first onRefresh copies it from the view.
     */
    public String keyWords;
    public MaterialApi2 api;

    public MaterialProductSearchPresenter() {
        api = ServiceLocator.getService(MaterialApi2.class);
    }

    public void searchProducts(final ResultCallback<ProductInfoModel> callback, final boolean refresh) {
        // A missing or empty stored code becomes "".
        String storeCode = PrefsHelper.getString3("storeCode");
        if (TextUtils.isEmpty(storeCode)) {
            storeCode = "";
        }
        api.searchProducts(ApiConstants.PRODUCT_SEARCH_VID, getCurrentPage(), keyWords, storeCode)
                .compose(handleEverythingResult(false))
                .filter(new Predicate<BaseDataEntity4<MaterialProductModel>>() {
                    @Override
                    public boolean test(BaseDataEntity4<MaterialProductModel> mBaseDataEntity4) throws Exception {
                        // Throwing routes an unsuccessful or content-less response to the error
                        // consumer.
                        if (mBaseDataEntity4 == null || !mBaseDataEntity4.isSuccessful() || mBaseDataEntity4.getContent() == null) {
                            throw new KResultException(mBaseDataEntity4.getCode(), mBaseDataEntity4.getMessage());
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<BaseDataEntity4<MaterialProductModel>>() {
                    @Override
                    public void accept(BaseDataEntity4<MaterialProductModel> materialProductModelBaseDataEntity4) throws Exception {
                        // A null result list is delivered as a new empty list.
                        callback.onSuccess(materialProductModelBaseDataEntity4.getContent().getResult().getList() == null ? new ArrayList<ProductInfoModel>() : materialProductModelBaseDataEntity4.getContent().getResult().getList());
                        // Checked after the callback, so the toast reflects the adapter's list
                        // once this page has been handled, for example a refresh with no hits.
                        final List<ProductInfoModel> dataList = isViewAttached() ? ((MaterialProductListAdapter) getView().getRecyclerAdapter()).getDataList() : new ArrayList<ProductInfoModel>();
                        if (dataList.isEmpty()) {
                            getView().showToast("没有搜到商品，请重试");
                        }
                        if (refresh && isViewAttached()) {
                            getView().hideLoadingProgress();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Clearing and then notifying removes old results on a failed refresh; a
                        // failed load-more keeps the rows already shown.
                        if (refresh) {
                            ((MaterialProductListAdapter) getView().getRecyclerAdapter()).getDataList().clear();
                        }
                        // A null or empty error message is replaced with a fixed text.
                        callback.onFail(TextUtils.isEmpty(throwable.getMessage()) ? "数据错误" : throwable.getMessage());
                        getView().getRecyclerAdapter().notifyDataSetChanged();
                        if (refresh) {
                            getView().hideLoadingProgress();
                        }
                    }
                });

    }

    @Override
    public void onRefresh(ResultCallback<ProductInfoModel> callback) {
        if (isViewAttached()) {
            keyWords = getView().getKeyWords();
        }
        searchProducts(callback, true);
    }

    @Override
    public void onLoadMore(ResultCallback<ProductInfoModel> callback) {
        searchProducts(callback, false);
    }
}
