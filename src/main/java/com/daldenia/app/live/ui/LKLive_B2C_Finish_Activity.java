/*
 * End screen at route "liveend", which the B2C player and stream-push fragments name as their
 * finish route. Its command is the invite detail route.
 */
package com.daldenia.app.live.ui;

import router.Route;

/**
 * B2C结束页
 */
@Route(path = "liveend")
public class LKLive_B2C_Finish_Activity extends LKLiveFinishActivity {

    @Override
    public String getCommand() {
        return "live_b2c_b_invitedetail";
    }

    @Override
    public String getLiveRoomId() {
        return "b2c";
    }


}
