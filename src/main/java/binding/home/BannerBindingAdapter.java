/*
 * Data binding adapter that loads a banner image URL into an ImageView through ImageLoader2,
 * passing the screen width from AppInfoUtils and an optional placeholder resource.
 */
package binding.home;

import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import image.listener.ImageLoader2;

import app.common2.AppInfoUtils;

public class BannerBindingAdapter {

    /**
     * With requireAll false, data binding calls this when either attribute is set, and an absent
     * placeholder arrives as 0.
     */
    @BindingAdapter(requireAll = false, value = {"homeBanner", "homeBannerPlaceholder"})
    public static void loadHomeBanner(ImageView view, String url, int placeholder) {
        int width = AppInfoUtils.getScreenWidth();
        if (view.getScaleType() == ImageView.ScaleType.FIT_XY){
            ImageLoader2.loadImage(null, url, view, width, 0, placeholder, null);
        } else {
            ImageLoader2.loadImage(null, url, view, width, 0, placeholder, null);
        }
    }
}
