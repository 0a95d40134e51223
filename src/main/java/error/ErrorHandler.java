package error;

import android.content.Context;
import android.text.TextUtils;

import com.quarinex.basic.network.exception.KResultException;

import ui.ToastUtils2;

/**
 * Tells the user that a request failed: the server's own message where the answer carried one, else the text the
 * caller gives.
 */
public class ErrorHandler {

    public static void showError(Context context, Throwable throwable, String fallback) {
        String message = throwable instanceof KResultException ? throwable.getMessage() : null;
        ToastUtils2.show(context, TextUtils.isEmpty(message) ? fallback : message);
    }
}
