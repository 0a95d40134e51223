/*
 * Registers two commands for two activity classes in a lazily created map, which kwFindValueByCmd
 * queries once loadInto has run.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.router.facade.template.IRouteRoot;
import com.daldenia.app.activitybar.ui.activity.ActiveMainActivity;
import com.daldenia.app.activitybar.ui.activity.ActivityBuildPreviewActivity;

import java.util.HashMap;
import java.util.Map;

import routing.CmdValue;

public class KW$$KRoute$$module_activity_bar implements IRouteRoot, CmdValue {

    private Map<String, Class> routes;

    @Override
    public void loadInto() {
        // Skipped on later calls, so the same map is reused and the two puts simply replace
        // existing values.
        if (routes == null) {
            routes = new HashMap<String, Class>();
        }
        routes.put("activitycontainer", ActiveMainActivity.class);
        routes.put("activitycreate", ActivityBuildPreviewActivity.class);
    }

    @Override
    public Class kwFindValueByCmd(String cmd) {
        return routes.get(cmd);
    }
}
