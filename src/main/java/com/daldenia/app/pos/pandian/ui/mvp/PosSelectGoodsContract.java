/*
 * Contract for the goods-selection screen: the presenter runs a search by platform, department,
 * count type, plan bill and search word, and the view receives the results and the goods finally
 * chosen.
 */
package com.daldenia.app.pos.pandian.ui.mvp;

import com.quarinex.common.base.BSBaseView;
import com.daldenia.app.pos.pandian.model.PosInventoryGoodsInfoResponse;

import java.util.List;

public interface PosSelectGoodsContract {
    interface View extends BSBaseView {
        void getInventoryGoodResult(List<PosInventoryGoodsInfoResponse.ResultBean> goodsInfo, String errorMsg);

        void selectFinishClickListener(PosInventoryGoodsInfoResponse.ResultBean selectedGoods);
    }

    interface Presenter {
        void queryInventoryGoods(String platformNum, String deptCode, String countType, String planBillNum, String searchWord);
    }
}
