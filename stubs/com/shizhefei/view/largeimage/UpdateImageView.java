package com.shizhefei.view.largeimage;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory;

/**
 * Stand-in for the large-image library's UpdateImageView (the library is not served): a plain image view that
 * shows the picture its decoder factory reads, scaled down to the view's width, instead of tiling it.
 */
public class UpdateImageView extends AppCompatImageView implements ILargeImageView {

    public UpdateImageView(Context context) {
        super(context);
    }

    public UpdateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImage(FileBitmapDecoderFactory factory) {
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        setImageBitmap(factory == null ? null : factory.decode(width));
    }
}
