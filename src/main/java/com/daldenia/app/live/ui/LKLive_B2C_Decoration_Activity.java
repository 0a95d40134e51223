/*
 * Deprecated room decoration screen at route "livedecoration". It is editable, uses room type
 * "b2c" and the bag command "live_b2c_b_bag", which is the B2C goods manager route.
 */
package com.daldenia.app.live.ui;

import router.Route;

/**
 * B2C
 * 直播间装修
 */
@Deprecated
@Route(path = "livedecoration")
public class LKLive_B2C_Decoration_Activity extends LKLiveBaseDecorationActivity {
    @Override
    public String getShoppingBagCMD() {
        return "live_b2c_b_bag";
    }

    @Override
    public String getRoomType() {
        return "b2c";
    }

    @Override
    public boolean isEditable() {
        return true;
    }
}
