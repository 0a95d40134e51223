/*
 * Declares the preview screen's contract: the presenter loads a product's materials, and the view
 * gets either one material or an empty state.
 */
package com.quarinex.material.presenter;

import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.material.model.Material;

public interface MaterialPreviewContract {

    public interface View extends BSBaseView {

        public void updateMaterial(Material material);

        public void showEmptyState();

    }

    public interface Presenter extends BSBasePresenter<View> {

        /**
         * showLoading is forwarded to the presenter's loading handling for this request.
         */
        public void loadMaterial(String productId, boolean showLoading);

    }

}
