package app.material2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard that a view of an activity holds.
 */
public class KeyboardUtils2 {

    /**
     * True when the keyboard was showing and is now hidden.
     */
    public static boolean hideSoftKeyboard(Activity activity, View view) {
        if (activity == null || view == null || view.getWindowToken() == null) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm != null && imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
