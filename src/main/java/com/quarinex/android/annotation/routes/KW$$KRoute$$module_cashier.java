/*
 * Holds one camel-case command mapped to an activity class. loadInto stores it in a lazily created
 * map and kwFindValueByCmd returns it.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.cashier.activity.BiretaiCashierActivity;
import com.quarinex.router.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

import routing.CmdValue;

public class KW$$KRoute$$module_cashier implements IRouteRoot, CmdValue {

    private Map<String, Class> routes;

    @Override
    public void loadInto() {
        if (routes == null) {
            routes = new HashMap<String, Class>();
        }
        // The lookup is case-sensitive, so "biretaicashier" returns null.
        routes.put("biretaiCashier", BiretaiCashierActivity.class);
    }

    @Override
    public Class kwFindValueByCmd(String cmd) {
        return routes.get(cmd);
    }
}
