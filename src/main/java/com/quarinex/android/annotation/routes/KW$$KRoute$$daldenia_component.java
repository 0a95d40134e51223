/*
 * Holds a two-entry command table that loadInto fills and kwFindValueByCmd reads. A lookup returns
 * the mapped class, or null when the command has no entry.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.common.capture.CommonCaptureActivity;
import com.quarinex.common.cms.activity.BaseCmsActivity;
import com.quarinex.router.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

import routing.CmdValue;

public class KW$$KRoute$$daldenia_component implements IRouteRoot, CmdValue {

    private Map<String, Class> routes;

    @Override
    public void loadInto() {
        if (routes == null) {
            routes = new HashMap<String, Class>();
        }
        routes.put("simplescan", CommonCaptureActivity.class);
        routes.put("sqmodule", BaseCmsActivity.class);
    }

    @Override
    public Class kwFindValueByCmd(String cmd) {
        // Throws NullPointerException if loadInto was never called.
        return routes.get(cmd);
    }
}
