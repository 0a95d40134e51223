package common;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowCompat;

/**
 * A see-through status bar: the screen's content draws under it. The given view (may be null) is
 * pushed down by the status bar's height so that it stays below the bar.
 */
public final class StatusBarCompat {

    private StatusBarCompat() {
    }

    public static void setTranslucent(Activity activity, View belowStatusBar) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        WindowCompat.setDecorFitsSystemWindows(window, false);
        if (belowStatusBar != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
            belowStatusBar.setPadding(belowStatusBar.getPaddingLeft(), height,
                    belowStatusBar.getPaddingRight(), belowStatusBar.getPaddingBottom());
        }
    }
}
