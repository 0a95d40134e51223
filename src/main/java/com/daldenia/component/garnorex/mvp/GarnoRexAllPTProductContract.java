/*
 * Pairs the view and presenter for a paged product list with brand and category filters. The
 * presenter asks the view for its keywords and reports each result or failure back through the
 * matching view callback.
 */
package com.daldenia.component.garnorex.mvp;

import com.quarinex.common.base.BSBaseView;
import com.daldenia.component.garnorex.model.PTProductResponse;
import com.daldenia.component.garnorex.model.ProductBrandResponse;
import com.daldenia.component.garnorex.model.ProductCategoryInfo;

import java.util.ArrayList;
import java.util.List;

public interface GarnoRexAllPTProductContract {
    interface View extends BSBaseView {
        void getDataSuccess();

        void getDataFailed();

        String getKeyWords();

        int getCurrentPage();

        void getMyListSuccess(List<PTProductResponse.PTProductInfo> list);

        void getMyListFailed(String msg);

        void showBrandList(List<ProductBrandResponse.ProductBrand> list);

        void showBrandError(String msg);

        void showCategoryList(ArrayList<ProductCategoryInfo> list);

        void getCategoryListFailed();
    }

    interface Presenter {
        //分页加载
        void loadPage(int pageNumber);

        /**
         * Brand and category lookups report only through their own callbacks, separate from the
         * product list callbacks.
         */
        void getBrandList();

        void loadCategories(String categoryId);

    }
}
