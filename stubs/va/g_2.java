package va;

import android.widget.ImageView;

/**
 * Stand-in for PhotoView's photo tap listener under the minified name the code imports.
 */
public interface g_2 {
    void onPhotoTap(ImageView view, float x, float y);
}
