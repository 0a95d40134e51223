/*
 * Image decoration fragment that only reports "S2b2c" as its channel.
 */
package com.daldenia.app.live.ui;

import app.live.ui.LiveImageDecorationFragment;

/**
 * S2B2C图文装修
 */
public class LKLive_B2b2c_ImageDecoration_Fragment extends LiveImageDecorationFragment {

    @Override
    public String getChannel() {
        return "S2b2c";
    }
}
