package i8;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/**
 * Stand-in for Glide's DrawableTransitionOptions under the minified name the code imports:
 * m() is the cross fade.
 */
public class c_2 {
    public static DrawableTransitionOptions m() {
        return DrawableTransitionOptions.withCrossFade();
    }
}
