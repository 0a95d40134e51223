/*
 * Contract for choosing a batch of a goods item: the presenter loads batches by platform, plan,
 * department and goods code, and the view receives the list and reports either a batch being
 * picked or a new batch being added.
 */
package com.daldenia.app.pos.pandian.ui.mvp;

import com.quarinex.common.base.BSBaseView;
import com.daldenia.app.pos.pandian.model.PosInventoryExpiryBatchInfoResponse;

import java.util.List;

/**************************************************
 * Description : 批次
 **************************************************
 */
public interface PosExpiryBatchContract {

    interface Presenter {

        /**
         * Loads batches for one goods code within a platform's plan and department.
         */
        void loadExpiryBatch(String platformNum, String planBillNum, String deptCode, String goodsCode);
    }

    interface View extends BSBaseView {

        void getBatchData(List<PosInventoryExpiryBatchInfoResponse.ResultBean> resultList);

        void selectBatchClick(PosInventoryExpiryBatchInfoResponse.ResultBean bean);

        void addBatchClick();
    }

}
