package app.media3;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * Names and places of the pictures the poster screens write: a name from the prefix and the time with the
 * suffix given, in the folder given or, without one, the album folder.
 */
public class ImagePathUtils {

    public static String generateFileName(String suffix, String prefix) {
        return (TextUtils.isEmpty(prefix) ? "IMG" : prefix) + "_" + System.currentTimeMillis() + suffix;
    }

    public static String createFileName(String suffix, String prefix) {
        return generateFileName(suffix, prefix);
    }

    public static String getFilePath(Context context, String dir, String fileName) {
        File folder = TextUtils.isEmpty(dir) ? AlbumSaver.albumDir(context) : new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return new File(folder, fileName).getAbsolutePath();
    }
}
