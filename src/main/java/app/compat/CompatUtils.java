package app.compat;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

/**
 * Compatibility wrappers for motion event and view APIs.
 */
public class CompatUtils {
    public static final int JELLY_BEAN = 16;

    /**
     * Returns the pointer index encoded in the given action.
     */
    public static int getActionIndexCompat(final int action) {
        // Always takes the MotionEvent mask path. The legacy variant is not used here.
        return getActionIndex(action);
    }

    @TargetApi(Build.VERSION_CODES.ECLAIR)
    public static int getActionIndexLegacy(final int action) {
        // Bits 8 to 15 of the action hold the pointer index. For example, 0x0105 gives (0x0100) >>
        // 8 = 1.
        return (action & 0xff00) >> 8;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static int getActionIndex(final int action) {
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }

    /**
     * Posts the runnable to run on the next animation frame.
     */
    public static void postOnAnimationCompat(final View view, final Runnable runnable) {
        // Calls View.postOnAnimation directly, and that method exists from API 16 on.
        postOnAnimationJellyBean(view, runnable);
    }

    @TargetApi(JELLY_BEAN)
    public static void postOnAnimationJellyBean(final View view, final Runnable runnable) {
        view.postOnAnimation(runnable);
    }
}
