package androidx.media3.exoplayer;

/** Media3 ExoPlayer (not served): what a renderer supports, and its listener, as types only (the app's helpers name them). */
public interface RendererCapabilities {
    interface Listener {
    }
}
