/*
 * B2C stream-push fragment with finish route "liveend" and scene name "b2c".
 */
package com.daldenia.app.live.ui;

/**
 * B2C视频直播入口
 */
public class LKLive_B2C_RTMP_Fragment extends LKLiveRTMPFragment {
    @Override
    public String getFinishRoute() {
        return "liveend";
    }

    @Override
    public String getSceneName() {
        return "b2c";
    }
}
