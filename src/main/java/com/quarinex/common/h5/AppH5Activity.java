/*
 * Hosts H5 pages under route path "kwh5", supplying BaseH5FragmentWithTitleV2 as inner fragment,
 * and calls H5Session.release after the parent's teardown on destroy.
 */
package com.quarinex.common.h5;

import android.os.Bundle;

import com.quarinex.component.h5.KidH5ActivityV2;
import com.quarinex.component.h5.KidH5FragmentWithTitle;

import router.Route;

import session.H5Session;

@Route(path = "kwh5")
public class AppH5Activity extends KidH5ActivityV2 {

    @Override
    public KidH5FragmentWithTitle createInnerFragment(Bundle args) {
        return BaseH5FragmentWithTitleV2.getInstance(args);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        H5Session.release();
    }
}
