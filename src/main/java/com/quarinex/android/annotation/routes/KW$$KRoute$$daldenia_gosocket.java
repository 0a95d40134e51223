/*
 * Maps one command, spelled the same as its target class's simple name, to that class. loadInto
 * must fill the map before kwFindValueByCmd can read it.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.kidgroupchat.test.SimulatorGroupActivity;
import com.quarinex.router.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

import routing.CmdValue;

public class KW$$KRoute$$daldenia_gosocket implements IRouteRoot, CmdValue {

    private Map<String, Class> routes;

    @Override
    public void loadInto() {
        if (routes == null) {
            routes = new HashMap<String, Class>();
        }
        routes.put("SimulatorGroupActivity", SimulatorGroupActivity.class);
    }

    @Override
    public Class kwFindValueByCmd(String cmd) {
        // Returns null for any other command.
        return routes.get(cmd);
    }
}
