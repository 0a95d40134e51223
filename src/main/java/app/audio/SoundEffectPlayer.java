/*
 * Plays short effects from a SoundPool. Each key is looked up in soundIds, which maps SOUND_ID
 * values to pool sound ids.
 */
package app.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseArray;

/**
 * 简易音效播放
 *
 */
public class SoundEffectPlayer {
    public final static int         SOUND_ID_1 = 1;
    public final static int         SOUND_ID_2 = 2;
    public final static int         SOUND_ID_3 = 3;
    private             SoundPool   soundPool;
    private             SparseArray<Integer> soundIds;

    public SoundEffectPlayer(Context context) {
        // Allows up to 10 simultaneous streams on the voice call stream. The third argument is
        // SoundPool's source quality.
        soundPool = new SoundPool(10, AudioManager.STREAM_VOICE_CALL, 100);
        soundIds = new SparseArray<>();
    }

    public void play(int res) {
        Integer soundId;
        // Plays only when a positive pool id is mapped for the key: full volume on both sides,
        // priority 1, no loop, normal rate.
        if ((soundId = soundIds.get(res)) != null && soundId > 0)
            soundPool.play(soundId, 1, 1, 1, 0, 1);
    }


    public void release() {
        // Unloads the sounds for the three keys only when the map holds entries, then releases the
        // pool either way.
        if (soundPool != null && soundIds != null && soundIds.size() > 0) {
            soundPool.unload(soundIds.get(SOUND_ID_1));
            soundPool.unload(soundIds.get(SOUND_ID_2));
            soundPool.unload(soundIds.get(SOUND_ID_3));
        }
        if (soundPool != null) {
            soundPool.release();
        }
    }
}
