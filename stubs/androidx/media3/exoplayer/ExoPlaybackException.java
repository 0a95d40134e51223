package androidx.media3.exoplayer;

import androidx.media3.common.PlaybackException;

/** Media3 ExoPlayer (not served): its playback error, as a type only (the app's player helpers name it). */
public class ExoPlaybackException extends PlaybackException {
}
