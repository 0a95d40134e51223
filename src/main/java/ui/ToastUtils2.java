package ui;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts from anywhere: nothing is shown without a context or with an empty text. Shown on the
 * application context, so a finishing screen does not cut the toast off.
 */
public final class ToastUtils2 {

    private ToastUtils2() {
    }

    public static void show(Context context, CharSequence text) {
        showToast(context, text);
    }

    public static void show(Context context, int resId) {
        showToastRes(context, resId);
    }

    public static void showToast(Context context, CharSequence text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        showToastRes(context, resId);
    }

    public static void showToastRes(Context context, int resId) {
        if (context == null || resId == 0) {
            return;
        }
        showToast(context, context.getString(resId));
    }
}
