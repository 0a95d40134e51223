/*
 * Maps "100"-prefixed module codes to View classes from cms4.activity.view. loadInto builds the
 * map and must come before getModuleView, whose lookup otherwise runs on a null map. Every key
 * here carries the prefix, so a bare code such as "36012" finds nothing in this table, and
 * "10036012" is the form a caller must pass.
 */
package com.quarinex.android.annotation.modules;

import com.quarinex.template.ICmsViewRoot;

import java.util.HashMap;
import java.util.Map;

public class KW$$KTemplate$$module_cms4_activity implements ICmsViewRoot {
    private Map<String,Class<? extends android.view.View>> modules;

    @Override
    public void loadInto() {
        if(modules == null) {
            modules = new HashMap<>();
        }
        modules.put("10036012",com.quarinex.cms4.activity.view.Cms4View36012.class);
        modules.put("10036011",com.quarinex.cms4.activity.view.Cms4View36011.class);
        modules.put("10052003",com.quarinex.cms4.activity.view.Cms4View52003.class);
        modules.put("10052002",com.quarinex.cms4.activity.view.Cms4View52002.class);
        modules.put("10036013",com.quarinex.cms4.activity.view.Cms4View36013.class);
        modules.put("10052001",com.quarinex.cms4.activity.view.Cms4View52001.class);
        modules.put("10036052",com.quarinex.cms4.activity.view.Cms4View36052.class);
        modules.put("10036051",com.quarinex.cms4.activity.view.Cms4View36051.class);
        // Code 36053 resolves to the class with the New suffix, not to one named after the code
        // alone.
        modules.put("10036053",com.quarinex.cms4.activity.view.Cms4View36053New.class);
        modules.put("10036008",com.quarinex.cms4.activity.view.Cms4View36008.class);
        modules.put("10031203",com.quarinex.cms4.activity.view.Cms4View31203.class);
        modules.put("10031202",com.quarinex.cms4.activity.view.Cms4View31202.class);
        modules.put("10036007",com.quarinex.cms4.activity.view.Cms4View36007.class);
        modules.put("10031048",com.quarinex.cms4.activity.view.Cms4View31048.class);
        modules.put("10031212",com.quarinex.cms4.activity.view.Cms4View31212.class);
    }

    @Override
    public Class<? extends android.view.View> getModuleView(String module) {
        // Returns null for any code not put above; the caller gets a class, not a constructed
        // view.
        return modules.get(module);
    }

}
