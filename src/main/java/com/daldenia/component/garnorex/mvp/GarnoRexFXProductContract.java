/*
 * Pairs a view and presenter for a ProductInfo product list with brand and category filters. The
 * presenter pages, loads brands and category levels, and accepts a Bundle; the view supplies
 * keywords and receives each result or failure through its own callback.
 */
package com.daldenia.component.garnorex.mvp;

import android.os.Bundle;

import com.quarinex.common.base.BSBaseView;
import com.daldenia.component.garnorex.model.ProductBrandResponse;
import com.daldenia.component.garnorex.model.ProductCategoryInfo;
import com.quarinex.decoration.editer.model.ProductInfo;

import java.util.ArrayList;
import java.util.List;

public interface GarnoRexFXProductContract {
    interface View extends BSBaseView {
        String getKeyWords();

        void getMyListSuccess(List<ProductInfo> list);

        void getMyListFailed(String msg);

        void showBrandList(List<ProductBrandResponse.ProductBrand> list);

        void showBrandError(String msg);

        void showCategoryList(ArrayList<ProductCategoryInfo> list);

        void getCategoryListFailed();
    }

    interface Presenter {
        //分页加载
        void loadPage(int pageNumber);

        void getBrandList();

        void loadCategories(String categoryId);

        void setBundle(Bundle bundle);

    }
}
