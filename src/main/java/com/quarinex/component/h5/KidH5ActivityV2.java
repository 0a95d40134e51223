package com.quarinex.component.h5;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.view.WebView;

/**
 * The H5 screen whose title bar belongs to the page fragment: the activity only hosts the fragment
 * made by createInnerFragment (a KidH5FragmentWithTitle, given the intent's extras) over the whole
 * window, and hands its web view and rich text to the JS handlers.
 */
public class KidH5ActivityV2 extends KidBaseActivity {

    public static final String FRAGMENT_TAG = "h5_fragment_tag";

    public static void startActivity(Context context, Bundle extras) {
        Intent intent = new Intent(context, KidH5ActivityV2.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fl_container);
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, createInnerFragment(getIntent().getExtras()), FRAGMENT_TAG)
                    .commitAllowingStateLoss();
        }
    }

    public KidH5FragmentWithTitle createInnerFragment(Bundle args) {
        return KidH5FragmentWithTitle.getInstance(args);
    }

    public KidH5FragmentWithTitle getInnerFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        return fragment instanceof KidH5FragmentWithTitle ? (KidH5FragmentWithTitle) fragment : null;
    }

    @Override
    public Fragment getCurrentFragment() {
        return getInnerFragment();
    }

    public WebView getWebView() {
        KidH5FragmentWithTitle fragment = getInnerFragment();
        return fragment != null ? fragment.getWebView() : null;
    }

    /**
     * The page's function that gets the rich text editor's result (request code 5, which the inner fragment
     * handles when the result is forwarded to it).
     */
    public void setH5CallBack(String h5CallBack) {
        KidH5FragmentWithTitle fragment = getInnerFragment();
        if (fragment != null) {
            fragment.setH5CallBack(h5CallBack);
        }
    }

    public String getRichText() {
        KidH5FragmentWithTitle fragment = getInnerFragment();
        return fragment != null ? fragment.getRichText() : null;
    }

    /**
     * Back is handed to the page (its goback, as the title bar's arrow does); without the page fragment the
     * screen closes.
     */
    @Override
    public void onBackPressed() {
        KidH5FragmentWithTitle fragment = getInnerFragment();
        if (fragment != null) {
            fragment.onBackPressed();
            return;
        }
        super.onBackPressed();
    }
}
