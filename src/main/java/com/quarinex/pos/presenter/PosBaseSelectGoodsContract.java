/*
 * Declares the contract between a goods-selection list screen and its presenters. The View builds
 * on the recycler refresh view and supplies navigation, command names and argument bundles for the
 * single and combination validity screens. ListPresenter builds on the refresh presenter over
 * goods records and adds a validity query and selection setters.
 */
package com.quarinex.pos.presenter;

import android.os.Bundle;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.pos.model.QueryGoodsResponse;

public interface PosBaseSelectGoodsContract {
    interface View extends BaseRecyclerRefreshContact.View {
        void navigationAction(String action, Bundle options);

        String getSingleValidityCmd();

        String getCombinationValidityCmd();

        /**
         * Both bundle builders take the same arguments, so the screen is chosen by which builder
         * is called, not by the parameters passed.
         */
        Bundle getSingleValidityBundle(QueryGoodsResponse.ResultBean.RecordsBean goods, String deptCode, String uid, int normalQuantity, boolean combinationSalesProcess, boolean giftId);

        Bundle getCombinationValidityBundle(QueryGoodsResponse.ResultBean.RecordsBean goods, String deptCode, String uid, int normalQuantity, boolean combinationSalesProcess, boolean giftId);
    }

    interface Presenter {

    }

    interface ListPresenter extends BaseRecyclerRefreshContact.Presenter<QueryGoodsResponse.ResultBean.RecordsBean> {
        void queryValidity(String erpCode, String filterValidity, String skuPlaceId, boolean isCombinationSalesProcess);

        void showSelectedCode(String skuCode);

        void setMaxNumber(int maxNumber);

        void setQuantity(int quantity);

        void clearSelection();

        void setBatchPosition(int batchPosition);
    }
}
