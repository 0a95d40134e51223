/*
 * Goods-selection screen for sales; it supplies only the routes and arguments for items with
 * validity data. There is one route for combination items and one for single items. Each route
 * gets a Bundle holding the chosen product, pos id, user id, list index and gift flag, which
 * PosBaseSelectGoodsActivity uses when it opens those screens.
 */
package com.quarinex.pos.activity;

import android.os.Bundle;

import com.quarinex.pos.model.QueryGoodsResponse;

import router.Route;

@Route(path = "goodsselect")
public class PosSelectGoodsSaleActivity extends PosBaseSelectGoodsActivity {
    @Override
    public Bundle getCombinationValidityBundle(QueryGoodsResponse.ResultBean.RecordsBean products, String posid, String uid, int index, boolean isUpdate, boolean isZenPin) {
        // Both bundle builders write the same keys, so both routes receive their arguments in one
        // shape.
        Bundle bundle = new Bundle();
        bundle.putSerializable("products", products);
        bundle.putString("posid", posid);
        bundle.putString("uid", uid);
        bundle.putInt("index", index);
        bundle.putBoolean("isUpdate", false);
        bundle.putBoolean("isZenPin", isZenPin);
        return bundle;
    }

    @Override
    public String getCombinationValidityCmd() {
        return "goodcombinationsselect";
    }

    @Override
    public String getSingleValidityCmd() {
        return "goodsinglesselect";
    }

    @Override
    public Bundle getSingleValidityBundle(QueryGoodsResponse.ResultBean.RecordsBean products, String posid, String uid, int index, boolean isUpdate, boolean isZenPin) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("products", products);
        bundle.putString("posid", posid);
        bundle.putString("uid", uid);
        bundle.putInt("index", index);
        bundle.putBoolean("isUpdate", false);
        bundle.putBoolean("isZenPin", isZenPin);
        return bundle;
    }
}
