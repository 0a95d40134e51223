/*
 * Registers two commands, one for an activity class and one for a fragment class, in a lazily
 * built map. Lookups read that map after loadInto has filled it.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.router.facade.template.IRouteRoot;
import com.quarinex.template.v3.common.AppCmsActivity;
import com.quarinex.template.v3.common.AppCmsFragment;

import java.util.HashMap;
import java.util.Map;

import routing.CmdValue;

public class KW$$KRoute$$cmstemplate implements IRouteRoot, CmdValue {

    private Map<String, Class> routes;

    @Override
    public void loadInto() {
        // Created once, so repeated loads reuse the same map.
        if (routes == null) {
            routes = new HashMap<String, Class>();
        }
        routes.put("cms_page_container_v3", AppCmsActivity.class);
        routes.put("cms_page_v3", AppCmsFragment.class);
    }

    @Override
    public Class kwFindValueByCmd(String cmd) {
        return routes.get(cmd);
    }
}
