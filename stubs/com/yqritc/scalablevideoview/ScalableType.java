package n50;

/**
 * ScalableVideoView's ScalableType (not served) under the minified name the code uses: how the
 * video fills the view.
 */
public enum d_2 {
    NONE,
    FIT_XY,
    FIT_START,
    FIT_CENTER,
    FIT_END,
    CENTER_CROP,
    CENTER_INSIDE
}
