package style;

import android.app.Activity;

import statusbar.FlutterHelper;

/**
 * The status bar style a screen starts with: dark icons on the light bar, or white icons when dark.
 */
public final class StatusBarHelper {

    private StatusBarHelper() {
    }

    public static void apply(Activity activity, boolean dark) {
        if (dark) {
            FlutterHelper.setDarkMode(activity);
        } else {
            FlutterHelper.setLightMode(activity);
        }
    }
}
