package statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Dark or light status bar icons for a screen (light mode: dark icons on a light bar).
 */
public final class FlutterHelper {

    private FlutterHelper() {
    }

    public static void setLightMode(Activity activity) {
        setLightIcons(activity, false);
    }

    public static void setDarkMode(Activity activity) {
        setLightIcons(activity, true);
    }

    private static void setLightIcons(Activity activity, boolean lightIcons) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (lightIcons) {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
