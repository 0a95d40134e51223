/*
 * Sets up the normal-return variant of the shared goods-selection screen. It names the route
 * commands for multi-batch and single-batch validity choice and builds the bundle each command
 * receives. Both bundles carry identical keys, so the two flows receive the same data.
 */
package com.quarinex.pos.activity;

import android.os.Bundle;

import com.quarinex.pos.model.QueryGoodsResponse;

import router.Route;

@Route(path = "normalreturnchoiceproduct")
public class PosSelectGoodsNormalReturnActivity extends PosBaseSelectGoodsActivity {
    @Override
    public String getCombinationValidityCmd() {
        return "normalreturnchoicemultiplebatch";
    }

    @Override
    public String getSingleValidityCmd() {
        return "normalreturnchoicesinglebatch";
    }

    @Override
    public Bundle getCombinationValidityBundle(QueryGoodsResponse.ResultBean.RecordsBean goods, String posid, String uid, int count, boolean isSearch, boolean isTemp) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", goods);
        bundle.putString("posid", posid);
        bundle.putString("uid", uid);
        bundle.putInt("index", count);
        // The search flag travels under "isUpdate" and the temp flag under "isZenPin". Receivers
        // must read these keys, not the parameter names.
        bundle.putBoolean("isUpdate", isSearch);
        bundle.putBoolean("isZenPin", isTemp);
        return bundle;
    }

    @Override
    public Bundle getSingleValidityBundle(QueryGoodsResponse.ResultBean.RecordsBean goods, String posid, String uid, int count, boolean isSearch, boolean isTemp) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", goods);
        bundle.putString("posid", posid);
        bundle.putString("uid", uid);
        bundle.putInt("index", count);
        bundle.putBoolean("isUpdate", isSearch);
        bundle.putBoolean("isZenPin", isTemp);
        return bundle;
    }
}
