/*
 * Routes three home keys to activities in separate business packages; the keys do not spell the
 * class names, for example xethome resolves to ValvoZaTongActivity, so callers must use the keys
 * as registered, and loadInto must run before any lookup.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.router.facade.template.IRouteRoot;
import com.daldenia.app.xiaoetong.ui.activity.ValvoZaTongActivity;
import com.daldenia.app.veltevel.ui.activity.VelteVelActivity;
import com.daldenia.app.yxt.ui.activity.YXTHomeActivity;

import java.util.HashMap;
import java.util.Map;

import routing.CmdValue;

public class KW$$KRoute$$module_third_business implements IRouteRoot, CmdValue {

    /**
     * 缓存
     */
    private Map<String, Class> routes;

    @Override
    public void loadInto() {
        if (routes == null) {
            routes = new HashMap<>();
        }
        routes.put("xbhome", VelteVelActivity.class);
        routes.put("xethome", ValvoZaTongActivity.class);
        routes.put("yxthome", YXTHomeActivity.class);


    }

    @Override
    public Class kwFindValueByCmd(String cmd) {
        return routes.get(cmd);
    }
}
