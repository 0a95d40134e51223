package error;

import android.content.Context;
import android.text.TextUtils;

import com.quarinex.basic.network.exception.KResultException;

import java.io.IOException;

import ui.ToastUtils2;

/**
 * Tells the user that a request failed: the server's own message where the answer carried one, a network
 * message when the server could not be reached, else the text the caller gives.
 */
public class ErrorHandler {
    static final String NETWORK_MESSAGE = "网络异常，请稍后重试";
    static final String DEFAULT_MESSAGE = "请求失败，请稍后重试";

    public static void handle(Context context, Throwable throwable) {
        showError(context, throwable, DEFAULT_MESSAGE);
    }

    public static void handleError(Context context, Throwable throwable) {
        showError(context, throwable, DEFAULT_MESSAGE);
    }

    public static void showError(Context context, Throwable throwable, String fallback) {
        if (context == null) {
            return;
        }
        ToastUtils2.show(context, messageOf(throwable, fallback));
    }

    /** The text shown for a failure. */
    static String messageOf(Throwable throwable, String fallback) {
        String message = throwable instanceof KResultException ? throwable.getMessage() : null;
        if (!TextUtils.isEmpty(message)) {
            return message;
        }
        if (throwable instanceof IOException || (throwable != null && throwable.getCause() instanceof IOException)) {
            return NETWORK_MESSAGE;
        }
        return fallback;
    }
}
