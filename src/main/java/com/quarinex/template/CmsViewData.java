package com.quarinex.template;

import java.util.ArrayList;

/**
 * The registry of the generated model and view tables of every module. Each table is looked up by
 * its generated class name, created and loaded once; a module that is not in the build is skipped.
 */
public class CmsViewData {

    public static final String MODEL_ROOT = "com.quarinex.android.annotation.models.KW$$KCmsModel$$";
    public static final String VIEW_ROOT = "com.quarinex.android.annotation.modules.KW$$KTemplate$$";
    public static final String[] MODULES = {"cmstemplate", "module_cms4", "module_cms4_activity",
            "module_home", "module_tool", "daldenia_poster"};

    private static CmsViewData instance;

    private ArrayList<ICmsModelRoot> modelRoots;
    private ArrayList<ICmsViewRoot> cmsViewsList;

    public static synchronized CmsViewData getInstance() {
        if (instance == null) {
            instance = new CmsViewData();
        }
        return instance;
    }

    public synchronized ArrayList<ICmsModelRoot> getModelRoots() {
        if (modelRoots == null) {
            modelRoots = new ArrayList<>();
            for (String module : MODULES) {
                Object root = newRoot(MODEL_ROOT + module);
                if (root instanceof ICmsModelRoot) {
                    ((ICmsModelRoot) root).loadInto();
                    modelRoots.add((ICmsModelRoot) root);
                }
            }
        }
        return modelRoots;
    }

    public synchronized ArrayList<ICmsViewRoot> getCmsViewsList() {
        if (cmsViewsList == null) {
            cmsViewsList = new ArrayList<>();
            for (String module : MODULES) {
                Object root = newRoot(VIEW_ROOT + module);
                if (root instanceof ICmsViewRoot) {
                    ((ICmsViewRoot) root).loadInto();
                    cmsViewsList.add((ICmsViewRoot) root);
                }
            }
        }
        return cmsViewsList;
    }

    private static Object newRoot(String className) {
        try {
            return Class.forName(className).getConstructor().newInstance();
        } catch (Throwable e) {
            return null;
        }
    }
}
