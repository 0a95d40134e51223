package z7;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Glide's BitmapPool under the minified name the code uses (c is get: a bitmap of that size and
 * config, from the pool or new), handing on to the served Glide pool.
 */
public class e_2 {
    private final BitmapPool pool;

    public e_2(BitmapPool pool) {
        this.pool = pool;
    }

    public Bitmap c(int width, int height, Bitmap.Config config) {
        return pool.get(width, height, config);
    }
}
