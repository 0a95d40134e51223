/*
 * Builds the web fragment for a URL and hands it straight to the attached view.
 */
package com.quarinex.screen.presenter;

import android.os.Bundle;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.component.h5.KidH5Fragment;

public class LSScreenPresenter extends BSBasePresenterImpl<LSScreenContract.View> implements LSScreenContract.Presenter {

    public KidH5Fragment h5Fragment;

    @Override
    public void loadUrl(String url) {
        // The URL goes in under key_web_url with new_h5_window set to true; the created fragment
        // is kept in h5Fragment as well as shown.
        Bundle arguments = new Bundle();
        arguments.putString("key_web_url", url);
        arguments.putBoolean("new_h5_window", true);
        h5Fragment = KidH5Fragment.getInstance(arguments, null);
        getView().showH5Fragment(h5Fragment);
    }
}
