package g8;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import z7.e_2;

/**
 * Glide's BitmapTransformation under the minified name the code extends: subclasses transform with
 * the pool under its minified name (z7.e_2), handing on to the served Glide.
 */
public abstract class h_2 extends BitmapTransformation {

    public abstract Bitmap transform(@NonNull e_2 pool, @NonNull Bitmap toTransform, int outWidth, int outHeight);

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return transform(new e_2(pool), toTransform, outWidth, outHeight);
    }
}
