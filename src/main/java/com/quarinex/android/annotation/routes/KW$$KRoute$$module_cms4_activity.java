/*
 * Resolves six command strings to five activity classes through a HashMap that loadInto builds
 * lazily and kwFindValueByCmd reads with exact matching.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.cms4.activity.ui.activity.Cms36008SkillProductListActivity;
import com.quarinex.cms4.activity.ui.activity.CmsActivityPreviewActivity;
import com.quarinex.cms4.activity.ui.activity.CmsBrandGarnoRexActivity;
import com.quarinex.cms4.activity.ui.activity.CmsProductListActivity;
import com.quarinex.cms4.activity.ui.activity.CmsGarnoRexActivity;
import com.quarinex.router.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

import routing.CmdValue;

public class KW$$KRoute$$module_cms4_activity implements IRouteRoot, CmdValue {

    private Map<String, Class> routes;

    @Override
    public void loadInto() {
        if (routes == null) {
            routes = new HashMap<String, Class>();
        }
        // This key and "b2bcmscategory" both lead to CmsProductListActivity.class, so two commands
        // reach that class.
        routes.put("b2bcmsbrand", CmsProductListActivity.class);
        routes.put("b2bcmsbrandproductpool", CmsBrandGarnoRexActivity.class);
        routes.put("b2bcmscategory", CmsProductListActivity.class);
        routes.put("b2bcmsproductpool", CmsGarnoRexActivity.class);
        // The digits are part of the key, and the camel-case "List" must also match exactly.
        routes.put("cms36008skillproductList", Cms36008SkillProductListActivity.class);
        routes.put("s2cactivity", CmsActivityPreviewActivity.class);
    }

    @Override
    public Class kwFindValueByCmd(String cmd) {
        // Returns null for an unregistered command, or throws if loadInto has not run.
        return routes.get(cmd);
    }
}
