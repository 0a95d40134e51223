package com.shizhefei.view.largeimage;

import android.graphics.drawable.Drawable;

import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory;

/**
 * Stand-in for the large-image library's view interface (not served): a view that shows a drawable or a
 * picture read from a decoder factory.
 */
public interface ILargeImageView {

    void setImageDrawable(Drawable drawable);

    void setImage(FileBitmapDecoderFactory factory);
}
