package p7;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

import com.quarinex.basic.imageloader.glide.GlideRequest;

/**
 * Stand-in for the app's generated GlideRequest under the minified name the code imports: each
 * call hands on to Glide's RequestBuilder (e load, T placeholder, S override, a1 transition,
 * q disk cache strategy, k centerCrop, r dontAnimate, w and y error, j0 and circleCrop transform, l0 transform by several
 * transformations in turn, d load of any model, d0 skipMemoryCache, F0 and C0 into, B0 submit, f load of bytes, A dontTransform;
 * the unminified names as well). A request started from GlideApp keeps its RequestManager, so l() turns it into a
 * bitmap request (asBitmap).
 */
public class g_2<T> extends p8.a_2<g_2<T>> {

    private RequestBuilder<T> builder;
    private RequestManager manager;

    public g_2(RequestBuilder<T> builder) {
        this.builder = builder;
    }

    public g_2(RequestManager manager, RequestBuilder<T> builder) {
        this.manager = manager;
        this.builder = builder;
    }

    public GlideRequest<Bitmap> l() {
        return new GlideRequest<>(manager, manager.asBitmap());
    }

    /** as(type): the same kind of request, decoding into the given type (bytes, a file...). */
    public <R> g_2<R> k(Class<R> type) {
        return new g_2<>(manager, manager.as(type));
    }

    /** asGif: the same kind of request, decoding an animated GIF. */
    public g_2<GifDrawable> o() {
        return new g_2<>(manager, manager.asGif());
    }

    public g_2<T> A() {
        builder = builder.dontTransform();
        return this;
    }

    public g_2<T> f(byte[] bytes) {
        builder = builder.load(bytes);
        return this;
    }

    public g_2<T> centerCrop() {
        return k();
    }

    public g_2<T> dontAnimate() {
        return r();
    }

    public g_2<T> override(int width, int height) {
        return S(width, height);
    }

    public <Y extends Target<T>> Y C0(Y target) {
        return builder.into(target);
    }

    public FutureTarget<T> B0(int width, int height) {
        return builder.submit(width, height);
    }

    public g_2<T> e(Object model) {
        builder = builder.load(model);
        return this;
    }

    public g_2<T> T(int placeholder) {
        builder = builder.placeholder(placeholder);
        return this;
    }

    /** U: the placeholder as a drawable. */
    public g_2<T> U(android.graphics.drawable.Drawable placeholder) {
        builder = builder.placeholder(placeholder);
        return this;
    }

    public g_2<T> S(int width, int height) {
        builder = builder.override(width, height);
        return this;
    }

    public g_2<T> a1(TransitionOptions<?, ? super T> options) {
        builder = builder.transition(options);
        return this;
    }

    public g_2<T> q(DiskCacheStrategy strategy) {
        builder = builder.diskCacheStrategy(strategy);
        return this;
    }

    public g_2<T> k() {
        builder = builder.centerCrop();
        return this;
    }

    public ViewTarget<ImageView, T> F0(ImageView view) {
        return builder.into(view);
    }

    public g_2<T> load(Object model) {
        return e(model);
    }

    public g_2<T> placeholder(int placeholder) {
        return T(placeholder);
    }

    public g_2<T> r() {
        builder = builder.dontAnimate();
        return this;
    }

    public g_2<T> w(int error) {
        builder = builder.error(error);
        return this;
    }

    public g_2<T> y(int error) {
        return w(error);
    }

    public g_2<T> error(int error) {
        return w(error);
    }

    public g_2<T> j0(Transformation<Bitmap> transformation) {
        builder = builder.transform(transformation);
        return this;
    }

    /** Several transformations, applied in order (Glide's transform(Transformation...)). */
    @SafeVarargs
    public final g_2<T> l0(Transformation<Bitmap>... transformations) {
        builder = builder.transform(transformations);
        return this;
    }

    public g_2<T> diskCacheStrategy(DiskCacheStrategy strategy) {
        return q(strategy);
    }

    public ViewTarget<ImageView, T> into(ImageView view) {
        return F0(view);
    }

    /** The round crop given (the avatar's). */
    public g_2<T> circleCrop(Transformation<Bitmap> transformation) {
        return j0(transformation);
    }

    /** h loads a resource (a drawable id). */
    public g_2<T> h(int resourceId) {
        return e(resourceId);
    }

    public <Y extends Target<T>> Y into(Y target) {
        return C0(target);
    }

    /** d loads any model: the code hands it a drawable id or a URL string by the same call. */
    public g_2<T> d(Object model) {
        return e(model);
    }

    /**
     * d0(true) comes in every use right after q(DiskCacheStrategy.NONE) (a poster picture always
     * fetched afresh): of Glide's boolean options only skipMemoryCache fits that.
     */
    public g_2<T> d0(boolean skip) {
        builder = builder.skipMemoryCache(skip);
        return this;
    }
}
