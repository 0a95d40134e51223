package image;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Told how a picture load ended: the bitmap when it loaded, or that it failed. Each returns whether it handled the
 * outcome itself.
 */
public interface ImageLoadingListener {

    boolean onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

    boolean onLoadingFailed(String imageUri, View view);
}
