/*
 * Glide bitmap transformation that redraws an image with rounded corners whose radius is given in
 * dp. The constructor converts dp to pixels once using the system display density. That pixel
 * radius then drives drawing, equality, hashing and the disk cache key, so Glide caches each
 * radius separately.
 */
package app.poster.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class RoundCornerTransform extends BitmapTransformation {
    public float radius;
    public static final String KEY = "com.daldenia.app.poster.ui.utils.GlideRoundTransform";
    public static final byte[] KEY_BYTES = KEY.getBytes(com.bumptech.glide.load.Key.CHARSET);

    public RoundCornerTransform(Context context) {
        // The default radius is 4dp.
        this(context, 4);
    }

    public Bitmap roundBitmap(@NonNull com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }

        // pool.get may return null; a new bitmap of the source size is then allocated.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // The result is allocated at the source size, not at any requested output size.
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        //内存中新建Canvas画布
        Canvas canvas = new Canvas(result);
        //创建画笔
        Paint paint = new Paint();
        //在画布上，用画笔画内容，Bitmap就是画布上绘制的内容，BitmapShader就是和画笔绑定在一起的画法
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);//抗锯齿
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());//一个矩形
        //绘制圆角矩形，radius是圆角半径
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    public RoundCornerTransform(Context context, int dp) {
        super();
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        // Uses the system resources' density rather than the passed context; at density 3, 4dp
        // becomes 12 pixels.
        this.radius = (displayMetrics.density) * dp;
    }

    @Override
    public Bitmap transform(@NonNull com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored, so the result always has the size of toTransform.
        return roundBitmap(pool, toTransform);
    }

    @Override
    public boolean equals(Object o) {
        // Instances compare equal when their radius matches; hashCode includes the radius.
        return o instanceof RoundCornerTransform
                && Float.compare(((RoundCornerTransform) o).radius, radius) == 0;
    }

    @Override
    public int hashCode() {
        // Hashes the same radius value that equals compares, so equal instances share a hash.
        return -623521850 + 31 * Float.floatToIntBits(radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The cache key is the fixed KEY bytes followed by the radius.
        messageDigest.update(KEY_BYTES);
        // The pixel radius is written, so the same dp on screens of different density yields
        // different keys.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(radius).array());
    }
}
