/*
 * Maps one command to an activity class. loadInto lazily creates the map and adds the entry, and
 * kwFindValueByCmd returns the class or null.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.common.h5.AppH5Activity;
import com.quarinex.router.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

import routing.CmdValue;

public class KW$$KRoute$$module_common implements IRouteRoot, CmdValue {

    private Map<String, Class> routes;

    @Override
    public void loadInto() {
        if (routes == null) {
            routes = new HashMap<String, Class>();
        }
        routes.put("kwh5", AppH5Activity.class);
    }

    @Override
    public Class kwFindValueByCmd(String cmd) {
        // Requires a prior loadInto.
        return routes.get(cmd);
    }
}
