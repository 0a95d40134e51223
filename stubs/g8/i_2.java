package g8;

import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;

/**
 * Stand-in for Glide's BitmapTransitionOptions under the minified name the code imports: n() is the cross fade.
 */
public class i_2 {
    public static BitmapTransitionOptions n() {
        return BitmapTransitionOptions.withCrossFade();
    }
}
