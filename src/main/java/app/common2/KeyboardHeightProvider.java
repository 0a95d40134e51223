/*
 * Tracks whether the soft keyboard is shown by comparing a root view's height with the visible
 * window frame on every global layout pass. The constructor registers the provider with the view
 * tree observer at once, so layout callbacks start without any further call. A pass notifies
 * listeners only when it flips the opened flag, so repeated layouts with the keyboard up report it
 * once. The height from the last opening stays in a field for callers to read.
 */
package app.common2;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

public class KeyboardHeightProvider implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyboardListener {

        void onKeyboardOpened(int keyboardHeight);
        void onKeyboardClosed();
    }

    /**
     * Listeners are called in the order they were added, and null entries are skipped during
     * notification.
     */
    public final List<KeyboardListener> listeners = new LinkedList<>();
    public final View rootView;

    public int keyboardHeight;
    public boolean keyboardOpened;

    public KeyboardHeightProvider(View activityRootView) {
        this(activityRootView, false);
    }

    public KeyboardHeightProvider(View activityRootView, boolean isSoftKeyboardOpened) {
        rootView = activityRootView;
        // Seeds the starting state, so the first layout pass notifies only if it differs from this
        // value.
        keyboardOpened = isSoftKeyboardOpened;

        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void addListener(KeyboardListener listener) {
        listeners.add(listener);
    }

    public void removeListener(KeyboardListener listener) {
        listeners.remove(listener);
    }



    public int getSoftKeyboardHeight() {
        return keyboardHeight;
    }

    public boolean isSoftKeyboardOpened() {
        return keyboardOpened;
    }

    /**
     * onGlobalLayout notifies only on a transition, so setting the flag here can suppress or force
     * the next notification.
     */
    public void setIsSoftKeyboardOpened(boolean isSoftKeyboardOpened) {
        keyboardOpened = isSoftKeyboardOpened;
    }

    @Override
    public void onGlobalLayout() {
        final Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        // For example, a 2000 px root with a 1200 px visible frame gives 800, less the stable
        // system bar insets, which is reported as the keyboard height. Where the platform reports
        // those insets, system bars outside the frame are excluded from this figure.
        int heightDiff = rootView.getRootView().getHeight() - (r.bottom - r.top);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            WindowInsets insets = rootView.getRootWindowInsets();
            if (insets != null) {
                heightDiff -= insets.getStableInsetTop() + insets.getStableInsetBottom();
            }
        }
        // keyboard is opened
        if (!keyboardOpened && heightDiff > 100) {
            keyboardOpened = true;
            notifyKeyboardOpened(heightDiff);
        }
        // keyboard is closed
        else if (keyboardOpened && heightDiff < 100) {
            keyboardOpened = false;
            notifyKeyboardClosed();
        }
    }

    public final void notifyKeyboardOpened(int keyboardHeight) {
        // The height is stored before listeners run, so a listener that calls
        // getSoftKeyboardHeight sees the new value. Closing does not reset it, so the previous
        // height remains readable.
        this.keyboardHeight = keyboardHeight;
        for (KeyboardListener listener : listeners) {
            if (listener != null) {
                listener.onKeyboardOpened(keyboardHeight);
            }
        }
    }

    public final void notifyKeyboardClosed() {
        for (KeyboardListener listener : listeners) {
            if (listener != null) {
                listener.onKeyboardClosed();
            }
        }
    }
}
