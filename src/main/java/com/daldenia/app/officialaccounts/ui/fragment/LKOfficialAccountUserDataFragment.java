/*
 * Hosts a Flutter page selected by the container route that getContainerUrl returns, and makes the
 * status bar translucent without calling the base method.
 */
package com.daldenia.app.officialaccounts.ui.fragment;

import statusbar.FlutterHelper;

import com.daldenia.app.flutter.activity.AppFlutterFragment;

public class LKOfficialAccountUserDataFragment extends AppFlutterFragment {

    @Override
    public String getContainerUrl() {
        return "fluttertongqupaper";
    }

    @Override
    public void setTranslucentStatusBar() {
        FlutterHelper.makeStatusBarTranslucent(getActivity());
    }
}
