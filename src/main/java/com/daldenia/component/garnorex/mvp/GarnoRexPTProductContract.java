/*
 * Declares a presenter that pages products, loads brands, and loads categories for a given shop
 * code. Its view receives PTProductInfo pages, brand lists and an ArrayList of
 * ProductCategoryInfo, with a failure callback for each. It also has a separate pair of data
 * success and failure callbacks.
 */
package com.daldenia.component.garnorex.mvp;

import com.quarinex.common.base.BSBaseView;
import com.daldenia.component.garnorex.model.PTProductResponse;
import com.daldenia.component.garnorex.model.ProductBrandResponse;
import com.daldenia.component.garnorex.model.ProductCategoryInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品池 - 商品
 */
public interface GarnoRexPTProductContract {

    interface Presenter {

        void loadPage(int pageIndex);

        void getBrandList();

        void loadCategories(String shopCode);

    }

    interface View extends BSBaseView {

        String getKeyWords();

        void getMyListSuccess(List<PTProductResponse.PTProductInfo> result);

        void getMyListFailed(String msg);

        void showBrands(List<ProductBrandResponse.ProductBrand> result);

        void showBrandFailed(String msg);

        void showCategories(ArrayList<ProductCategoryInfo> result);

        void getCategoryListFailed();

        void getDataSuccess();

        void getDataFailed();

    }
}
