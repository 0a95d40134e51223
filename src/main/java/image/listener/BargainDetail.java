package image.listener;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

/**
 * Loads a page's images with Glide, tied to the fragment's lifecycle.
 */
public final class BargainDetail {

    /**
     * size is one of StorageUtils' sizes.
     */
    public static void loadImage(Fragment fragment, ImageView imageView, String url, int size) {
        Glide.with(fragment).load(url).override(size).into(imageView);
    }
}
