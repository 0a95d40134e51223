package app.image.transform;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Crops a loaded picture to a circle (the avatars), by Glide's circle crop.
 */
public class CircleTransform extends CircleCrop {

    public CircleTransform(Context context) {
    }
}
