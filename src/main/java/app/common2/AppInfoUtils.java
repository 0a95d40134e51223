package app.common2;

import android.content.Context;
import android.content.res.Resources;

import java.io.File;

/**
 * Facts about the app on this device: its cache folder and the screen size.
 */
public class AppInfoUtils {

    /** The app's cache folder, on external storage when there is one. */
    public static String getCacheDirPath(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
