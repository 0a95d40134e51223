package com.daldenia.app.live.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

/** A live screen as a phone (720 x 1280 px) shows it to its user. */
public final class LivePhone {

    private LivePhone() {
    }

    /** Lays the screen's whole window out at the phone's size. */
    static <A extends Activity> A layOut(A screen) {
        layOut(screen.getWindow().getDecorView());
        return screen;
    }

    /** Lays a window (a dialog's decor view) out at the phone's size. */
    static View layOut(View window) {
        window.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 720, 1280);
        return window;
    }

    /** True when the view is drawn whole on the phone's screen: each of its parents has room for all of it. */
    public static boolean shows(View view) {
        if (!view.isShown() || view.getHeight() == 0) {
            return false;
        }
        for (ViewParent up = view.getParent(); up instanceof ViewGroup; up = up.getParent()) {
            ViewGroup parent = (ViewGroup) up;
            Rect box = new Rect(0, 0, view.getWidth(), view.getHeight());
            parent.offsetDescendantRectToMyCoords(view, box);
            if (box.top < parent.getScrollY() || box.bottom > parent.getScrollY() + parent.getHeight()) {
                return false;
            }
        }
        return true;
    }

    /** The view's top on the phone's screen, in px. */
    static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** A finger's tap on the middle of the view as the phone's screen shows it (lay the screen out first), then what it starts runs. */
    public static void tap(Activity screen, View view) {
        tap(screen.getWindow().getDecorView(), view);
    }

    /** The same tap on a view of a window (a screen's or a dialog's decor view). */
    static void tap(View window, View view) {
        assertTrue(shows(view));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger put down on the window at (x, fromY) and moved to (x, toY); it stays down until lift. */
    static long press(View window, float x, float fromY, float toY) {
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int step = 1; step <= 5 && fromY != toY; step++) {
            float y = fromY + (toY - fromY) * step / 5;
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        return down;
    }

    /** Lifts at (x, y) the finger that press put down at down. */
    static void lift(View window, long down, float x, float y) {
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 150, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The word a tap target shows on the phone's screen (it fails when the target does not show). */
    static String word(View target) {
        assertTrue(shows(target));
        return ((TextView) target).getText().toString();
    }
}
