/*
 * Registers the home module's path strings against their classes. loadInto fills a lazily created
 * map, and kwFindValueByCmd reads it by exact key, returning null for unknown paths and throwing
 * NullPointerException if called before loadInto.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.home.activity.LSAddMenuActivity;
import com.quarinex.home.activity.UploadPicMissionActivity;
import com.quarinex.home.fragment.IntelligenceHomeFragment;
import com.quarinex.home.fragment.LSB2BHomeFragment;
import com.quarinex.home.fragment.NewHomeFragment;
import com.quarinex.home.tools.B2BCommonCaptureActivity;
import com.quarinex.home.tools.B2BCommonCaptureActivityV2;
import com.quarinex.home.tools.LSCommonCaptureActivity;
import com.quarinex.home.tools.LSScanPayActivity;
import com.quarinex.home.tools.ReturnCaptureAcitivity;
import com.quarinex.router.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

import routing.CmdValue;

/**
 * 自动集成注册相关模块信息
 */
public class KW$$KRoute$$module_home implements IRouteRoot, CmdValue{
    private Map<String, Class> routes;

    @Override
    public void loadInto() {
        if (routes == null) {
            routes = new HashMap<>();
        }
        // The table mixes entries from activity, fragment and tools packages, so the returned
        // Class is not limited to one kind.
        routes.put("aggregatescan", B2BCommonCaptureActivityV2.class);
        routes.put("bimall", LSB2BHomeFragment.class);
        // commonscan and aggregatescan resolve to two different capture classes, the latter with a
        // V2 suffix.
        routes.put("commonscan", B2BCommonCaptureActivity.class);
        routes.put("intelligencehome", IntelligenceHomeFragment.class);
        routes.put("lsaddmodel", LSAddMenuActivity.class);
        routes.put("lsscan", LSCommonCaptureActivity.class);
        routes.put("missionuploadpic", UploadPicMissionActivity.class);
        routes.put("return_scan", ReturnCaptureAcitivity.class);
        routes.put("scancodepay", LSScanPayActivity.class);
        routes.put("taskhome", NewHomeFragment.class);
    }

    @Override
    public Class kwFindValueByCmd(String path) {
        return routes.get(path);
    }

}
