/*
 * Deprecated room decoration screen at route "live_S2b2c_b_decoration". It is editable, uses room
 * type "S2b2c" and the bag command "live_S2b2c_b_bag".
 */
package com.daldenia.app.live.ui;

import router.Route;

/**
 * S2B2C
 * 直播间装修
 */
@Deprecated
@Route(path = "live_S2b2c_b_decoration")
public class LKLive_B2b2c_Decoration_Activity extends LKLiveBaseDecorationActivity {

    @Override
    public String getShoppingBagCMD() {
        return "live_S2b2c_b_bag";
    }

    @Override
    public String getRoomType() {
        return "S2b2c";
    }

    @Override
    public boolean isEditable() {
        return true;
    }
}
