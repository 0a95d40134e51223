/*
 * Configures the shared cart-list fragment for product sale by overriding hooks from
 * PosBaseCarListFragment. It supplies the goods-list layout, three router command strings for the
 * product and batch selection screens, a source code of "0", and the bundles for the two batch
 * screens. Both bundle builders write the same keys and put the product record under "products".
 */
package com.quarinex.pos.fragment;

import android.os.Bundle;

import com.quarinex.pos.R;
import com.quarinex.pos.model.QueryGoodsResponse;

import router.Route;

/**
 * Registered with the router under this path so other screens can open it by name.
 */
@Route(path = "posproductsalechild")
public class PosGoodsListFragment extends PosBaseCarListFragment {
    @Override
    public int getLayoutId() {
        return R.layout.pos_fragment_goods_list;
    }

    /**
     * Packs the product record under "products" with the POS id and uid; needPost is stored as
     * "isUpdate" and zenPin as "isZenPin".
     */
    @Override
    public Bundle getSingleValidityBundle(QueryGoodsResponse.ResultBean.RecordsBean info, String posId, String uid, int index, boolean needPost, boolean zenPin) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("products", info);
        bundle.putString("posid", posId);
        bundle.putString("uid", uid);
        bundle.putInt("index", 0);
        bundle.putBoolean("isUpdate", needPost);
        bundle.putBoolean("isZenPin", zenPin);
        return bundle;
    }


    /**
     * Builds exactly the same bundle as getSingleValidityBundle, so both batch screens read
     * identical keys.
     */
    @Override
    public Bundle getCombinationValidityBundle(QueryGoodsResponse.ResultBean.RecordsBean info, String posId, String uid, int index, boolean needPost, boolean zenPin) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("products", info);
        bundle.putString("posid", posId);
        bundle.putString("uid", uid);
        bundle.putInt("index", 0);
        bundle.putBoolean("isUpdate", needPost);
        bundle.putBoolean("isZenPin", zenPin);
        return bundle;
    }

    /**
     * PosNormalReturnFragment returns its own set of commands for these three hooks.
     */
    @Override
    public String getSelectGoodsCmd() {
        return "goodsselect";
    }

    @Override
    public String getCombinationValidityCmd() {
        return "goodcombinationsselect";
    }

    @Override
    public String getSingleValidityCmd() {
        return "goodsinglesselect";
    }

    /**
     * Source "0" separates this sale list from PosNormalReturnFragment, which returns "1".
     */
    @Override
    public String getSource() {
        return "0";
    }
}
