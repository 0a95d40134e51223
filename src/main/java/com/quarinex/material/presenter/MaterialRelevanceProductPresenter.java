/*
 * Shows a fixed list of products given at construction, with a ProductInfoModel header as the
 * first row, and makes no network calls. Refresh and load-more are both turned off, and onRefresh
 * builds the whole list at once.
 */
package com.quarinex.material.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.material.model.Product;
import com.quarinex.material.model.ProductInfoModel;

import app.callback2.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class MaterialRelevanceProductPresenter extends BaseRecyclerRefreshPresenter<MaterialRelevanceProductContract.View,Object> implements MaterialRelevanceProductContract.Presenter {

    public List<Product> products;

    public MaterialRelevanceProductPresenter(List<Product> products) {
        // A null list is replaced by an empty one, so loadProducts can always add it.
        this.products = orEmptyList(products);
    }

    @Override
    public boolean isEnableLoadMore() {
        return false;
    }

    @Override
    public boolean isEnableRefresh() {
        return false;
    }


    @Override
    public void onRefresh(ResultCallback<Object> callback) {
        loadProducts(callback);
    }

    /**
     * Left empty because isEnableLoadMore returns false.
     */
    @Override
    public void onLoadMore(ResultCallback<Object> callback) {

    }

    public final void loadProducts(ResultCallback<Object> callback) {
        // Example: two products give a three-item list, with the header at index 0 and the
        // products at 1 and 2.
        List<Object> temp = new ArrayList<>();
        ProductInfoModel headerModel = new ProductInfoModel();
        temp.add(headerModel);
        temp.addAll(products);
        callback.onSuccess(temp);
    }

    public final List<Product> orEmptyList(List<Product> products) {
        return products == null ? new ArrayList<Product>() : products;
    }

}
