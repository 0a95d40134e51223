/*
 * Declares the contract for keyword product search: SearchLoader loads one page of products for a
 * key into a callback, and View reports load success or failure and shows the product confirm
 * dialog.
 */
package com.quarinex.decoration.marketing.presenter;

import app.callback2.ResultCallback;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.marketing.model.GoodsDetails;

public interface MarketingSearchContract {

    interface View extends BaseRecyclerRefreshContact.View {

        void getDataFailed();

        void getDataSuccess();

        void showCombProductConfirmDialog(ProductInfo productInfo, GoodsDetails.ResultBean resultBean);
    }

    interface SearchLoader {

        void loadProducts(ResultCallback<ProductInfo> callback, String key);
    }
}
