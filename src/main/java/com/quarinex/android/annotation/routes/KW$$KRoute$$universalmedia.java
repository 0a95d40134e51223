/*
 * Maps four media keys to classes: two preview classes from a fragment package, a cover-choosing
 * activity, and a video recording activity from a separate library package. loadInto fills routes
 * lazily and kwFindValueByCmd must follow it.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.router.facade.template.IRouteRoot;
import com.quarinex.universalmedia.video.ui.AppChooseVideoCoverActivity;
import com.quarinex.universalmedia.video.ui.fragment.PicPreviewFragment;
import com.quarinex.universalmedia.video.ui.fragment.VideoPreviewFragment;
import com.tencent.liteav.linkkids.videorecord.TCVideoRecordActivity;

import java.util.HashMap;
import java.util.Map;

import routing.CmdValue;

public class KW$$KRoute$$universalmedia implements IRouteRoot, CmdValue {

    /**
     * 缓存
     */
    private Map<String, Class> routes;

    @Override
    public void loadInto() {
        if (routes == null) {
            routes = new HashMap<>();
        }
        // albumpreview and videopreview return fragment-package classes while the lt keys return
        // activities, so a caller has to open each result according to its kind.
        routes.put("albumpreview", PicPreviewFragment.class);
        routes.put("ltchoosevideocover", AppChooseVideoCoverActivity.class);
        routes.put("ltrecordvideo", TCVideoRecordActivity.class);
        routes.put("videopreview", VideoPreviewFragment.class);


    }

    @Override
    public Class kwFindValueByCmd(String cmd) {
        return routes.get(cmd);
    }
}
