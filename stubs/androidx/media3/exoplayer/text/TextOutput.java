package androidx.media3.exoplayer.text;

/** Media3 ExoPlayer (not served): the receiver of subtitle cues, as a type only (the app's helpers name it). */
public interface TextOutput {
}
