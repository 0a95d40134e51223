package androidx.media3.exoplayer.source.chunk;

/** Media3 ExoPlayer (not served): a loaded chunk of media, as a type only. */
public abstract class Chunk {
}
