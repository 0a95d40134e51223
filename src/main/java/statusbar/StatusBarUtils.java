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
}
