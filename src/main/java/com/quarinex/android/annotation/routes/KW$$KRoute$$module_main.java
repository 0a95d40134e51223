/*
 * Registers the main module's four paths against their classes in a lazily created map.
 * kwFindValueByCmd reads that map back by exact key and returns null for unknown paths.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.main.guide.GuideActivity;
import com.quarinex.main.main.activity.MainActivity;
import com.quarinex.main.main.fragment.MainTestFragment;
import com.quarinex.main.main.fragment.MainTestFragment1;
import com.quarinex.router.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

import routing.CmdValue;

/**
 * 自动集成注册相关模块信息
 */
public class KW$$KRoute$$module_main implements IRouteRoot, CmdValue{
    private Map<String, Class> routes;

    @Override
    public void loadInto() {
        if (routes == null) {
            routes = new HashMap<>();
        }
        routes.put("guide", GuideActivity.class);
        routes.put("main", MainActivity.class);
        // test and test1 are separate keys; a path such as "test2" has no entry and resolves to
        // null.
        routes.put("test", MainTestFragment.class);
        routes.put("test1", MainTestFragment1.class);
    }

    @Override
    public Class kwFindValueByCmd(String path) {
        return routes.get(path);
    }

}
