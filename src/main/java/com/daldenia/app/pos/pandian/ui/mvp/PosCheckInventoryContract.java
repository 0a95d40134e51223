/*
 * Contract between the count sheet list screen and its presenter: the presenter loads count sheets
 * for a plan, and the view receives the list, the plan's count state and clicks on sheets and
 * their shelves.
 */
package com.daldenia.app.pos.pandian.ui.mvp;

import com.quarinex.common.base.BSBaseView;
import com.daldenia.app.pos.pandian.model.PosCheckInventoryResponse;

import java.util.List;

public interface PosCheckInventoryContract {

    interface Presenter {
        //盘点单列表
        void checkInventory(String deptCode, String currentPlanBillNum);
    }

    interface View extends BSBaseView {
        void checkInventoryResult(List<PosCheckInventoryResponse.ResultBean> resultBeans);
        void addChildItemClickListener(PosCheckInventoryResponse.ResultBean item);
        void onItemClickListener(PosCheckInventoryResponse.ResultBean item);
        void upChildItemClickListener(PosCheckInventoryResponse.ResultBean.HuoJiaBean huoJiaBean, PosCheckInventoryResponse.ResultBean item);
        /**
         * PosCheckInventoryPresenter passes true when the plan's count state is "0".
         */
        void setCountState(boolean originCountState);

    }

}
