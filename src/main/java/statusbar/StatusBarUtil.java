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

    /**
     * The status bar painted in a colour.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        StatusBarUtils.setStatusBarColor(activity, color);
    }

    /**
     * The status bar painted in a colour at the given alpha (0 to 255), above the screen's title bar.
     */
    public static void setStatusBarColor(Activity activity, int alpha, int color, View titleBar) {
        StatusBarUtils.setStatusBarColor(activity, (color & 0x00FFFFFF) | ((alpha & 0xFF) << 24));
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
