package androidx.media3.common;

/** Media3 (not served): the id of a period of media, as a type only (the app's player helpers name it). */
public class MediaPeriodId {
}
