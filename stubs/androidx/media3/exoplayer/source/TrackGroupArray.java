package androidx.media3.exoplayer.source;

/** Media3 ExoPlayer (not served): the track groups of a period, as a type only (the app's helpers name it). */
public class TrackGroupArray {
}
