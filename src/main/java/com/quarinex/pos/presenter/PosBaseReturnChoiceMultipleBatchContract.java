/*
 * Declares the view and presenter for choosing among product batches. The view gets a success
 * callback and a failure callback for each of two query kinds: normal, by goods code, and order,
 * by sku record. Results arrive as an ArrayList of QueryBatchInfo.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.pos.model.QueryBatchInfoResponse;
import com.quarinex.pos.model.QueryGoodsResponse;

import java.util.ArrayList;

public interface PosBaseReturnChoiceMultipleBatchContract {

    interface View extends BSBaseView {

        void queryNormalBatchInfoSuccess(ArrayList<QueryBatchInfoResponse.QueryBatchInfo> batchInfos);

        void queryNormalBatchInfoFailed(String errorMessage);

        void queryOrderBatchInfoSuccess(ArrayList<QueryBatchInfoResponse.QueryBatchInfo> batchInfos);

        void queryOrderBatchInfoFailed(String errorMessage);
    }

    interface BatchChoicePresenter {
        void onCancel();

        void onRefresh();

        void onConfirm();

        void queryNormalBatchInfo(String skuGoodsCode);

        void queryOrderBatchInfo(QueryGoodsResponse.ResultBean.RecordsBean sku);

        void queryBatchByCode(String batchCode);


        /**
         * selectBatch takes a batch code, a goods code, an int type and two flags, and the
         * contract defines no values for type.
         */
        void selectBatch(String batchCode, String goodsCode, int type, boolean refresh, boolean multipleGoods);


    }
}
