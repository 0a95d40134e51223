/*
 * Declares the shopping-cart contract. The view shows the payable amount string, and the click
 * listener reports add, subtract, delete, salesman, discount and amount taps for one row. The
 * presenter checks out, changes row counts, deletes rows, replaces the goods list, applies a
 * mode-coded adjustment and recalculates totals.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.pos.model.PosServiceSaleModel;

import java.util.List;

public interface PosShopCarContract {

    public interface View extends BaseRecyclerRefreshContact.View {
        void setCalculateValue(String payAmount);
    }

    public interface ShopCarClickListener {
        public void setAddClickListener(PosServiceSaleModel model);

        public void setSubtractClickListener(PosServiceSaleModel model);

        public void setDelClickListener(PosServiceSaleModel model);

        public void setSaleManClickListener(PosServiceSaleModel model);

        public void setDiscountClickListener(PosServiceSaleModel model);

        public void setAmountClickListener(PosServiceSaleModel model);
    }

    public interface Presenter extends BaseRecyclerRefreshContact.Presenter<PosServiceSaleModel> {

        void checkout();

        void setAddInfo(PosServiceSaleModel model);

        void setDelInfo(PosServiceSaleModel model);

        void setSubtractInfo(PosServiceSaleModel model);

        void setGoodsList(List<PosServiceSaleModel> goodsList);

        /**
         * mode takes the MODE_ constants of PosShopCarPresenter, and codeName is the value the
         * user entered for that mode.
         */
        public void applyAdjustment(int mode, String codeName, PosServiceSaleModel model);

        public void calculateTotals(List<PosServiceSaleModel> goodsList);
    }
}
