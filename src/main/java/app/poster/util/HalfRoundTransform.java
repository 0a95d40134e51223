/*
 * Glide bitmap transformation that redraws an image onto a same-sized copy with rounded corners.
 * Each instance keeps its own corner radius for transform, equality, hashing and the disk cache
 * key, so Glide treats transforms with different radii as different results. The public static
 * entry point uses the shared static radius instead. Drawing paints a clamped BitmapShader into a
 * rounded rectangle that covers the whole source.
 */
package app.poster.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class HalfRoundTransform extends BitmapTransformation {

    /**
     * radius is static. Every constructor call overwrites it, so the last instance created sets
     * the radius for roundHalfBitmap.
     */
    public static float radius = 0f;
    private final float cornerRadius;
    public static final String KEY = "com.daldenia.app.poster.ui.utils.PosterGlideHalfRoundTransform";
    public static final byte[] KEY_BYTES = KEY.getBytes(com.bumptech.glide.load.Key.CHARSET);

    /**
     * The dp value becomes the pixel radius as given. For example, 8 rounds each corner by 8
     * pixels of the source bitmap.
     */
    public HalfRoundTransform(Context context, int dp) {
        super();
        this.radius = dp;
        this.cornerRadius = dp;
    }

    public static Bitmap roundHalfBitmap(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source) {
        return roundHalfBitmap(pool, source, radius);
    }

    private static Bitmap roundHalfBitmap(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source, float radius) {
        if (source == null) {
            return null;
        }
        // Reuses a pooled ARGB_8888 bitmap of the source size when one is free, and otherwise
        // allocates one; the output always matches the source size, never outWidth or outHeight.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());

        // Only the rounded rectangle is painted, and the shader samples the source pixel for pixel
        // because the rectangle matches its size.
        canvas.drawRoundRect(rectF, radius, radius, paint);

        return result;
    }

    @Override
    public Bitmap transform(@NonNull com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return roundHalfBitmap(pool, toTransform, cornerRadius);
    }

    @Override
    public boolean equals(Object obj) {
        // Instances compare equal when their radius matches; hash and key include the radius.
        return obj instanceof HalfRoundTransform && ((HalfRoundTransform) obj).cornerRadius == cornerRadius;
    }

    @Override
    public int hashCode() {
        return -127616884 * 31 + Float.floatToIntBits(cornerRadius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(KEY_BYTES);
        // The radius goes in as its 4 big-endian float bytes after KEY_BYTES, so instances with
        // radius 8 and radius 12 get different cache keys.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(cornerRadius).array());
    }

}
