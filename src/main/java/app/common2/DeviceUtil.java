package app.common2;

import android.content.res.Resources;
import android.os.Build;

/**
 * What the device offers: scoped storage, a status bar, mutable decoded bitmaps.
 */
public class DeviceUtil {

    /**
     * Scoped storage (Android 10 and later): apps write their media without the storage permission.
     */
    public static boolean isSingleStorage() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * True when the system has no status bar to leave room for.
     */
    public static boolean hidesStatusBar() {
        Resources system = Resources.getSystem();
        int id = system.getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 || system.getDimensionPixelSize(id) == 0;
    }

    public static boolean supportsMutableBitmap() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /** Android 13 and later ask the user before an app may post notifications. */
    public static boolean needNotificationPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
