/*
 * Hosts a share fragment in the live_fragment_container layout with no presenter. onCreate gets
 * the fragment from the overridable createShareFragment, hands it the intent extras as its
 * arguments and places it in fl_container.
 */
package com.daldenia.app.live.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.daldenia.component.live.R;

/**
 * 直播分享activity
 */
public class LKLiveShareActivity extends LKLiveBaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LKLiveShareFragment shareFragment = createShareFragment();

        shareFragment.setArguments(getIntent().getExtras());
        // commitAllowingStateLoss lets the commit go through even after state has been saved, at
        // the cost of losing the transaction if that state is restored.
        getSupportFragmentManager().beginTransaction().replace(
                R.id.fl_container, shareFragment).commitAllowingStateLoss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_fragment_container;
    }


    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }

    /**
     * Subclasses override this to supply their own fragment; onCreate still attaches the arguments
     * and places it.
     */
    public LKLiveShareFragment createShareFragment() {
        return new LKLiveShareFragment();
    }
}
