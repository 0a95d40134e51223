package androidx.media3.exoplayer;

/** Media3 ExoPlayer (not served): a renderer, as a type only (the app's player helpers name it). */
public interface Renderer {
}
