package androidx.media3.exoplayer.trackselection;

/** Media3 ExoPlayer (not served): the track selector's invalidation listener, as a type only. */
public abstract class TrackSelector {
    public interface InvalidationListener {
        void onTrackSelectionsInvalidated();
    }
}
