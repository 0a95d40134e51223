/*
 * Maps a single command, named like its target class, to that activity class. loadInto fills the
 * map and kwFindValueByCmd reads it afterwards.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.kidpush.activity.KPushRestartActivity;
import com.quarinex.router.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

import routing.CmdValue;

public class KW$$KRoute$$kidpush implements IRouteRoot, CmdValue {

    private Map<String, Class> routes;

    @Override
    public void loadInto() {
        if (routes == null) {
            routes = new HashMap<String, Class>();
        }
        routes.put("KPushRestartActivity", KPushRestartActivity.class);
    }

    @Override
    public Class kwFindValueByCmd(String cmd) {
        // Null for anything but the one key.
        return routes.get(cmd);
    }
}
