/*
 * Keeps a single command mapped to one activity class. loadInto builds the map on its first call
 * and kwFindValueByCmd answers from it.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.decoration.marketing.activity.SelectCouponActivity;
import com.quarinex.router.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

import routing.CmdValue;

public class KW$$KRoute$$daldenia_coupon implements IRouteRoot, CmdValue {

    private Map<String, Class> routes;

    @Override
    public void loadInto() {
        if (routes == null) {
            routes = new HashMap<String, Class>();
        }
        // Calling loadInto again just overwrites this entry.
        routes.put("markettoolcouponlist", SelectCouponActivity.class);
    }

    @Override
    public Class kwFindValueByCmd(String cmd) {
        return routes.get(cmd);
    }
}
