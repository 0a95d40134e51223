package com.daldenia.app.activitybar.ui.fragment;

import android.os.Bundle;

import com.quarinex.component.h5.KidH5Fragment;

/**
 * The activity bar's records tab: the records page (a web page) in the app's web view; back goes back in the page.
 */
public class ActiveRecordFragment extends KidH5Fragment {

    public static ActiveRecordFragment getInstance(String url) {
        Bundle arguments = new Bundle();
        arguments.putString("key_web_url", url);
        ActiveRecordFragment fragment = new ActiveRecordFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
