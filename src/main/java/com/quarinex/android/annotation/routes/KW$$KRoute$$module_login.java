/*
 * Maps the three login-module path strings to their classes through a map created lazily in
 * loadInto. kwFindValueByCmd does an exact lookup and returns null for any other path; it needs
 * loadInto to have run first, or the null map makes it throw.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.login.activity.LSForgetPassWordActivity;
import com.quarinex.login.activity.LSLoginActivity;
import com.quarinex.login.activity.SelectPlatformNumActivity;
import com.quarinex.router.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

import routing.CmdValue;

/**
 * 自动集成注册相关模块信息
 */
public class KW$$KRoute$$module_login implements IRouteRoot, CmdValue{
    private Map<String, Class> routes;

    @Override
    public void loadInto() {
        if (routes == null) {
            routes = new HashMap<>();
        }
        routes.put("forget", LSForgetPassWordActivity.class);
        routes.put("login", LSLoginActivity.class);
        routes.put("selectplatform", SelectPlatformNumActivity.class);
    }

    @Override
    public Class kwFindValueByCmd(String path) {
        return routes.get(path);
    }

}
