/*
 * Keeps a single command mapped to one activity class, in a map that loadInto fills before
 * kwFindValueByCmd can read it.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.comment.activity.LSCommentActivity;
import com.quarinex.router.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

import routing.CmdValue;

public class KW$$KRoute$$module_comment implements IRouteRoot, CmdValue {

    private Map<String, Class> routes;

    @Override
    public void loadInto() {
        if (routes == null) {
            routes = new HashMap<String, Class>();
        }
        routes.put("comment", LSCommentActivity.class);
    }

    @Override
    public Class kwFindValueByCmd(String cmd) {
        // Any other key gives null.
        return routes.get(cmd);
    }
}
