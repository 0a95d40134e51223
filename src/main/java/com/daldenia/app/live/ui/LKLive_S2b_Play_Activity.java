/*
 * Host activity for the "S2b" live room. The base calls its three factory methods to make the
 * live, preheat and replay fragments, and the activity keeps each in a field so back presses can
 * reach them. Back is first offered to the preheat fragment; in portrait it then goes to the base,
 * in landscape it asks the play and replay fragments to return to portrait and the activity stays
 * open. When the preheat countdown ends, the listener calls switchScene with the token and 11.
 */
package com.daldenia.app.live.ui;

import android.content.res.Configuration;

import com.quarinex.common.base.BSBaseFragment;

import app.live.ui.LiveRoomFragment;
import router.Route;

@Route(path = "liveuniversityplay")
public class LKLive_S2b_Play_Activity extends LKLivePlayActivity  {

    public LKLive_S2b_Play_Fragment playFragment;
    public LKLive_S2b_RePlay_Fragment replayFragment;
    public LKLive_S2b_Preheat_Fragment preheatFragment;

    @Override
    public void onBackPressed() {
        // The preheat field stays null when no preheat was created or when newInstance got an
        // empty token and returned null.
        if (preheatFragment != null){
            if(preheatFragment.onBackPressed()){
                return;
            }
        }

        // In landscape the press never reaches super, so the first back press only leaves full
        // screen.
        if (mContext.getResources()
                .getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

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
    public LiveRoomFragment createPlayer(String token) {
        playFragment = new LKLive_S2b_Play_Fragment();
        return playFragment;
    }

    @Override
    public BSBaseFragment createPreFragment(String token) {
        // The listener captures token, so the later switchScene call uses the same token the
        // preheat screen was built with.
        preheatFragment = LKLive_S2b_Preheat_Fragment.newInstance(token, new LKLiveBasePreheatFragment.TimeCounterListener() {
            @Override
            public void onCountdownFinished() {
                switchScene(token, 11);
            }
        });
        return preheatFragment;
    }

    @Override
    public LiveRoomFragment createLookbackFragment(String token) {
        replayFragment = new LKLive_S2b_RePlay_Fragment();
        return replayFragment;
    }

    @Override
    public String getRoomToken() {
        return "S2b";
    }

}
