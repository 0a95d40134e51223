package d70;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * glide-transformations' BlurTransformation (jp.wasabeef; the served 4.3.0 takes no context, which the
 * code passes) under the minified name the code uses: a blur of the given radius, made by scaling the
 * picture down by the sampling factor and the radius, then back up.
 */
public class a_2 extends BitmapTransformation {
    private final int radius;
    private final int sampling;

    public a_2(Context context, int radius, int sampling) {
        this.radius = Math.max(1, radius);
        this.sampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int factor = sampling * radius;
        int w = Math.max(1, toTransform.getWidth() / factor);
        int h = Math.max(1, toTransform.getHeight() / factor);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
        return Bitmap.createScaledBitmap(small, toTransform.getWidth(), toTransform.getHeight(), true);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("blur" + radius + "x" + sampling).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof a_2 && ((a_2) o).radius == radius && ((a_2) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        return 31 * radius + sampling;
    }
}
