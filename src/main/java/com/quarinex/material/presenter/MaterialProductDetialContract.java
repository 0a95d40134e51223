/*
 * Describes a product's material list. The presenter is given the product through
 * setProductInfoModel before loading pages. The view can show or hide an insert view alongside the
 * list.
 */
package com.quarinex.material.presenter;

import app.callback2.ResultCallback;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.ProductInfoModel;

public interface MaterialProductDetialContract {

    public interface View extends BaseRecyclerRefreshContact.View {

        public void showInsertView();

        public void hideInsertView();

    }

    public interface Presenter extends BaseRecyclerRefreshContact.Presenter<Material> {

        public void setProductInfoModel(ProductInfoModel productInfoModel);

        /**
         * refresh distinguishes a reload from fetching the next page.
         */
        public void loadDetailMaterials(ResultCallback<Material> callback, boolean refresh);

        void refreshWithMaterial(Material material);

    }

}
