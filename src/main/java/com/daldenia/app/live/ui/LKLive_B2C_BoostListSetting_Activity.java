/*
 * Invite settings entry at route "live_b2c_b_invite", whose scene is "b2c"; everything else comes
 * from the base.
 */
package com.daldenia.app.live.ui;

import router.Route;

/**
 * B2C
 * 邀请设置
 */
@Route(path = "live_b2c_b_invite")
public class LKLive_B2C_BoostListSetting_Activity extends LKLiveBoostListSettingEntryActivity {
    @Override
    public String getScene() {
        return "b2c";
    }
}
