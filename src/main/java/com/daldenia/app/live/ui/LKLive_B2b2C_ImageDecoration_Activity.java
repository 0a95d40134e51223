/*
 * Image-and-text decoration screen at route "live_S2b2c_b_imagedecoration". The shared parent
 * loads a new LKLive_B2b2c_ImageDecoration_Fragment once the intent carries a non-empty token.
 */
package com.daldenia.app.live.ui;

import androidx.fragment.app.Fragment;

import com.quarinex.basic.base.mvp.ExBasePresenter;

import router.Route;

/**
 * S2B2C图文装修的Activity
 */
@Route(path = "live_S2b2c_b_imagedecoration")
public class LKLive_B2b2C_ImageDecoration_Activity extends LKLiveWorkbenchImageDecorationActivity {


    @Override
    public String getLiveType() {
        // Live type "S2b2c" matches the channel reported by the fragment.
        return "S2b2c";
    }

    @Override
    public Fragment createFragment(String token) {
        return new LKLive_B2b2c_ImageDecoration_Fragment();
    }

    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }

}
