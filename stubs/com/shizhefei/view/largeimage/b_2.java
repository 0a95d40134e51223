package com.shizhefei.view.largeimage;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the large-image library's view interface (ILargeImageView) under the minified name the code
 * names: a view that shows a drawable or a picture read from a decoder factory (c30.b_2).
 */
public interface b_2 {

    void setImageDrawable(Drawable drawable);

    void setImage(c30.b_2 factory);
}
