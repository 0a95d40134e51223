/*
 * Maps two commands to two activity classes through a map that loadInto fills and kwFindValueByCmd
 * reads.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.router.facade.template.IRouteRoot;
import com.daldenia.app.poster.ui.H5PosterActivity;
import com.daldenia.app.poster.ui.H5PosterActivity2;

import java.util.HashMap;
import java.util.Map;

import routing.CmdValue;

public class KW$$KRoute$$daldenia_poster implements IRouteRoot, CmdValue {

    private Map<String, Class> routes;

    @Override
    public void loadInto() {
        if (routes == null) {
            routes = new HashMap<String, Class>();
        }
        routes.put("posteredith5", H5PosterActivity.class);
        // This key is distinct from "posteredith5". Exact matching keeps the two apart even though
        // one is a prefix of the other.
        routes.put("posteredith52", H5PosterActivity2.class);
    }

    @Override
    public Class kwFindValueByCmd(String cmd) {
        return routes.get(cmd);
    }
}
