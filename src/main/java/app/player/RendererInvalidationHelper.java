/*
 * A single static hook that takes an invalidation listener and a renderer; its body is empty, so
 * it does nothing.
 */
package app.player;

import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.trackselection.TrackSelector;

public final class RendererInvalidationHelper {

  public static void notifyRendererInvalidated(TrackSelector.InvalidationListener invalidationListener, Renderer renderer) {
  }
}
