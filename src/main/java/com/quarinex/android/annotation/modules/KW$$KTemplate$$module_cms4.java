package com.quarinex.android.annotation.modules;

import com.quarinex.template.ICmsViewRoot;

import java.util.HashMap;
import java.util.Map;

/**
 * Covers the 52xxx and 36xxx codes of cms4.view. Code "36053" resolves to Cms4View36053New rather
 * than a class named after the code alone. 36012, 36013 and 36051 are the activity pages' views (their
 * models are the activity module's too; cms4.view has no view of those codes).
 */
public class KW$$KTemplate$$module_cms4 implements ICmsViewRoot {
    private Map<String,Class<? extends android.view.View>> modules;

    @Override
    public void loadInto() {
        if(modules == null) {
            modules = new HashMap<>();
        }
        modules.put("52003",com.quarinex.cms4.view.Cms4View52003.class);
        modules.put("52001",com.quarinex.cms4.view.Cms4View52001.class);
        modules.put("52002",com.quarinex.cms4.view.Cms4View52002.class);
        modules.put("36013",com.quarinex.cms4.activity.view.Cms4View36013.class);
        modules.put("36012",com.quarinex.cms4.activity.view.Cms4View36012.class);
        modules.put("36011",com.quarinex.cms4.view.Cms4View36011.class);
        modules.put("36053",com.quarinex.cms4.view.Cms4View36053New.class);
        modules.put("36052",com.quarinex.cms4.view.Cms4View36052.class);
        modules.put("36051",com.quarinex.cms4.activity.view.Cms4View36051.class);
    }

    /**
     * Returns null for unknown codes and throws NullPointerException if loadInto has not run.
     */
    @Override
    public Class<? extends android.view.View> getModuleView(String module) {
        return modules.get(module);
    }

}
