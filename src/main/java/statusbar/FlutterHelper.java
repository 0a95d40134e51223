package statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Dark or light status bar icons for a screen (light mode: dark icons on a light bar), and the see-through status
 * bar of a Flutter page.
 */
public final class FlutterHelper {

    private FlutterHelper() {
    }

    /** A Flutter page's status bar: see-through, the page drawn under it. */
    public static void makeStatusBarTranslucent(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** The Flutter container's form: its status bar as a Flutter page has it. */
    public static void attach(Activity activity) {
        makeStatusBarTranslucent(activity);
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
