package keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's window for the soft keyboard: when the visible part of the window shrinks by more than a
 * quarter of its height the keyboard counts as shown, with that height; when it grows back, as hidden.
 */
public class KeyboardHelper {
    private final View root;
    private KeyboardListener listener;
    private boolean shown;

    public interface KeyboardListener {
        /**
         * @param keyboardHeight the keyboard's height in px
         * @param bottomMargin   the margin that lifts a view at the window's bottom above the keyboard
         */
        void onShow(int keyboardHeight, int bottomMargin);

        void onHide(int keyboardHeight);
    }

    private KeyboardHelper(Activity activity) {
        root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                check();
            }
        });
    }

    public static KeyboardHelper with(Activity activity) {
        return new KeyboardHelper(activity);
    }

    public KeyboardHelper setListener(KeyboardListener listener) {
        this.listener = listener;
        return this;
    }

    private void check() {
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int height = root.getHeight();
        if (height == 0) {
            return;
        }
        int keyboardHeight = height - visible.bottom;
        boolean nowShown = keyboardHeight > height / 4;
        if (nowShown == shown || listener == null) {
            shown = nowShown;
            return;
        }
        shown = nowShown;
        if (nowShown) {
            listener.onShow(keyboardHeight, keyboardHeight);
        } else {
            listener.onHide(0);
        }
    }
}
