/*
 * Defines the view and presenter pair for the distribution product list. Besides paging, brand and
 * category loads, the presenter accepts a Bundle through setBundle; the view supplies the search
 * keywords and receives B2bProductInfo rows.
 */
package com.daldenia.component.garnorex.mvp;

import android.os.Bundle;

import com.quarinex.common.base.BSBaseView;
import com.daldenia.component.garnorex.model.B2bProductInfo;
import com.daldenia.component.garnorex.model.ProductBrandResponse;
import com.daldenia.component.garnorex.model.ProductCategoryInfo;

import java.util.ArrayList;
import java.util.List;

public interface GarnoRexB2bFxProductContract {
    interface View extends BSBaseView {
        String getKeyWords();

        void getMyListSuccess(List<B2bProductInfo> list);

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

        /**
         * Takes a Bundle of screen arguments; the presenter stores and logs it.
         */
        void setBundle(Bundle bundle);

    }
}
