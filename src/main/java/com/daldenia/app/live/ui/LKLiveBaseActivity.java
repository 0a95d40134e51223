/*
 * Registers each live-module activity with AppActivityManager before the base activity's own
 * creation runs, for subclasses to inherit.
 */
package com.daldenia.app.live.ui;

import android.os.Bundle;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;

import du.AppActivityManager;

public abstract class LKLiveBaseActivity<V extends BSBaseView, P extends BSBasePresenter<V>> extends BSBaseActivity<V, P> {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration comes before super.onCreate, so the activity is tracked before any base
        // setup runs.
        AppActivityManager.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
    }
}
