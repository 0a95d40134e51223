package com.quarinex.pos.presenter;

import android.widget.ImageView;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.pos.model.PosServiceSaleModel;

import app.callback2.ResultCallback;

/**
 * Declares the contract for a refreshable list of set-meal PosServiceSaleModel rows. The presenter
 * takes a search keyword and loads meals into a callback, and a click listener hands back the
 * tapped ImageView with its model.
 */
public interface PosSetMealContract {

    public interface View extends BaseRecyclerRefreshContact.View {
    }

    public interface ShopCarClickListener {
        public void setShopCarClickListener(ImageView plus, PosServiceSaleModel model);
    }

    public interface Presenter extends BaseRecyclerRefreshContact.Presenter<PosServiceSaleModel> {

        void setKeyword(String key);

        void loadMeals(ResultCallback<PosServiceSaleModel> dataCallback);
    }
}
