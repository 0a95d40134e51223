package transform;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * The round crop of a user's avatar (Glide).
 */
public class AvatarTransform extends CircleCrop {

    public AvatarTransform(Context context) {
        super();
    }
}
