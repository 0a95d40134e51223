/*
 * Static hooks that take a track selection. The playback, enable and disable hooks have empty
 * bodies, and the chunk-cancel check has a fixed answer.
 */
package app.player;

import androidx.media3.exoplayer.source.chunk.Chunk;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;

import java.util.List;

public final class TrackSelectionHelper {

  public static void setPlaybackActive(ExoTrackSelection trackSelection, boolean isPlaybackStarted) {
  }

  public static void onDisable(ExoTrackSelection trackSelection) {
  }

  public static void onEnable(ExoTrackSelection trackSelection) {
  }

  /**
   * Returns false regardless of the load position, the loading chunk or the queue.
   */
  public static boolean shouldCancelChunkLoad(ExoTrackSelection trackSelection, long loadPositionUs, Chunk loadingChunk, List queue) {
    return false;
  }
}
