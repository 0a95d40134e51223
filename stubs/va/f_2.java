package va;

import android.widget.ImageView;

/**
 * Stand-in for PhotoView's outside photo tap listener under the minified name the code imports.
 */
public interface f_2 {
    void onOutsidePhotoTap(ImageView view);
}
