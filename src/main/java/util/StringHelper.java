package util;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.Utils;

/**
 * Strings of the app's resources, and null made safe for display.
 */
public final class StringHelper {

    private StringHelper() {
    }

    public static String getString(@StringRes int resId) {
        return Utils.getApp().getString(resId);
    }

    public static String emptyIfNull(String value) {
        return value == null ? "" : value;
    }
}
