/*
 * Glide transformation that rounds all four corners of an image by one radius, converted from dp
 * with the system display density (4 dp by default). transform delegates to roundBitmap, which
 * draws the source through a shader into a bitmap of the same size, clipped to a rounded
 * rectangle. equals, hashCode and the disk key depend only on the radius.
 */
package app.image.transform;

import android.content.Context;
import android.content.res.Resources;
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

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class GlideRoundTransform extends BitmapTransformation {

    public float radius;

    public static final String ID = "com.quarinex.cms4.transform.GlideRoundTransform";
    public static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

    public GlideRoundTransform(Context context) {
        this(context, 4);
    }

    public Bitmap roundBitmap(BitmapPool pool, Bitmap toTransform) {
        if (toTransform == null) {
            return null;
        }
        // Reuses a pooled bitmap of the source size and creates one only if the pool returns null.
        Bitmap bitmap = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return bitmap;
    }

    public GlideRoundTransform(Context context, int dp) {
        super();
        // Uses the density from Resources.getSystem, not from the passed context. For example,
        // density 2.0 and 4 dp give a radius of 8 pixels.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundBitmap(pool, toTransform);
    }

    @Override
    public boolean equals(Object o) {
        // instanceof lets a subclass with the same radius compare equal. Float.compare agrees with
        // the float bits used in hashCode.
        return o instanceof GlideRoundTransform && Float.compare(((GlideRoundTransform) o).radius, radius) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * -1532888862 + Float.floatToIntBits(radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Writes the radius as 4 bytes after the ID, so different radii get separate disk cache
        // entries.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(radius).array());
    }
}
