/*
 * Invite record screen at route "live_b2c_b_invitelist", which gives the base "b2c" as its
 * activity id.
 */
package com.daldenia.app.live.ui;

import router.Route;

/**
 * B2C
 * 小助手邀请记录
 */
@Route(path = "live_b2c_b_invitelist")
public class LKLive_B2C_BoostListRecordActivity extends LKLiveBoostListRecordActivity {
    @Override
    public String getActivityId() {
        return "b2c";
    }
}
