/*
 * Share screen at route "liveshare", opened from the assistant fragment's share action, which
 * shows the B2C share fragment.
 */
package com.daldenia.app.live.ui;

import router.Route;

/**
 * B2C
 * 分享
 */
@Route(path = "liveshare")
public class LKLive_B2C_Share_Activity extends LKLiveShareActivity {

    @Override
    public LKLiveShareFragment createShareFragment() {
        return new LKLive_B2C_Share_Fragment();
    }

}
