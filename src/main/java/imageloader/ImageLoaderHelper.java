package imageloader;

import android.widget.ImageView;

import image.listener.ImageLoadListener;
import image.listener.ImageLoader2;

/**
 * A picture by URL into an ImageView (see ImageLoader2).
 */
public final class ImageLoaderHelper {

    private ImageLoaderHelper() {
    }

    public static void loadImage(String url, ImageView view, ImageLoadListener listener) {
        ImageLoader2.loadImage(url, view, listener);
    }
}
