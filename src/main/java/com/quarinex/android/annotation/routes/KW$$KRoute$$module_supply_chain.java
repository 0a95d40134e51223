/*
 * Maps seven supply-chain route keys to their screen classes, which loadInto puts into a lazily
 * created HashMap and kwFindValueByCmd reads back by exact, case-sensitive match, so loadInto has
 * to run before any lookup.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.router.facade.template.IRouteRoot;
import com.daldenia.app.supplychain.ui.activity.SupplyChainCreateOrderSuccessActivity;
import com.daldenia.app.supplychain.ui.activity.SupplyChainCreditInfoActivity;
import com.daldenia.app.supplychain.ui.activity.SupplyChainGoodsBindActivity;
import com.daldenia.app.supplychain.ui.activity.SupplyChainHomeActivity;
import com.daldenia.app.supplychain.ui.activity.SupplyChainShopCartConfirmActivity;
import com.daldenia.app.supplychain.ui.fragment.SupplyChainChooseProductFragment;
import com.daldenia.app.supplychain.ui.fragment.SupplyChainShopCartFragment;

import java.util.HashMap;
import java.util.Map;

import routing.CmdValue;

public class KW$$KRoute$$module_supply_chain implements IRouteRoot, CmdValue {

    /**
     * 缓存
     */
    private Map<String, Class> routes;

    @Override
    public void loadInto() {
        if (routes == null) {
            routes = new HashMap<>();
        }
        // Keys do not follow class names: supplycooperation opens SupplyChainHomeActivity, while
        // supplyhomesearchlist and supplyorderconfirm resolve to classes from the fragment
        // package, so a caller must not treat every result as an activity.
        routes.put("supplychaincreditinfo", SupplyChainCreditInfoActivity.class);
        routes.put("supplycooperation", SupplyChainHomeActivity.class);
        routes.put("supplygoodsbindchose", SupplyChainGoodsBindActivity.class);
        routes.put("supplyhomesearchlist", SupplyChainChooseProductFragment.class);
        routes.put("supplyorderconfirm", SupplyChainShopCartFragment.class);
        routes.put("supplyordersubmit", SupplyChainShopCartConfirmActivity.class);
        routes.put("supplyordersuccess", SupplyChainCreateOrderSuccessActivity.class);


    }

    @Override
    public Class kwFindValueByCmd(String cmd) {
        return routes.get(cmd);
    }
}
