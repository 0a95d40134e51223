/*
 * Declares the scan-entry contract for inventory counting. The presenter can look up products for
 * a plan and scanned code, change a counted amount, or delete entries. The view gets the updated
 * count or a lookup failure, on top of every callback it inherits from
 * PosBaseInventoryContract.View.
 */
package com.daldenia.app.pos.pandian.ui.mvp;

import com.daldenia.app.pos.pandian.model.PosBaseInventoryBeans;
import com.daldenia.app.pos.pandian.model.PosProductDetailBean;

/**
  * 扫码录入商品数量
 */
public interface PandianInventoryCheckSearchContract {

    interface View extends PosBaseInventoryContract.View{
        /**
         * 录入商品数量成功
         */
        void updateProductCount(String count, PosProductDetailBean bean);

        /**
         * 查询录入商品失败
         */
        void setInventoryEntryResultFail();
    }

    interface InventoryCheckSearchActions {
        /**
         * 修改录入的商品数量
         */
        void updateProductAmount(String planBillnum, String deptCode,String count, PosProductDetailBean bean);

        /**
         * @param planBillnum 计划单号
         * @param inputParam 条码号
         */
        void queryProductsByPlan(String planBillnum, String inputParam);

        /**
         * position is not sent to the server; it only comes back to the view so it can remove the
         * right row.
         */
        void deleteInventoryItem(String planBillnum, String deptCode, int position, PosBaseInventoryBeans posBaseInventoryBeans);
    }
}
