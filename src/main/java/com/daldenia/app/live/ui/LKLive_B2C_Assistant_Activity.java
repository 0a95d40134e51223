/*
 * Player screen at route "liveplay" that shows the B2C assistant fragment in fl_container and
 * keeps the screen on. It will not start without extras and a non-empty token. createPlayer
 * returns the fragment and also stores it in assistantFragment, so onBackPressed can reach it
 * later.
 */
package com.daldenia.app.live.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.daldenia.component.live.R;

import app.live.ui.LiveRoomFragment;
import router.Route;

/**
 * B2C----小助手
 */
@Route(path = "liveplay")
public class LKLive_B2C_Assistant_Activity extends LKLiveBasePlayActivity {

    /**
     * Set only by createPlayer, so it stays null until onCreate has passed the token check.
     */
    public LKLive_B2C_Assistant_Fragment assistantFragment;
    @Override
    public void onBackPressed() {
        // In portrait, back behaves as normal. In landscape it never leaves the screen: the
        // fragment either closes the chat input or goes back to portrait.
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            super.onBackPressed();
        } else {
            if (assistantFragment != null) {
                assistantFragment.handleBackPress();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 防止锁屏
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finishActivity();
            return;
        }
        String token = getIntent().getStringExtra("token");
        if (TextUtils.isEmpty(token)) {
            finish();
            return;
        }
        // player is the base-class field. It gets the full extras bundle before being swapped into
        // the container.
        player = createPlayer(token);
        player.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, player).commitAllowingStateLoss();
    }

    @Override
    public ExBasePresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    public LiveRoomFragment createPlayer(String token) {
        assistantFragment = new LKLive_B2C_Assistant_Fragment();
        return assistantFragment;
    }
}
