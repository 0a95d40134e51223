/*
 * Registers one module code, "51001", against a View class from tool.view. getModuleView reads the
 * map that loadInto builds, so it needs loadInto first and returns null for any other code.
 */
package com.quarinex.android.annotation.modules;

import com.quarinex.template.ICmsViewRoot;

import java.util.HashMap;
import java.util.Map;

public class KW$$KTemplate$$module_tool implements ICmsViewRoot {
    private Map<String,Class<? extends android.view.View>> modules;

    @Override
    public void loadInto() {
        if(modules == null) {
            modules = new HashMap<>();
        }
        modules.put("51001",com.quarinex.tool.view.CmsView51001.class);
    }

    @Override
    public Class<? extends android.view.View> getModuleView(String module) {
        return modules.get(module);
    }

}
