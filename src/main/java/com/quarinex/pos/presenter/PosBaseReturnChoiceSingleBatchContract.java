/*
 * Pairs a view with a presenter interface. The view receives batch lists, or a failure message,
 * from a goods-code lookup and a sale-bill lookup, each through its own pair of callbacks. The
 * presenter runs those lookups, stores selection context and sends the chosen batches through
 * three actions.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.pos.model.QueryBatchInfoResponse;
import com.quarinex.pos.model.QueryGoodsResponse;

import java.util.ArrayList;

public interface PosBaseReturnChoiceSingleBatchContract {

    interface View extends BSBaseView {
        void queryNormalBatchInfoSuccess(ArrayList<QueryBatchInfoResponse.QueryBatchInfo> result);

        void queryNormalBatchInfoFailed(String message);

        void queryOrderBatchInfoSuccess(ArrayList<QueryBatchInfoResponse.QueryBatchInfo> result);

        void queryOrderBatchInfoFailed(String message);
    }

    interface SingleBatchContractPresenter {
        /***
         *  根据商品编码进行查询
         * @param goodsCode 商品编码
         */
        void queryNormalBatchInfo(String goodsCode);

        void queryOrderBatchInfo(QueryGoodsResponse.ResultBean.RecordsBean rowsBeansConfirm);

        /**
         * Stores the terminal, user, row index and two mode flags that the other presenter calls
         * read.
         */
        void selectBatch(String posid, String userid, int currentIndex, boolean aap, boolean timesaving);

        /**
         *
         * @param saleBillNum 销售单号
         */
        void queryBatchByCode(String saleBillNum);

        void onConfirm();

        void onCancel();

        void onRefresh();
    }


}
