/*
 * Holds one command-to-activity mapping. loadInto lazily builds and fills the map, and
 * kwFindValueByCmd returns the class for that command or null otherwise.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.router.facade.template.IRouteRoot;
import com.daldenia.component.lkui.activity.AppUiDemoActivity;

import java.util.HashMap;
import java.util.Map;

import routing.CmdValue;

public class KW$$KRoute$$daldenia_ui implements IRouteRoot, CmdValue {

    private Map<String, Class> routes;

    @Override
    public void loadInto() {
        if (routes == null) {
            routes = new HashMap<String, Class>();
        }
        routes.put("lkui_demo", AppUiDemoActivity.class);
    }

    @Override
    public Class kwFindValueByCmd(String cmd) {
        // Needs loadInto called first.
        return routes.get(cmd);
    }
}
