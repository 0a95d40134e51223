/*
 * Base adapter for an image grid. Subclasses must implement loadImage. By default image views are
 * center-cropped GridImageViews, clicks do nothing, and interceptItemClick returns false.
 */
package ninegrid;

import android.content.Context;
import android.widget.ImageView;

import com.jaeger.ninegridimageview.GridImageView;

import java.util.List;

public abstract class NineGridAdapter<T> {

    public ImageView createImageView(Context context) {
        ImageView imageView = new GridImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    public abstract void loadImage(Context context, ImageView imageView, T imageBean);

    public void onItemClick(Context context, ImageView imageView, int position, List<T> imageList) {}

    public boolean interceptItemClick(Context context, ImageView imageView, int position, List<T> imageList) {
        return false;
    }

}
