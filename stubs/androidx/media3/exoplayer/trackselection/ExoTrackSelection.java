package androidx.media3.exoplayer.trackselection;

/** Media3 ExoPlayer (not served): a track selection, as a type only. */
public interface ExoTrackSelection {
}
