/*
 * Maps xiaotongrenposter to LKXiaoTongRenPosterActivity; routes is null until loadInto runs, so an
 * earlier kwFindValueByCmd call throws NullPointerException.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.router.facade.template.IRouteRoot;
import com.daldenia.app.xiaotongren.activity.LKXiaoTongRenPosterActivity;

import java.util.HashMap;
import java.util.Map;

import routing.CmdValue;

public class KW$$KRoute$$module_xiaotongren implements IRouteRoot, CmdValue {

    /**
     * 缓存
     */
    private Map<String, Class> routes;

    @Override
    public void loadInto() {
        if (routes == null) {
            routes = new HashMap<>();
        }
        routes.put("xiaotongrenposter", LKXiaoTongRenPosterActivity.class);


    }

    @Override
    public Class kwFindValueByCmd(String cmd) {
        return routes.get(cmd);
    }
}
