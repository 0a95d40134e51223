/*
 * Glide transformation that rounds an image's corners and can then square off chosen corners
 * again. transform paints the source through a shader into a bitmap of the same size, clipped to a
 * rounded rectangle of radius, then fills a radius-by-radius square at each corner whose flag is
 * true. radius and the four flags drive the drawing, equals, hashCode and the disk cache key, so
 * set them before Glide uses the transform.
 */
package app.image.transform;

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
import java.util.Objects;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class GlideCornerTransform extends BitmapTransformation {
    /**
     * Corner radius in bitmap pixels, used for both x and y; the constructor stores it as given,
     * without scaling.
     */
    public float radius;
    public boolean roundTopLeft;
    public boolean roundTopRight;
    public boolean roundBottomLeft;
    public boolean roundBottomRight;
    public static final String ID = "com.quarinex.cms4.transform.GlideCornerTransform";
    /**
     * Prefix of the disk cache key, encoded with Glide's key charset, so this transform's keys
     * differ from those of other transformations with the same numbers.
     */
    public static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

    public GlideCornerTransform(Context context, float radius) {
        super();
        this.radius = radius;
    }

    /**
     * A true flag makes that corner square, not rounded, as the drawing in transform shows.
     */
    public void setCorners(boolean roundTopLeft, boolean roundTopRight, boolean roundBottomLeft,
                           boolean roundBottomRight) {
        this.roundTopLeft = roundTopLeft;
        this.roundTopRight = roundTopRight;
        this.roundBottomLeft = roundBottomLeft;
        this.roundBottomRight = roundBottomRight;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass rather than instanceof keeps subclasses unequal. Float.compare treats NaN as
        // equal to itself and 0.0 as different from -0.0, which agrees with the hash below.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GlideCornerTransform that = (GlideCornerTransform) o;
        if (Float.compare(that.radius, radius) != 0) {
            return false;
        }
        return (roundTopLeft == that.roundTopLeft && roundTopRight == that.roundTopRight
                && roundBottomLeft == that.roundBottomLeft && roundBottomRight == that.roundBottomRight);
    }

    @Override
    public int hashCode() {
        return Objects.hash(radius, roundTopLeft, roundTopRight, roundBottomLeft, roundBottomRight);
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth,
                            int outHeight) {
        if (toTransform == null) {
            return null;
        }
        // The result always has the source's size. It reuses a pooled bitmap and creates a new one
        // only if the pool gives null.
        Bitmap bitmap = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // The canvas and source are the same size, so the shader maps pixels one to one and CLAMP
        // never stretches an edge.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // 创建圆弧矩形
        RectF rect = new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight());

        canvas.drawRoundRect(rect, this.radius, this.radius, paint);
        // Each square is painted with the same shader, restoring the source pixels that the arc
        // cut away. For a 100x60 source with radius 10, top-left fills (0,0)-(10,10) and
        // bottom-right fills (90,50)-(100,60).
        if (this.roundTopLeft) {
            canvas.drawRect(0, 0, this.radius, this.radius, paint); // 左上角不设置圆弧
        }
        if (this.roundTopRight) {
            canvas.drawRect(canvas.getWidth() - this.radius, 0, canvas.getWidth(), this.radius, paint); // 右上角不设置圆弧
        }
        if (this.roundBottomLeft) {
            canvas.drawRect(0, canvas.getHeight() - this.radius, this.radius, canvas.getHeight(), paint); // 左下角不设置圆弧
        }
        if (this.roundBottomRight) {
            canvas.drawRect(canvas.getWidth() - this.radius, canvas.getHeight() - this.radius, canvas.getWidth(), canvas.getHeight(), paint); // 右下角不设置圆弧
        }

        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // After the ID, it hashes radius as 4 bytes and each flag as a 4-byte 1 or 0, which is 20
        // bytes in all. Every setting that changes the pixels therefore changes the key.
        messageDigest.update(ID_BYTES);
        messageDigest.update(ByteBuffer.allocate(Float.BYTES).putFloat(radius).array());
        messageDigest.update(ByteBuffer.allocate(Integer.BYTES).putInt(roundTopLeft ? 1 : 0).array());
        messageDigest.update(ByteBuffer.allocate(Integer.BYTES).putInt(roundTopRight ? 1 : 0).array());
        messageDigest.update(ByteBuffer.allocate(Integer.BYTES).putInt(roundBottomLeft ? 1 : 0).array());
        messageDigest.update(ByteBuffer.allocate(Integer.BYTES).putInt(roundBottomRight ? 1 : 0).array());
    }
}
