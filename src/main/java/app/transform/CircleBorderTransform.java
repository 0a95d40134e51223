/*
 * Glide bitmap transformation that crops the source to its centered square, paints it as a circle
 * and strokes a colored ring on its edge. Border width and color configure a stroke paint built
 * once in the constructor, and transform hands each bitmap to cropCircle. Equality, hash code and
 * the disk cache key all derive from border width and color, so Glide treats transforms with equal
 * settings as interchangeable.
 */
package app.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

public class CircleBorderTransform extends BitmapTransformation {

    /** Circle border width */
    public float borderWidth;
    /** Circle border color */
    public int borderColor;
    /** Paint of circle */
    public Paint borderPaint;

    /** fixed tag */
    public static final String ID = "com.daldenia.app.live.ui.transform.GlideCircleBorderTransform";
    /** byte[] id */
    public static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

    public CircleBorderTransform(Context context, float borderWidth, int borderColor) {

        this.borderWidth = borderWidth;
        this.borderColor = borderColor;

        borderPaint = new Paint();
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setDither(true);
    }

    @Override
    public Bitmap transform(@NonNull com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The result's side comes from the source's shorter side alone, not from the requested
        // output size.
        return cropCircle(pool, toTransform);
    }

    public final Bitmap cropCircle(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source) {
        // Example: a 200x100 source gives size 100, x 50 and y 0, which selects the centered
        // 100x100 square.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        // A recycled bitmap from the pool is reused when one is available; otherwise a new one is
        // created.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The circle spans exactly size, so it never reaches past the squared bitmap where CLAMP
        // would repeat edge pixels.
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        // The border is drawn on the basis of the center of the circle
        float borderR = r - borderWidth / 2;
        // A stroke straddles its path, so the radius is pulled in by half the width: width 4 with
        // r 50 gives 48, and the ring covers 46 to 50, inside the bitmap.
        canvas.drawCircle(r, r, borderR, borderPaint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The eight bytes hold the 4-byte float width followed by the 4-byte int color.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(borderWidth).putInt(borderColor).array());
    }

    @Override
    public boolean equals(Object o) {
        // Equality, hashCode and the disk cache key depend on the class, the border width and the
        // border color. These three must stay consistent.
        if (o instanceof CircleBorderTransform) {
            CircleBorderTransform other = (CircleBorderTransform) o;
            return Float.compare(other.borderWidth, borderWidth) == 0 && other.borderColor == borderColor;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the same two fields that equals compares over a fixed seed, so equal transforms
        // hash alike.
        return 31 * (31 * 574013740 + Float.floatToIntBits(borderWidth)) + borderColor;
    }
}
