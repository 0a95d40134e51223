package image.listener;

import android.content.Context;
import android.widget.ImageView;

/**
 * Shows one of the app's own drawables in an image view.
 */
public class ResourceImageLoader {

    public static void load(Context context, int resId, ImageView view) {
        loadResource(context, resId, view);
    }

    public static void loadResource(Context context, int resId, ImageView view) {
        if (view != null) {
            view.setImageResource(resId);
        }
    }
}
