/*
 * Maps path strings for the Flutter channel module to the classes that host each page. It uses a
 * lazily created map and an exact-match lookup: loadInto must run before kwFindValueByCmd, and an
 * unregistered path yields null.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.router.facade.template.IRouteRoot;
import com.daldenia.app.flutter.activity.container.FlutterContainerActivity;
import com.daldenia.app.flutter.activity.material.FlutterMaterialPosterActivity;
import com.daldenia.app.flutter.activity.material.FlutterMaterialRecordActivity;
import com.daldenia.app.flutter.activity.university.FlutterLTUniversityCourseListActivity;
import com.daldenia.app.flutter.activity.university.FlutterLTUniversityCourseMapActivity;
import com.daldenia.app.flutter.activity.university.FlutterLTUniversityHomeActivity;
import com.daldenia.app.flutter.activity.university.FlutterLTUniversityNewCourseListActivity;
import com.daldenia.app.flutter.activity.university.FlutterLTUniversityShopManagerListActivity;
import com.daldenia.app.flutter.fragment.FlutterUniversityFragment;

import java.util.HashMap;
import java.util.Map;

import routing.CmdValue;

/**
 * 自动集成注册相关模块信息
 */
public class KW$$KRoute$$module_flutter_channel implements IRouteRoot, CmdValue{
    /**
     * Null until loadInto creates it; several keys in this table share one value.
     */
    private Map<String, Class> routes;

    @Override
    public void loadInto() {
        if (routes == null) {
            routes = new HashMap<>();
        }
        // Four keys, fluttercomponentpage, fluttermainpage, flutternetworkpage and
        // fluttertestpage, all map to FlutterContainerActivity. The returned class alone therefore
        // does not identify which of these paths was requested.
        routes.put("fluttercomponentpage", FlutterContainerActivity.class);
        routes.put("fluttermainpage", FlutterContainerActivity.class);
        routes.put("flutternetworkpage", FlutterContainerActivity.class);
        routes.put("flutterposterpage", FlutterMaterialPosterActivity.class);
        routes.put("flutterrecordpage", FlutterMaterialRecordActivity.class);
        routes.put("fluttertestpage", FlutterContainerActivity.class);
        routes.put("flutteruniversitycoursecenter", FlutterLTUniversityNewCourseListActivity.class);
        routes.put("flutteruniversitycourselist", FlutterLTUniversityCourseListActivity.class);
        routes.put("flutteruniversitycoursemap", FlutterLTUniversityCourseMapActivity.class);
        routes.put("flutteruniversitypage", FlutterLTUniversityHomeActivity.class);
        // This value is imported from the fragment package rather than an activity package, so
        // callers cannot assume every returned class is an activity.
        routes.put("flutteruniversitypagefragment", FlutterUniversityFragment.class);
        routes.put("flutteruniversityshopmanager", FlutterLTUniversityShopManagerListActivity.class);
    }

    @Override
    public Class kwFindValueByCmd(String path) {
        return routes.get(path);
    }

}
