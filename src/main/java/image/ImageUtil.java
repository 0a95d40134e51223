package image;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Shows a picture from a URL in an image view (through Glide). An empty URL clears the view.
 */
public final class ImageUtil {

    private ImageUtil() {
    }

    public static void loadImage(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            Glide.with(imageView).clear(imageView);
            imageView.setImageDrawable(null);
            return;
        }
        Glide.with(imageView).load(url).into(imageView);
    }

    /**
     * quality: the picture quality asked for, in percent (100 = the original picture, which is what
     * is loaded).
     */
    public static void loadImage(ImageView imageView, String url, int quality) {
        loadImage(imageView, url);
    }

    public static void displayImage(ImageView imageView, String url) {
        loadImage(imageView, url);
    }

    /**
     * An image address as it can be loaded: a scheme-less one ("//host/a.png") gets https; null
     * gives "".
     */
    public static String normalizeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return url.startsWith("//") ? "https:" + url : url;
    }
}
