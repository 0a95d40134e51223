/*
 * Hosts a B2b live room and creates its preheat, live and replay fragments, keeping each in a
 * field so that back presses can be routed to them. The preheat fragment may consume a back press
 * first. Otherwise, in portrait the source request params are cleared and the page leaves, while
 * in landscape the live and replay fragments are asked to return to portrait. The same params are
 * also cleared on destroy.
 */
package com.daldenia.app.live.ui;

import android.content.res.Configuration;

import com.quarinex.common.base.BSBaseFragment;

import router.Route;

import app.log.Logger;
import app.live.ui.LiveRoomFragment;
import requestparams.RequestParamsBuilder;

@Route(path = "livetransactrallyplay")
public class LKLive_B2b_Play_Activity extends LKLivePlayActivity {

    public LKLive_B2b_Preheat_Fragment preheatFragment;
    public LKLive_B2b_Play_Fragment playFragment;
    public LKLive_B2b_RePlay_Fragment replayFragment;

    @Override
    public String getRoomToken() {
        return "B2b";
    }

    @Override
    public void onBackPressed() {
        // A true result from the preheat fragment ends back handling here.
        if (preheatFragment != null && preheatFragment.onBackPressed()) {
            return;
        }
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            removeLiveCookies();
            super.onBackPressed();
        } else {
            if (playFragment != null) {
                playFragment.handleBackToPortrait();
            }
            if (replayFragment != null) {
                replayFragment.handleBackToPortrait();
            }
        }

    }

    @Override
    public void onDestroy() {
        removeLiveCookies();
        super.onDestroy();
    }

    public final void removeLiveCookies() {
        Logger.debug("removeCookie4Live");
        // Sets to null the two keys that the play fragment fills in when room info arrives.
        RequestParamsBuilder.getInstance().addExtraParam("source_activity_id", null);
        RequestParamsBuilder.getInstance().addExtraParam("source_activity_type", null);
    }

    @Override
    public LiveRoomFragment createPlayer(String token) {
        playFragment = new LKLive_B2b_Play_Fragment();
        return playFragment;
    }

    @Override
    public BSBaseFragment createPreFragment(final String roomCode) {
        preheatFragment = LKLive_B2b_Preheat_Fragment.newInstance(roomCode, new LKLiveBasePreheatFragment.TimeCounterListener() {
            @Override
            public void onCountdownFinished() {
                // When the preheat countdown ends, the room switches scene using the same room
                // code and the value 11.
                switchScene(roomCode, 11);
            }
        });
        return preheatFragment;
    }

    @Override
    public LiveRoomFragment createLookbackFragment(String token) {
        replayFragment = new LKLive_B2b_RePlay_Fragment();
        return replayFragment;
    }
}
