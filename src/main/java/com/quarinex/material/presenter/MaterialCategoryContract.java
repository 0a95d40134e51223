/*
 * Contract for loading material category tabs: the view supplies its category type, which chooses
 * the request, and receives either the tab list or an error message.
 */
package com.quarinex.material.presenter;

import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.material.model.MaterialTab;

import java.util.ArrayList;

public interface MaterialCategoryContract {

    interface Presenter extends BSBasePresenter<View> {
        void loadCategories(boolean showProgress);
    }

    interface View extends BSBaseView {

        String getMaterialCategoryType();

        void setCategoryList(ArrayList<MaterialTab> list);

        void setCategoryListError(String msg);
    }
}
