package androidx.media3.exoplayer;

import androidx.media3.common.PlaybackException;

/** Media3 ExoPlayer (not served): the player's error and its audio offload listener, as the app's helpers name them. */
public interface ExoPlayer {
    PlaybackException getPlayerError();

    interface AudioOffloadListener {
    }
}
