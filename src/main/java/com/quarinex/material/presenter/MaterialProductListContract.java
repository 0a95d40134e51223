/*
 * Describes the store product list. The presenter pages products for the saved store and checks
 * whether a store has been chosen. The view either opens store selection or updates the store
 * name.
 */
package com.quarinex.material.presenter;

import app.callback2.ResultCallback;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.material.model.ProductInfoModel;

public interface MaterialProductListContract {

    public interface View extends BaseRecyclerRefreshContact.View {

        public void updateStoreName(String type);

        public void openSelectStore(String msg, boolean refresh);

    }

    public interface Presenter extends BaseRecyclerRefreshContact.Presenter<ProductInfoModel> {

        public void loadProducts(ResultCallback<ProductInfoModel> callback, boolean refresh);

        /**
         * refresh is passed through to the view's openSelectStore.
         */
        public void openStoreSelector(boolean refresh);

    }

}
