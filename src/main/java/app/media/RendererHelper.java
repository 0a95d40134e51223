package app.media;

import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.Renderer;

public final class RendererHelper {

  /** No-op hook for a renderer playback speed change. */
  public static void setRendererPlaybackSpeed(
      Renderer renderer, float currentPlaybackSpeed, float targetPlaybackSpeed)
      throws ExoPlaybackException {
  }

  /** No-op hook for resetting a renderer. */
  public static void resetRenderer(Renderer renderer) {
  }
}
