/*
 * Declares the view, presenter and item-click contracts for the single-item batch validity screen;
 * the presenter adds batch loading, item injection and confirmation on top of the shared
 * pull-to-refresh list contract.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.pos.model.PosWriteOffModel;
import com.quarinex.pos.model.PosWriteOffSingleValidityPeriodResponse;

public interface PosWriteOffSingleValidityPeriodContract {

    interface View extends BaseRecyclerRefreshContact.View {

    }

    interface Presenter extends BaseRecyclerRefreshContact.Presenter<PosWriteOffSingleValidityPeriodResponse.ResultBean> {
        void loadBatchData();

        void setItem(PosWriteOffModel.UsableListBean.ItemListBean item);
        void confirm();
    }

    interface ValueClickListener {
        void setValueOnClickListener(PosWriteOffSingleValidityPeriodResponse.ResultBean item);
    }
}
