/*
 * Resolves a module code string to the View class that renders it, returning the class rather than
 * an instance. loadInto fills a private HashMap and getModuleView reads it, so loadInto must run
 * first; until then the map is null and a lookup throws a NullPointerException. A key made of
 * "100" plus a code selects a class from template.activity.view, while the bare code selects one
 * from template.view, so "20015" and "10020015" give two different Cms4View20015 classes.
 */
package com.quarinex.android.annotation.modules;

import com.quarinex.template.ICmsViewRoot;

import java.util.HashMap;
import java.util.Map;

public class KW$$KTemplate$$cmstemplate implements ICmsViewRoot {
    /**
     * Maps code to View class; it stays null until the first loadInto call and is shared by both
     * methods.
     */
    private Map<String,Class<? extends android.view.View>> modules;

    @Override
    public void loadInto() {
        // The null check keeps one map across repeated calls, so calling loadInto again just puts
        // the same pairs back and leaves the result unchanged.
        if(modules == null) {
            modules = new HashMap<>();
        }
        modules.put("20015",com.quarinex.template.view.Cms4View20015.class);
        modules.put("10020015",com.quarinex.template.activity.view.Cms4View20015.class);
        modules.put("20013",com.quarinex.template.view.Cms4ViewHorizontal20013.class);
        modules.put("20012",com.quarinex.template.view.Cms4View20012.class);
        modules.put("10020010",com.quarinex.template.activity.view.Cms4View20010.class);
        modules.put("20010",com.quarinex.template.view.Cms4View20010.class);
        modules.put("10020012",com.quarinex.template.activity.view.Cms4View20012.class);
        modules.put("10020013",com.quarinex.template.activity.view.Cms4ViewHorizontal20013.class);
        // The CmsView 10xxx codes have only bare keys here, so "10010010" finds nothing;
        // "10031213" is the reverse case, with no bare "31213" key.
        modules.put("10010",com.quarinex.template.view.CmsView10010.class);
        modules.put("10012",com.quarinex.template.view.CmsView10012.class);
        modules.put("20005",com.quarinex.template.view.Cms4View20005.class);
        modules.put("10020003",com.quarinex.template.activity.view.Cms4View20003.class);
        modules.put("20004",com.quarinex.template.view.Cms4View20004.class);
        modules.put("10020004",com.quarinex.template.activity.view.Cms4View20004.class);
        modules.put("20003",com.quarinex.template.view.Cms4View20003.class);
        modules.put("10020005",com.quarinex.template.activity.view.Cms4View20005.class);
        modules.put("10020006",com.quarinex.template.activity.view.Cms4View20006.class);
        modules.put("20001",com.quarinex.template.view.Cms4View20001.class);
        modules.put("10020001",com.quarinex.template.activity.view.Cms4View20001.class);
        modules.put("10020007",com.quarinex.template.activity.view.Cms4View20007.class);
        modules.put("20007",com.quarinex.template.view.Cms4View20007.class);
        modules.put("20006",com.quarinex.template.view.Cms4View20006.class);
        modules.put("10007",com.quarinex.template.view.CmsView10007.class);
        modules.put("10009",com.quarinex.template.view.CmsView10009.class);
        modules.put("10031213",com.quarinex.template.activity.view.Cms4View31213.class);
        modules.put("10002",com.quarinex.template.view.CmsView10002.class);
        modules.put("10001",com.quarinex.template.view.CmsView10001.class);
        modules.put("10004",com.quarinex.template.view.CmsView10004.class);
        modules.put("10003",com.quarinex.template.view.CmsView10003.class);
        modules.put("10006",com.quarinex.template.view.CmsView10006.class);
        modules.put("10005",com.quarinex.template.view.CmsView10005.class);
    }

    @Override
    public Class<? extends android.view.View> getModuleView(String module) {
        // The lookup is an exact string match, so an unregistered code, or one with extra zeros or
        // spaces, returns null for the caller to handle.
        return modules.get(module);
    }

}
