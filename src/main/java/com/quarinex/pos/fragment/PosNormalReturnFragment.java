/*
 * Configures the shared cart-list fragment for returns that are not tied to an order, by
 * overriding hooks from PosBaseCarListFragment. It uses the return layout, three return-specific
 * router commands for product, multiple-batch and single-batch selection, and a source code of
 * "1". Both bundle builders write identical keys but store the product record under "info", not
 * "products" as the sale list does.
 */
package com.quarinex.pos.fragment;

import android.os.Bundle;

import com.quarinex.pos.R;
import com.quarinex.pos.model.QueryGoodsResponse;

import router.Route;

/**
 * Registered with the router under this path so it can be opened by name.
 */
@Route(path = "posproductreturnnormal")
public class PosNormalReturnFragment extends PosBaseCarListFragment{
    @Override
    public int getLayoutId() {
        return R.layout.pos_fragment_return;
    }

    /**
     * Stores the record under "info", so screens opened from here read that key, not "products".
     */
    @Override
    public Bundle getSingleValidityBundle(QueryGoodsResponse.ResultBean.RecordsBean info, String posId, String uid, int index, boolean needPost, boolean zenPin) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", info);
        bundle.putString("posid", posId);
        bundle.putString("uid", uid);
        bundle.putInt("index", 0);
        bundle.putBoolean("isUpdate", needPost);
        bundle.putBoolean("isZenPin", zenPin);
        return bundle;
    }

    /**
     * Same keys and values as getSingleValidityBundle.
     */
    @Override
    public Bundle getCombinationValidityBundle(QueryGoodsResponse.ResultBean.RecordsBean info, String posId, String uid, int index, boolean needPost, boolean zenPin) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", info);
        bundle.putString("posid", posId);
        bundle.putString("uid", uid);
        bundle.putInt("index", 0);
        bundle.putBoolean("isUpdate", needPost);
        bundle.putBoolean("isZenPin", zenPin);
        return bundle;
    }

    @Override
    public String getSelectGoodsCmd() {
        return "normalreturnchoiceproduct";
    }

    @Override
    public String getCombinationValidityCmd() {
        return "normalreturnchoicemultiplebatch";
    }

    @Override
    public String getSingleValidityCmd() {
        return "normalreturnchoicesinglebatch";
    }

    @Override
    public String getSource() {
        // "1" separates this return list from the sale list, which returns "0".
        return "1";
    }
}
