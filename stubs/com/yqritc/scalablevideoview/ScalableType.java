package com.yqritc.scalablevideoview;

/**
 * ScalableVideoView's ScalableType (not served): how the video fills the view.
 */
public enum ScalableType {
    NONE,
    FIT_XY,
    FIT_START,
    FIT_CENTER,
    FIT_END,
    CENTER_CROP,
    CENTER_INSIDE
}
