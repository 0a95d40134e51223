/*
 * Base activity for live playback that holds a LiveRoomFragment in player. Touches and back
 * presses are forwarded to the player before normal handling, the layout is a plain fragment
 * container, and configuration changes call onLandscape or onPortrait hooks, which are empty
 * unless overridden.
 */
package com.daldenia.app.live.ui;

import android.content.res.Configuration;
import android.view.MotionEvent;

import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;
import com.daldenia.component.live.R;

import app.live.ui.LiveRoomFragment;

public abstract class LKLiveBasePlayActivity<V extends BSBaseView, P extends BSBasePresenter<V>> extends LKLiveBaseActivity<V, P>  {

    /**
     * Null until a subclass assigns it, and each forwarding call checks for null.
     */
    public LiveRoomFragment player = null;

    public abstract LiveRoomFragment createPlayer(String chela);

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (player != null) player.handleTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        if (player != null) player.onBackPressed();
        super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_fragment_container;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation is read from the current resources rather than newConfig. Any orientation
        // other than landscape or portrait calls neither hook.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            onLandscape();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            onPortrait();
        }
    }

    public void onLandscape() {

    }

    public void onPortrait() {

    }
}
