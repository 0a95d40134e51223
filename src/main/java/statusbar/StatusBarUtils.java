package statusbar;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/**
 * Status bar styling for the screens' title bars.
 */
public class StatusBarUtils {

    /** The status bar's height in pixels (0 when the system names none). */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * The tools and mine pages' names for setupStatusBar(activity, titleBar, backgroundRes, alpha, darkMode): their
     * title bars fade in (alpha 0 to 255) as the page scrolls.
     */
    public static void setStatusBar(Activity activity, View titleBar, int backgroundRes, int alpha, boolean darkMode) {
        setupStatusBar(activity, titleBar, backgroundRes, alpha, darkMode);
    }

    public static void setStatusBarBackground(Activity activity, View titleBar, int backgroundRes, int alpha, boolean darkMode) {
        setupStatusBar(activity, titleBar, backgroundRes, alpha, darkMode);
    }

    public static void setTitleBarBackground(Activity activity, View titleBar, int backgroundRes, int alpha, boolean darkMode) {
        setupStatusBar(activity, titleBar, backgroundRes, alpha, darkMode);
    }

    public static void applyTitleBarBackground(Activity activity, View titleBar, int backgroundRes, int alpha, boolean darkMode) {
        setupStatusBar(activity, titleBar, backgroundRes, alpha, darkMode);
    }

    public static void setStatusBarStyle(Activity activity, View titleBar, int backgroundRes, int alpha, boolean darkMode) {
        setupStatusBar(activity, titleBar, backgroundRes, alpha, darkMode);
    }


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
     * title bar (titleBar null), such as the splash and the login: below 255 its content is laid out under
     * the bar. A title bar stays below the bar.
     */
    public static void setStatusBar(Activity activity, int alpha, int colorRes, View titleBar) {
        if (activity == null) return;
        int color = androidx.core.content.ContextCompat.getColor(activity, colorRes);
        if ((alpha & 0xFF) < 0xFF && titleBar == null && activity.getWindow() != null) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        setStatusBarColor(activity, (color & 0x00FFFFFF) | ((alpha & 0xFF) << 24));
    }

    /** A see-through status bar above the screen's title bar (over its content, with titleBar null). */
    public static void setStatusBar(Activity activity, View titleBar) {
        setStatusBar(activity, 0, android.R.color.transparent, titleBar);
    }

    /** A see-through status bar over the screen's content (the video editor). */
    public static void setTransparent(Activity activity) {
        setStatusBar(activity, null);
    }

    public static void setupStatusBar(Activity activity, int alpha, int colorRes, View titleBar) {
        setStatusBar(activity, alpha, colorRes, titleBar);
    }


    /** Light status bar icons and text, for a dark or coloured title bar. */
    public static void setLightMode(Activity activity) {
        if (activity == null || activity.getWindow() == null) return;
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** A see-through status bar above the title bar (over the content, with titleBar null). */
    public static void setTranslucent(Activity activity, View titleBar) {
        setStatusBar(activity, titleBar);
    }

    /**
     * The title bar drawn with a background drawable under a see-through status bar, with dark status bar icons
     * when darkMode is set.
     */
    public static void setTitleBarBackground(Activity activity, View titleBar, int backgroundRes, boolean darkMode) {
        setupStatusBar(activity, titleBar, backgroundRes, 255, darkMode);
    }

    public static void setImmersiveTitleBar(Activity activity, View titleBar, int backgroundRes, boolean darkMode) {
        setupStatusBar(activity, titleBar, backgroundRes, 255, darkMode);
    }

    /** As setTitleBarBackground, the title bar's background at the given alpha (0 to 255). */
    public static void setupStatusBar(Activity activity, View titleBar, int backgroundRes, int alpha, boolean darkMode) {
        if (titleBar != null) {
            titleBar.setBackgroundResource(backgroundRes);
            if (titleBar.getBackground() != null) titleBar.getBackground().mutate().setAlpha(alpha);
        }
        setStatusBar(activity, titleBar);
        if (darkMode) setDarkMode(activity); else setLightMode(activity);
    }

    /** The status bar painted in a colour resource at the given alpha, with dark icons when darkMode is set. */
    public static void setStatusBarColor(Activity activity, View titleBar, int colorRes, int alpha, boolean darkMode) {
        setStatusBar(activity, alpha, colorRes, titleBar);
        if (darkMode) setDarkMode(activity); else setLightMode(activity);
    }

    /*
     * The live screens' names for setupStatusBar: a title bar's background (drawable or colour
     * resource) fully shown, or at the given alpha (0 to 255), with dark icons when darkMode is set.
     */

    public static void setStatusBarBackground(Activity activity, View titleBar, int backgroundRes, boolean darkMode) {
        setupStatusBar(activity, titleBar, backgroundRes, 255, darkMode);
    }

    public static void setupTitleBarBackground(Activity activity, View titleBar, int backgroundRes, boolean darkMode) {
        setupStatusBar(activity, titleBar, backgroundRes, 255, darkMode);
    }

    public static void setStatusBarDrawable(Activity activity, View titleBar, int backgroundRes, boolean darkMode) {
        setupStatusBar(activity, titleBar, backgroundRes, 255, darkMode);
    }

    public static void setStatusBarWithTitleBar(Activity activity, View titleBar, int backgroundRes, boolean darkMode) {
        setupStatusBar(activity, titleBar, backgroundRes, 255, darkMode);
    }

    public static void setBackground(Activity activity, View titleBar, int backgroundRes, boolean darkMode) {
        setupStatusBar(activity, titleBar, backgroundRes, 255, darkMode);
    }

    public static void applyStatusBar(Activity activity, View titleBar, int backgroundRes, boolean darkMode) {
        setupStatusBar(activity, titleBar, backgroundRes, 255, darkMode);
    }

    public static void setupStatusBar(Activity activity, View titleBar, int backgroundRes, boolean darkMode) {
        setupStatusBar(activity, titleBar, backgroundRes, 255, darkMode);
    }

    public static void setupTitleBarBackgroundAlpha(Activity activity, View titleBar, int backgroundRes, int alpha, boolean darkMode) {
        setupStatusBar(activity, titleBar, backgroundRes, alpha, darkMode);
    }

    public static void setBackgroundWithAlpha(Activity activity, View titleBar, int backgroundRes, int alpha, boolean darkMode) {
        setupStatusBar(activity, titleBar, backgroundRes, alpha, darkMode);
    }

    public static void setTitleBarBackgroundWithAlpha(Activity activity, View titleBar, int backgroundRes, int alpha, boolean darkMode) {
        setupStatusBar(activity, titleBar, backgroundRes, alpha, darkMode);
    }

    public static void setStatusBarColor(Activity activity, View titleBar, int colorRes, boolean darkMode) {
        setupStatusBar(activity, titleBar, colorRes, 255, darkMode);
    }

    public static void applyTitleBarStyle(Activity activity, View titleBar, int backgroundRes, boolean darkMode) {
        setupStatusBar(activity, titleBar, backgroundRes, 255, darkMode);
    }

    public static void applyTitleBarBackground(Activity activity, View titleBar, int backgroundRes, boolean darkMode) {
        setupStatusBar(activity, titleBar, backgroundRes, 255, darkMode);
    }
}
