package statusbar;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * Status bar styling for the screens' title bars.
 */
public class StatusBarUtils {

    /**
     * Dark status bar icons and text, for a light title bar.
     */
    public static void setDarkMode(Activity activity) {
        if (activity == null || activity.getWindow() == null) return;
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Paints the status bar in the given colour.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (activity == null || activity.getWindow() == null) return;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }

    /**
     * The status bar painted in a colour resource at the given alpha (0 to 255), for a screen without a
     * title bar (titleBar null), such as the splash and the login.
     */
    public static void setStatusBar(Activity activity, int alpha, int colorRes, View titleBar) {
        if (activity == null) return;
        int color = androidx.core.content.ContextCompat.getColor(activity, colorRes);
        setStatusBarColor(activity, (color & 0x00FFFFFF) | ((alpha & 0xFF) << 24));
    }

    /** A see-through status bar over the screen's title bar (or its content, with titleBar null). */
    public static void setStatusBar(Activity activity, View titleBar) {
        setStatusBar(activity, 0, android.R.color.transparent, titleBar);
    }

    public static void setupStatusBar(Activity activity, int alpha, int colorRes, View titleBar) {
        setStatusBar(activity, alpha, colorRes, titleBar);
    }

    /**
     * The screens' form: the status bar over their title bar in a colour resource at the given alpha
     * (a drawable behind the title bar leaves it see-through), with dark icons when darkText is set.
     */
    public static void setStatusBar(Activity activity, View titleBar, int res, int alpha, boolean darkText) {
        if (activity == null) return;
        boolean colour = "color".equals(activity.getResources().getResourceTypeName(res));
        setStatusBar(activity, colour ? alpha : 0, colour ? res : android.R.color.transparent, titleBar);
        if (darkText) {
            setDarkMode(activity);
        } else {
            setLightMode(activity);
        }
    }

    public static void setupStatusBar(Activity activity, View titleBar, int res, int alpha, boolean darkText) {
        setStatusBar(activity, titleBar, res, alpha, darkText);
    }

    public static void setStatusBarColor(Activity activity, View titleBar, int res, int alpha, boolean darkText) {
        setStatusBar(activity, titleBar, res, alpha, darkText);
    }

    /**
     * Light status bar icons and text, for a dark title bar.
     */
    public static void setLightMode(Activity activity) {
        if (activity == null || activity.getWindow() == null) return;
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
