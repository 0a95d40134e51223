package util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's window for the soft keyboard: when the visible part of the content shrinks
 * by more than a fifth of the screen the keyboard is taken as shown (its height and the visible
 * bottom), and when it grows back as hidden.
 */
public class KeyboardObserver implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyboardListener {
        void onKeyboardShown(int height, int rootBottom);

        void onKeyboardHidden(int rootBottom);
    }

    private final View root;
    private KeyboardListener listener;
    private boolean shown;

    private KeyboardObserver(View root) {
        this.root = root;
        root.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public static KeyboardObserver attach(Activity activity) {
        return new KeyboardObserver(activity.getWindow().getDecorView());
    }

    public KeyboardObserver setListener(KeyboardListener listener) {
        this.listener = listener;
        return this;
    }

    public void detach() {
        root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        listener = null;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        root.getWindowVisibleDisplayFrame(r);
        int screen = root.getRootView().getHeight();
        int keyboard = screen - r.bottom;
        boolean nowShown = screen > 0 && keyboard > screen / 5;
        if (nowShown == shown || listener == null) {
            shown = nowShown;
            return;
        }
        shown = nowShown;
        if (nowShown) {
            listener.onKeyboardShown(keyboard, r.bottom);
        } else {
            listener.onKeyboardHidden(r.bottom);
        }
    }
}
