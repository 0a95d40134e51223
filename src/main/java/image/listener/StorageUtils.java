package image.listener;

import com.bumptech.glide.request.target.Target;

/**
 * The sizes BargainDetail loads an image at: the longest side in pixels, or the image's own size.
 */
public final class StorageUtils {
    public static final int ORIGINAL = Target.SIZE_ORIGINAL;
    public static final int MIDDLE = 720;
    public static final int SMALL = 360;
}
