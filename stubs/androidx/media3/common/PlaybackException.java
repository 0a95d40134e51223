package androidx.media3.common;

/** Media3 (not served): a player's error, as a type only (the app's player helpers name it). */
public class PlaybackException extends Exception {
}
