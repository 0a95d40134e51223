/*
 * Image decoration fragment that only reports "b2c" as its channel.
 */
package com.daldenia.app.live.ui;

import app.live.ui.LiveImageDecorationFragment;

/**
 * B2C图文装修
 */
public class LKLive_B2C_ImageDecoration_Fragment extends LiveImageDecorationFragment {

    @Override
    public String getChannel() {
        return "b2c";
    }
}
