package androidx.media3.common;

/**
 * Media3 (not served): the player interface with the calls the app's video view makes, its states and its
 * listener (every callback optional, as in Media3).
 */
public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    void setMediaItem(MediaItem mediaItem);

    MediaItem getCurrentMediaItem();

    void prepare();

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    int getPlaybackState();

    boolean isPlaying();

    void play();

    void pause();

    void stop();

    void release();

    void seekTo(long positionMs);

    long getCurrentPosition();

    long getDuration();

    void addListener(Listener listener);

    void removeListener(Listener listener);

    interface Listener {
        default void onPlaybackStateChanged(int playbackState) {
        }

        default void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason) {
        }

        default void onPlayerError(PlaybackException error) {
        }

        default void onEvents(Player player, Events events) {
        }

        default void onIsPlayingChanged(boolean isPlaying) {
        }
    }

    /** Where a player stood (its position in milliseconds). */
    final class PositionInfo {
        public final long positionMs;

        public PositionInfo(long positionMs) {
            this.positionMs = positionMs;
        }
    }

    /** The events of one pass, as a type only. */
    final class Events {
    }
}
