package page.template;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * The pictures the app keeps: clear empties Glide's disk cache (to be called off the main thread).
 */
public final class ImageCacheUtil {

    private ImageCacheUtil() {
    }

    public static void clear(Context context) {
        Glide.get(context).clearDiskCache();
    }
}
