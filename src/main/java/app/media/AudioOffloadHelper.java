/*
 * Every method ignores both of its arguments, so any listener, including null, can be passed, and
 * the offload flags are simply dropped.
 */
package app.media;

import androidx.media3.exoplayer.ExoPlayer;

/** No-op hooks for audio offload listener updates. */
public final class AudioOffloadHelper {

  public static void setSleepingForOffload(ExoPlayer.AudioOffloadListener audioOffloadListener, boolean sleepingForOffload) {
  }

  public static void setPlaybackOffloadSupported(
      ExoPlayer.AudioOffloadListener audioOffloadListener, boolean playbackOffloadSupported) {
  }

  public static void setStreamOffloadEnabled(
      ExoPlayer.AudioOffloadListener audioOffloadListener, boolean isOffloadEnabled) {
  }
}
