/*
 * Resolves eight command strings to screen classes, seven activities and one fragment, through a
 * map that loadInto builds and kwFindValueByCmd queries. A lookup before the first loadInto call
 * hits a null map and throws.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.im.activity.IMMessageBoxActivity;
import com.quarinex.im.activity.LSLinkManActivity;
import com.quarinex.im.activity.LSMailListActivity;
import com.quarinex.im.activity.LSMemberDetialActivity;
import com.quarinex.im.activity.LSMemberListActivity;
import com.quarinex.im.activity.LSOrganizationalActivity;
import com.quarinex.im.activity.LSSearchMailLinkActivity;
import com.quarinex.im.fragment.LSImFragmentNew;
import com.quarinex.router.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

import routing.CmdValue;

public class KW$$KRoute$$daldenia_im implements IRouteRoot, CmdValue {

    private Map<String, Class> routes;

    @Override
    public void loadInto() {
        if (routes == null) {
            routes = new HashMap<String, Class>();
        }
        routes.put("biimmsgbox", IMMessageBoxActivity.class);
        routes.put("immsgbox", LSImFragmentNew.class);
        routes.put("lslinklist", LSLinkManActivity.class);
        routes.put("lsmaillist", LSMailListActivity.class);
        // Callers must match spellings such as "lsmemberdetial" and "lsrganizational" exactly,
        // because the lookup does no normalisation.
        routes.put("lsmemberdetial", LSMemberDetialActivity.class);
        routes.put("lsmemberlist", LSMemberListActivity.class);
        routes.put("lsrganizational", LSOrganizationalActivity.class);
        routes.put("lssearchlinkman", LSSearchMailLinkActivity.class);
    }

    @Override
    public Class kwFindValueByCmd(String cmd) {
        // Exact string match; absent keys give null.
        return routes.get(cmd);
    }
}
