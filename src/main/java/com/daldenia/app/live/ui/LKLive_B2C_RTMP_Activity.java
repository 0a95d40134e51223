/*
 * Stream-push entry at route "livepushv2", which gives the base a new B2C stream-push fragment.
 */
package com.daldenia.app.live.ui;

import router.Route;

/**
 * B2C视频直播入口
 */

@Route(path = "livepushv2")
public class LKLive_B2C_RTMP_Activity extends LKLiveRTMPActivity {

    @Override
    public LKLiveRTMPFragment createFragment() {
        return new LKLive_B2C_RTMP_Fragment();
    }

}
