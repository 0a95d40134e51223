package app.media3;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts of the album screens.
 */
public class ToastHelper {
    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static void showToast(Context context, int textRes) {
        show(context, context.getString(textRes));
    }
}
