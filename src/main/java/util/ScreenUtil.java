package util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * The size of the screen in px. The app's area is the screen less the system bars, as the
 * display metrics give it.
 */
public class ScreenUtil {

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getAppScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getAppScreenHeight() {
        Resources system = Resources.getSystem();
        int id = system.getIdentifier("status_bar_height", "dimen", "android");
        int statusBar = id > 0 ? system.getDimensionPixelSize(id) : 0;
        return metrics().heightPixels - statusBar;
    }
}
