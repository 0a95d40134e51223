/*
 * Registers one module code, "52005", against a View class from home.view. loadInto must run
 * before getModuleView, and any other code looks up to null.
 */
package com.quarinex.android.annotation.modules;

import com.quarinex.template.ICmsViewRoot;

import java.util.HashMap;
import java.util.Map;

public class KW$$KTemplate$$module_home implements ICmsViewRoot {
    private Map<String,Class<? extends android.view.View>> modules;

    @Override
    public void loadInto() {
        if(modules == null) {
            modules = new HashMap<>();
        }
        modules.put("52005",com.quarinex.home.view.Cms4View52005.class);
    }

    @Override
    public Class<? extends android.view.View> getModuleView(String module) {
        return modules.get(module);
    }

}
