/*
 * Registers the mine module's paths against their classes in a lazily created map that
 * kwFindValueByCmd reads by exact key. loadInto must run before any lookup, and unknown paths give
 * null.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.mine.activity.HideActivity;
import com.quarinex.mine.activity.LSNullActivity;
import com.quarinex.mine.activity.LSSettingActivity;
import com.quarinex.mine.activity.LSSuggestionActivity;
import com.quarinex.mine.activity.LSUpdateMyIntroductionActivity;
import com.quarinex.mine.activity.LSUpdatePassWordActivity;
import com.quarinex.mine.activity.LSUpdateUserInfoActivity;
import com.quarinex.mine.activity.LSUserInfoActivity;
import com.quarinex.mine.fragment.CMSMineFragment;
import com.quarinex.mine.fragment.TxzMineFragment;
import com.quarinex.mine.interceptor.TxzH5InterceptorActivity;
import com.quarinex.router.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

import routing.CmdValue;

/**
 * 自动集成注册相关模块信息
 */
public class KW$$KRoute$$module_mine implements IRouteRoot, CmdValue{
    private Map<String, Class> routes;

    @Override
    public void loadInto() {
        if (routes == null) {
            routes = new HashMap<>();
        }
        routes.put("empty", LSNullActivity.class);
        // h5txzhome and resoursedownload both map to TxzH5InterceptorActivity, so two paths reach
        // the same class and the class alone cannot tell which one was used.
        routes.put("h5txzhome", TxzH5InterceptorActivity.class);
        routes.put("lshide", HideActivity.class);
        routes.put("lssuggest", LSSuggestionActivity.class);
        routes.put("lsupdate", LSUpdatePassWordActivity.class);
        routes.put("lsupdateintroduction", LSUpdateMyIntroductionActivity.class);
        routes.put("lsupdateuserinfo", LSUpdateUserInfoActivity.class);
        routes.put("lsuserinfo", LSUserInfoActivity.class);
        // minehomepage and txzmine take their classes from the fragment package, unlike the other
        // entries, which come from the activity and interceptor packages.
        routes.put("minehomepage", CMSMineFragment.class);
        routes.put("resoursedownload", TxzH5InterceptorActivity.class);
        routes.put("setting", LSSettingActivity.class);
        routes.put("txzmine", TxzMineFragment.class);
    }

    @Override
    public Class kwFindValueByCmd(String path) {
        return routes.get(path);
    }

}
