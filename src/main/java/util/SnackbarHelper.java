package util;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Builds a Snackbar message under a view: make(view).setMessage(text).show(longDuration).
 */
public final class SnackbarHelper {

    private final View view;
    private CharSequence message = "";

    private SnackbarHelper(View view) {
        this.view = view;
    }

    public static SnackbarHelper make(View view) {
        return new SnackbarHelper(view);
    }

    public SnackbarHelper setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public void show(boolean longDuration) {
        if (view == null) {
            return;
        }
        Snackbar.make(view, message, longDuration ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT).show();
    }
}
