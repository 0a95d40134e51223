/*
 * Maps one command to one activity class. loadInto creates and fills the map, and kwFindValueByCmd
 * looks commands up, returning null on a miss.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.router.facade.template.IRouteRoot;
import com.daldenia.printer.activity.TicketPrinterActivity;

import java.util.HashMap;
import java.util.Map;

import routing.CmdValue;

public class KW$$KRoute$$module_autoprint implements IRouteRoot, CmdValue {

    private Map<String, Class> routes;

    @Override
    public void loadInto() {
        if (routes == null) {
            routes = new HashMap<String, Class>();
        }
        routes.put("orderautoprint", TicketPrinterActivity.class);
    }

    @Override
    public Class kwFindValueByCmd(String cmd) {
        // Throws if loadInto never ran.
        return routes.get(cmd);
    }
}
