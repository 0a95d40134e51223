package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/**
 * Stand-in for PhotoView's OnOutsidePhotoTapListener (not served): told of a tap beside the picture.
 */
public interface OnOutsidePhotoTapListener {
    void onOutsidePhotoTap(ImageView view);
}
