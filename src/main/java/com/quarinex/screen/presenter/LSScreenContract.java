/*
 * Pairs the screen's view, which displays a given KidH5Fragment, with the presenter that builds
 * one from a URL.
 */
package com.quarinex.screen.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.component.h5.KidH5Fragment;

public interface LSScreenContract {

    interface View extends BSBaseView {

        void showH5Fragment(KidH5Fragment fragment);

    }

    interface Presenter {

        void loadUrl(String url);
    }
}
