/*
 * Splits the splash screen between a view that shows the ad, skip countdown and navigation, and a
 * presenter that loads the ad and reacts to skip and ad clicks.
 */
package com.quarinex.main.splash.presenter;

import android.widget.ImageView;

import com.quarinex.common.base.BSBaseView;

public interface SplashContract {

    interface View extends BSBaseView {
        boolean isEnableAd();
        boolean isShowGuide();
        ImageView getAdImage();
        void setSkipVisibility(int visibility);
        void setSkipText(int second);
        void toHome();
        void toAd(String url);
        void toGuide();

    }

    interface Presenter {

        void getAdData();
        void start();

        void onSkip();

        void onAdClick();
    }

}
