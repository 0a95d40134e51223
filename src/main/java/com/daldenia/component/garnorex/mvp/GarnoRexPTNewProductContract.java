/*
 * Declares the presenter and view for a paged product screen. The presenter pages products, loads
 * brand and category lists, and takes screen arguments through setBundle before loading. The view
 * receives B2bProductInfo pages, brands and categories, and is told of failures for each.
 */
package com.daldenia.component.garnorex.mvp;

import android.os.Bundle;

import com.quarinex.common.base.BSBaseView;
import com.daldenia.component.garnorex.model.B2bProductInfo;
import com.daldenia.component.garnorex.model.PTNewProductCategoryResponse;
import com.daldenia.component.garnorex.model.ProductBrandResponse;

import java.util.List;

/**
 * 商品池 - 商品
 */
public interface GarnoRexPTNewProductContract {

    interface Presenter {

        void loadPage(int pageIndex);

        void getBrandList();

        void getCategoryList();

        void setBundle(Bundle bundle);
    }

    interface View extends BSBaseView {

        String getKeyWords();

        void getMyListSuccess(List<B2bProductInfo> result);

        void getMyListFailed(String msg);

        void showBrandList(List<ProductBrandResponse.ProductBrand> result);

        void showBrandFailed(String msg);

        void showCategories(List<PTNewProductCategoryResponse.ResultModel> result);

        void getCategoryListFailed();

    }
}
