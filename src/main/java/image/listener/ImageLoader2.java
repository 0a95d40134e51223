package image.listener;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * The app's image loading: a picture by URL (or file path) into an ImageView through Glide, with an
 * optional placeholder and an optional listener told when the load starts, fails or is ready.
 */
public final class ImageLoader2 {

    private ImageLoader2() {
    }

    public static void display(String url, ImageView view) {
        load(null, url, view, -1, null);
    }

    public static void display(String url, ImageView view, ImageLoadListener listener) {
        load(null, url, view, -1, listener);
    }

    public static void display(String url, ImageView view, int placeholder, ImageLoadListener listener) {
        load(null, url, view, placeholder, listener);
    }

    public static void loadFileImage(String url, ImageView view) {
        load(null, url, view, -1, null);
    }

    public static void displayImage(String url, ImageView view) {
        load(null, url, view, -1, null);
    }

    public static void displayImage(String url, ImageView view, ImageLoadListener listener) {
        load(null, url, view, -1, listener);
    }

    public static void displayImage(Context context, String url, ImageView view, int placeholder, ImageLoadListener listener) {
        load(context, url, view, placeholder, listener);
    }

    public static void load(String url, ImageView view) {
        load(null, url, view, -1, null);
    }

    public static void load(String url, ImageView view, ImageLoadListener listener) {
        load(null, url, view, -1, listener);
    }

    public static void loadImage(String url, ImageView view) {
        load(null, url, view, -1, null);
    }

    public static void loadImage(String url, ImageView view, ImageLoadListener listener) {
        load(null, url, view, -1, listener);
    }

    public static void loadImage(Context context, String url, ImageView view, ImageLoadListener listener) {
        load(context, url, view, -1, listener);
    }

    public static void loadImage(Context context, String url, ImageView view, int placeholder, ImageLoadListener listener) {
        load(context, url, view, placeholder, listener);
    }

    public static void loadImageWithPlaceholder(String url, ImageView view, int placeholder, ImageLoadListener listener) {
        load(null, url, view, placeholder, listener);
    }

    /** Cancels the view's load and empties it. */
    public static void clearImage(Context context, ImageView view) {
        if (view == null) return;
        Glide.with(context != null ? context : view.getContext()).clear(view);
        view.setImageDrawable(null);
    }

    @SuppressWarnings("unchecked")
    public static void load(Context context, String url, ImageView view, int placeholder, ImageLoadListener listener) {
        if (view == null) return;
        Context c = context != null ? context : view.getContext();
        if (listener != null) listener.onLoadStarted(view, url);
        if (TextUtils.isEmpty(url)) {
            clearImage(c, view);
            if (placeholder > 0) view.setImageResource(placeholder);
            if (listener != null) listener.onLoadFailed(view, url);
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(c).load(url);
        if (placeholder > 0) request = request.placeholder(placeholder).error(placeholder);
        withListener(request, view, url, listener).into(view);
    }

    // The call forms of the CMS and home pages (cms-home).
    public static void loadImage(String url, ImageView view, int placeholder, ImageLoadListener listener) {
        load(null, url, view, placeholder, listener);
    }

    public static void load(String url, ImageView view, int placeholder, ImageLoadListener listener) {
        load(null, url, view, placeholder, listener);
    }

    /** The request reporting its failure and its picture to the listener, when there is one. */
    private static RequestBuilder<Drawable> withListener(RequestBuilder<Drawable> request, ImageView view, String url, ImageLoadListener listener) {
        if (listener == null) return request;
        return request.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return listener.onLoadFailed(view, url);
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return listener.onResourceReady(view, url, resource);
            }
        });
    }

    /** With width and height both above 0 the picture is decoded at that size, else at the view's. */
    public static void loadImage(Context context, String url, ImageView view, int width, int height, int placeholder, ImageLoadListener listener) {
        if (view == null || width <= 0 || height <= 0 || TextUtils.isEmpty(url)) {
            load(context, url, view, placeholder, listener);
            return;
        }
        if (listener != null) listener.onLoadStarted(view, url);
        RequestBuilder<Drawable> request = Glide.with(context != null ? context : view.getContext()).load(url).override(width, height);
        if (placeholder > 0) request = request.placeholder(placeholder).error(placeholder);
        withListener(request, view, url, listener).into(view);
    }

    /** The picture as a bitmap, for a listener that takes the bitmap itself (the pop-screen advert). */
    public static void displayImage(Context context, String url, ImageView view, int placeholder,
                                    final image.ImageLoadingListener listener) {
        if (view == null) return;
        Context c = context != null ? context : view.getContext();
        if (TextUtils.isEmpty(url)) {
            if (listener != null) listener.onLoadingFailed(url, view);
            return;
        }
        RequestBuilder<Bitmap> request = Glide.with(c).asBitmap().load(url);
        if (placeholder > 0) request = request.placeholder(placeholder).error(placeholder);
        request.listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return listener != null && listener.onLoadingFailed(url, view);
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                return listener != null && listener.onLoadingComplete(url, view, resource);
            }
        }).into(view);
    }

    /** Loads url into view, showing placeholder (a drawable id, or -1 for none) until it is ready. */
    public static void loadWithPlaceholder(String url, ImageView view, int placeholder, ImageLoadListener listener) {
        load(null, url, view, placeholder, listener);
    }

    /** Same as loadWithPlaceholder; kept under the name the Kotlin view helpers use. */
    public static void displayWithPlaceholder(String url, ImageView view, int placeholder, ImageLoadListener listener) {
        load(null, url, view, placeholder, listener);
    }
}
