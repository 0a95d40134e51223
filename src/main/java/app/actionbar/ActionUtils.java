/*
 * Static pixel-size helpers; the status-bar height and density come from system Resources, not an
 * app context.
 */
package app.actionbar;

import android.content.Context;
import android.content.res.Resources;

import util.DimenUtils;

/**
 * info utils
 */
public class ActionUtils {

    public static int getStatusBarHeight(Context context) {
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");

        return (resourceId > 0) ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    public static int dpToPx(int dp) {
        Resources resources = Resources.getSystem();
        float density = resources.getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest: 15 dp at density 2.75 gives 41.25 + 0.5, truncated to 41
        // px.
        return (int) (dp * density + 0.5f);
    }

    public static int scaleForDevice(int input) {
        return DimenUtils.toPx(input);
    }
}
