package scan;

import android.content.Context;

/**
 * The screen size in px, which bounds the size of a picture decoded for a scan.
 */
public class BargainDetail {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
