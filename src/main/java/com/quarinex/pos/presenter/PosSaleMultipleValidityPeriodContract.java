/*
 * Declares the contract between a list screen and its presenter. ValidityPresenter extends a
 * refresh-list presenter over SkuBindRefBean items and adds a record setup, a validity query and
 * several submit entry points. ItemActionListener gathers the callbacks that rows raise for a keep
 * count and for value clicks.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.model.SingleValidityPeriodResponse;

public interface PosSaleMultipleValidityPeriodContract {

    interface ValidityPresenter extends BaseRecyclerRefreshContact.Presenter<QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean> {


        /**
         * Takes the record with a product date, an original validity string, a total count and two
         * flags; the implementing class decides what they drive.
         */
        void setRecordData(QueryGoodsResponse.ResultBean.RecordsBean mRecordsBean, String productDate, String originalValidity, int allCount, boolean onRefresh, boolean isUpdate);

        void submitGiftBatchInfo();

        void submitBatchInfo();

        void queryValidityPeriod(String message);

        void submit();

        void submitEditBatchInfo();
    }

    interface View extends BaseRecyclerRefreshContact.View {

    }

    /**
     * One callback takes a plain int keep count, the main-value click takes a SkuBindRefBean, and
     * the other two take DetailBean entries from SingleValidityPeriodResponse.
     */
    interface ItemActionListener {
       void updateKeepNum(int keepNum);
        void setValueMainOnClickListener(QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean model);
        void setValueOnClickListener(SingleValidityPeriodResponse.ResultBean.DetailBean model);
        void setValueKeepOnClickListener(SingleValidityPeriodResponse.ResultBean.DetailBean model);
    }
}
