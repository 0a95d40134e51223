/*
 * Resolves the key biselectstore to ChoseStoreActivity and nothing else; a lookup before loadInto
 * throws NullPointerException because routes is still null, and unknown keys return null.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.router.facade.template.IRouteRoot;
import com.quarinex.setstore.activity.ChoseStoreActivity;

import java.util.HashMap;
import java.util.Map;

import routing.CmdValue;

public class KW$$KRoute$$module_setstore implements IRouteRoot, CmdValue {

    /**
     * 缓存
     */
    private Map<String, Class> routes;

    @Override
    public void loadInto() {
        if (routes == null) {
            routes = new HashMap<>();
        }
        routes.put("biselectstore", ChoseStoreActivity.class);


    }

    @Override
    public Class kwFindValueByCmd(String cmd) {
        return routes.get(cmd);
    }
}
