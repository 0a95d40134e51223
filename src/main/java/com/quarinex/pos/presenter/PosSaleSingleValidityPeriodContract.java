/*
 * Declares the view, presenter and click-listener contracts for a list of one product's expiry
 * batches: the presenter gets its inputs through setArgs, fills the list through loadData and
 * sends the entered counts through confirm.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.model.SingleValidityPeriodResponse;

public interface PosSaleSingleValidityPeriodContract {

    interface View extends BaseRecyclerRefreshContact.View {

    }
    interface Presenter extends BaseRecyclerRefreshContact.Presenter<SingleValidityPeriodResponse.ResultBean.DetailBean> {

        void loadData();

        /**
         * index is returned raised by one in the result, and the three flags choose which submit
         * method confirm runs.
         */
        void setArgs(QueryGoodsResponse.ResultBean.RecordsBean product, String posId, String userId, int index,
                     boolean batchEnabled, boolean isGift, boolean isSelectBatch);

        void confirm();

        void submitSequence();

        void submitBatchSelection();

        void submitGift();

        void submitMainSku();
    }

    interface ValueClickListener {
        void setValueOnClickListener(SingleValidityPeriodResponse.ResultBean.DetailBean mDetailBean);

        void setValueKeepOnClickListener(SingleValidityPeriodResponse.ResultBean.DetailBean mDetailBean);
    }
}
