/*
 * Maps command strings to target classes in a HashMap that loadInto fills and kwFindValueByCmd
 * reads, so loadInto has to run before any lookup.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.router.facade.template.IRouteRoot;
import com.quarinex.shell.interceptor.activity.SimpleInterceptorActivity;

import java.util.HashMap;
import java.util.Map;

import routing.CmdValue;

public class KW$$KRoute$$app implements IRouteRoot, CmdValue {

    private Map<String, Class> routes;

    @Override
    public void loadInto() {
        if (routes == null) {
            routes = new HashMap<String, Class>();
        }
        routes.put("openworkweixin", SimpleInterceptorActivity.class);
    }

    @Override
    public Class kwFindValueByCmd(String cmd) {
        // Unknown or null cmd yields null.
        return routes.get(cmd);
    }
}
