/*
 * Declares an empty view, a presenter that loads service-sale items by item code and adds a model
 * to the cart, and a click callback that receives the tapped ImageView with its model.
 */
package com.quarinex.pos.presenter;

import android.widget.ImageView;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.pos.model.PosServiceSaleModel;

public interface PosServiceSaleContract {

    public interface View extends BSBaseView {
    }

    public interface Presenter {

        void loadServiceSales(String itemCode);

        void addToCart(PosServiceSaleModel model);
    }

    public interface ShopCarClickListener {
        public void setShopCarClickListener(ImageView plus, PosServiceSaleModel model);
    }
}
