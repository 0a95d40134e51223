package androidx.media3.common;

/** Media3 (not served): the timeline of what a player plays, as a type with its empty value (the app's player helpers name it). */
public class Timeline {
    public static final Timeline EMPTY = new Timeline();
}
