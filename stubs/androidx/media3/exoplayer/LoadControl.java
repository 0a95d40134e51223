package androidx.media3.exoplayer;

import androidx.media3.common.MediaPeriodId;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;

/**
 * Media3 ExoPlayer (not served): the player's buffering control, its calls in the older and newer forms that the
 * app's helpers hand on to (no implementation here: there is no player).
 */
public interface LoadControl {
    MediaPeriodId EMPTY_MEDIA_PERIOD_ID = new MediaPeriodId();

    void onTracksSelected(Renderer[] renderers, TrackGroupArray trackGroups, ExoTrackSelection[] trackSelections);

    void onTracksSelected(Timeline timeline, MediaPeriodId mediaPeriodId, Renderer[] renderers,
                          TrackGroupArray trackGroups, ExoTrackSelection[] trackSelections);

    boolean shouldStartPlayback(long bufferedDurationUs, float playbackSpeed, boolean rebuffering, long targetLiveOffsetUs);

    boolean shouldStartPlayback(Timeline timeline, MediaPeriodId mediaPeriodId, long bufferedDurationUs,
                                float playbackSpeed, boolean rebuffering, long targetLiveOffsetUs);
}
