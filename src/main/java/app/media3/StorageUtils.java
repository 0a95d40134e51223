package app.media3;

import android.os.Build;

/**
 * Whether the album may read media files by their paths: before scoped storage (Android 10) it can;
 * after it, only through the media store.
 */
public class StorageUtils {
    public static boolean isFilePathAccessible() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }
}
