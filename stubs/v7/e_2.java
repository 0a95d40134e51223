package v7;

import com.bumptech.glide.load.Key;

import java.nio.charset.Charset;

/**
 * Glide's Key under the minified name the code uses: b is the charset of cache keys.
 */
public final class e_2 {
    public static final Charset b = Key.CHARSET;

    private e_2() {
    }
}
