/*
 * Maps an integer state to one of three play scenes: anything below 11 is pre-play, exactly 11 is
 * starting, and anything above 11 is lookback.
 */
package com.daldenia.app.live.ui;

public class PlaySceneHelper {
    public interface PlaySceneCallback{
        void onPlaySceneCallback(PlayScene playScene);
    }

    public static PlayScene toPlayScene(int state){
        if (state < 11){
            return PlayScene.PLAY_PRE;
        } else if (state == 11) {
            return PlayScene.PLAY_STARTING;
        }
        else {
            return PlayScene.PLAY_LOOKBACK;
        }
    }

    public enum PlayScene{
        PLAY_PRE,
        PLAY_STARTING,
        PLAY_LOOKBACK
    }
}
