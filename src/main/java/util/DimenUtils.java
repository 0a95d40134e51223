package util;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Sizes in pixels. dp go by the screen density; "design" sizes (toPx) and pt go by a design width of
 * 750: adapt() rescales a Resources' pt unit so that 1pt is one 750th of the screen width, and
 * ptToPx / toPx use that same scale.
 */
public final class DimenUtils {

    public static final int DESIGN_WIDTH = 750;

    private DimenUtils() {
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dpToPx(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics()));
    }

    public static int dpToPx(int dp) {
        return dpToPx((float) dp);
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    /**
     * A size on the 750-wide design, in pixels of this screen.
     */
    public static int toPx(float designPx) {
        return Math.round(designPx * metrics().widthPixels / DESIGN_WIDTH);
    }

    public static int ptToPx(float pt) {
        return toPx(pt);
    }

    /**
     * Makes 1pt of these resources one designWidth-th of the screen width; returns them.
     */
    public static Resources adapt(Resources resources, int designWidth) {
        if (resources == null || designWidth <= 0) {
            return resources;
        }
        DisplayMetrics dm = resources.getDisplayMetrics();
        dm.xdpi = dm.widthPixels * 72f / designWidth;
        return resources;
    }
}
