/*
 * Pairs the view callbacks for a poster template category list with the presenter action that
 * loads it. PosterCategoryPresenter answers getPosterTemplateList through one of the two View
 * callbacks, and the failure callback covers both errors and an empty list.
 */
package com.quarinex.decoration.poster.presenter;

import com.quarinex.common.base.BSBaseView;
import com.daldenia.app.poster.ui.model.TemplateCategoryInfo;

import java.util.ArrayList;

public interface PosterCategoryContract {
    interface View extends BSBaseView {
        /**
         * 获取模板数据成功
         *
         * @param customizedPosterBeans
         */
        void getPosterTemplateSuccess(ArrayList<TemplateCategoryInfo> customizedPosterBeans);

        /**
         * 获取模板数据失败
         *
         * @param message
         */
        void getPosterTemplateFailed(String message);
    }

    interface PresenterActions {
        /**
         * 获取模板数据
         */
        void getPosterTemplateList();
    }
}
