/*
 * Split-screen co-streaming activity that hosts an LKLiveRTCSlaveFragment through the inherited
 * hosting flow.
 */
package com.daldenia.app.live.ui;

import router.Route;

/**
 * 分屏连麦页
 */
@Route(path = "live_deputypush")
public class LKLiveRTCSlaveActivity extends LKLiveRTMPActivity {

    @Override
    public LKLiveRTMPFragment createFragment() {
        return new LKLiveRTCSlaveFragment();
    }

}
