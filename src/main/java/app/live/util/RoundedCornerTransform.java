/*
 * Glide bitmap transformation that copies an image onto a same-size bitmap with its corners
 * rounded by a fixed pixel radius. The radius, set at construction, is the only state. It drives
 * equality, hashing and the disk cache key, so two instances with the same radius share cached
 * results.
 */
package app.live.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Objects;

/**
 * comment： Glide裁剪圆角
 * 使用方法;
 * Glide.with(this)
 * .load(data.list.get(i).thumb)
 * .apply(RequestOptions.bitmapTransform(new RoundedCornerTransform(this, 5)))
 * .into(dIv);
 */
public class RoundedCornerTransform extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {
    public float radius;

    public static final String ID = "com.daldenia.app.live.utils.GlideRoundTransform";
    /**
     * Fixed cache id bytes. The disk cache key below uses these together with radius, as equals
     * and hashCode compare radius.
     */
    public static final byte[] ID_BYTES = ID.getBytes(com.bumptech.glide.load.Key.CHARSET);

    public RoundedCornerTransform(Context context) {
        // The default corner size is 4 dp.
        this(context, 4);
    }

    /**
     * dp is scaled by the system display density, so 4 dp at density 3.0 gives a 12-pixel radius.
     */
    public RoundedCornerTransform(Context context, int dp) {
        //骚操作，为了快速拿到屏幕像素密度
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    public Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundBitmap(pool, toTransform);
    }

    /**
     * 圆角处理
     */
    public Bitmap roundBitmap(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source) {
        // A null source returns null. When pool.get returns null, a new ARGB_8888 bitmap of the
        // source size is used. outWidth and outHeight are ignored.
        if (source == null) return null;
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // With CLAMP tiling the source is painted from the canvas origin. Because the rounded
        // rectangle matches the source size, only the corner areas outside the curves are left
        // undrawn.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius follows the id bytes as four big-endian float bytes, so different radii give
        // different disk keys.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(radius).array());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RoundedCornerTransform that = (RoundedCornerTransform) o;
        // Float.compare keeps equality consistent with the boxed-float hash in hashCode; Glide
        // relies on both for memory cache lookups.
        return Float.compare(that.radius, radius) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(radius);
    }
}
