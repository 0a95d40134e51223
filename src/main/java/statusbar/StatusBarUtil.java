package statusbar;

import android.app.Activity;
import android.view.View;

/**
 * A screen's own title bar under a transparent status bar: the title bar gets the background and the
 * status bar icons go light (dark icons) or dark (white icons) to stay readable on it.
 */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    public static void setLightTitleBar(Activity activity, View titleBar, int backgroundRes, boolean withStatusBar) {
        applyTitleBar(activity, titleBar, backgroundRes);
        FlutterHelper.setLightMode(activity);
    }

    public static void setDarkTitleBar(Activity activity, View titleBar, int backgroundRes, boolean withStatusBar) {
        applyTitleBar(activity, titleBar, backgroundRes);
        FlutterHelper.setDarkMode(activity);
    }

    private static void applyTitleBar(Activity activity, View titleBar, int backgroundRes) {
        if (activity == null || titleBar == null) {
            return;
        }
        if (backgroundRes != 0) {
            titleBar.setBackgroundResource(backgroundRes);
        }
    }
}
