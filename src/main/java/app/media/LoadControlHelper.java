/*
 * Forwards track-selection and start-playback decisions to a LoadControl. Each operation has a
 * full form that passes the timeline and media period through. It also has a deprecated legacy
 * form for callers without them, which supplies Timeline.EMPTY and
 * LoadControl.EMPTY_MEDIA_PERIOD_ID instead.
 */
package app.media;

import androidx.media3.common.MediaPeriodId;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;

public final class LoadControlHelper {

  public static void applyTrackSelection(
      LoadControl loadControl,
      Timeline timeline,
      MediaPeriodId periodId,
      Renderer[] renderers,
      TrackGroupArray trackGroups,
      ExoTrackSelection[] selections) {
      // Arguments reach the LoadControl unchanged; the effect depends on its implementation.
      loadControl.onTracksSelected(timeline, periodId, renderers, trackGroups, selections);
  }

  @Deprecated
  public static void applyTrackSelectionLegacy(
      LoadControl loadControl,
      Renderer[] renderers,
      TrackGroupArray trackGroups,
      ExoTrackSelection[] selections) {
    // The empty timeline and placeholder period id let callers of the older signature reach the
    // current callback.
    loadControl.onTracksSelected(
        Timeline.EMPTY,
        LoadControl.EMPTY_MEDIA_PERIOD_ID,
        renderers,
        trackGroups,
        selections);
  }

  public static boolean shouldStartPlayback(
      LoadControl loadControl,
      Timeline timeline,
      MediaPeriodId mediaPeriodId,
      long bufferedDurationUs,
      float playbackSpeed,
      boolean rebuffering,
      long targetLiveOffsetUs) {
      // Returns the LoadControl's answer as is. bufferedDurationUs and targetLiveOffsetUs are in
      // microseconds.
      return loadControl.shouldStartPlayback(
          timeline, mediaPeriodId, bufferedDurationUs, playbackSpeed, rebuffering,
          targetLiveOffsetUs);
  }

  @Deprecated
  public static boolean shouldStartPlaybackLegacy(
      LoadControl loadControl,
      long bufferedDurationUs,
      float playbackSpeed,
      boolean rebuffering,
      long targetLiveOffsetUs) {
    // Uses the same empty timeline and period fallback as applyTrackSelectionLegacy.
    return loadControl.shouldStartPlayback(
        Timeline.EMPTY,
        LoadControl.EMPTY_MEDIA_PERIOD_ID,
        bufferedDurationUs,
        playbackSpeed,
        rebuffering,
        targetLiveOffsetUs);
  }
}
