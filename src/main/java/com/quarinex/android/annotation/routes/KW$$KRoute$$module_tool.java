/*
 * Maps the tool module's nine route keys to classes, five from the tool fragment package and four
 * from its activity package, in a HashMap that loadInto creates on first call; kwFindValueByCmd is
 * an exact, case-sensitive get that returns null for unknown keys and throws if loadInto has not
 * run.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.router.facade.template.IRouteRoot;
import com.quarinex.tool.activity.IntelligenceToolsActivity;
import com.quarinex.tool.activity.LSAddToolsActivity;
import com.quarinex.tool.activity.LSB2BAddToolsActivity;
import com.quarinex.tool.activity.LSSearchToolsActivity;
import com.quarinex.tool.fragment.LSB2BToolsFragment;
import com.quarinex.tool.fragment.LSSMToolsFragment;
import com.quarinex.tool.fragment.LSToolHomeFragment;
import com.quarinex.tool.fragment.LSToolsCmsFragment;
import com.quarinex.tool.fragment.LSToolsFragment;

import java.util.HashMap;
import java.util.Map;

import routing.CmdValue;

public class KW$$KRoute$$module_tool implements IRouteRoot, CmdValue {

    /**
     * 缓存
     */
    private Map<String, Class> routes;

    @Override
    public void loadInto() {
        if (routes == null) {
            routes = new HashMap<>();
        }
        // Key and class names diverge here: apphomepage opens LSSMToolsFragment and babyhome opens
        // LSB2BToolsFragment, so the key is the only handle callers can rely on.
        routes.put("apphomepage", LSSMToolsFragment.class);
        routes.put("babyhome", LSB2BToolsFragment.class);
        routes.put("editbabytools", LSB2BAddToolsActivity.class);
        routes.put("intelligencetools", IntelligenceToolsActivity.class);
        routes.put("lscmstools", LSToolsCmsFragment.class);
        routes.put("lscustomtools", LSAddToolsActivity.class);
        routes.put("lssearchtools", LSSearchToolsActivity.class);
        routes.put("lstools", LSToolsFragment.class);
        routes.put("toolhome", LSToolHomeFragment.class);


    }

    @Override
    public Class kwFindValueByCmd(String cmd) {
        return routes.get(cmd);
    }
}
