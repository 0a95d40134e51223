package error;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.quarinex.basic.network.exception.KResultException;

import java.io.IOException;

/**
 * Tells the user why a request failed: the server's message for a refused request, a network message when the
 * server could not be reached, else the given fallback text.
 */
public class ErrorHandler {
    static final String NETWORK_MESSAGE = "网络异常，请稍后重试";
    static final String DEFAULT_MESSAGE = "请求失败，请稍后重试";

    private ErrorHandler() {
    }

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
        Toast.makeText(context.getApplicationContext(), messageOf(throwable, fallback), Toast.LENGTH_SHORT).show();
    }

    /** The text shown for a failure. */
    static String messageOf(Throwable throwable, String fallback) {
        if (throwable instanceof KResultException && !TextUtils.isEmpty(throwable.getMessage())) {
            return throwable.getMessage();
        }
        if (throwable instanceof IOException || (throwable != null && throwable.getCause() instanceof IOException)) {
            return NETWORK_MESSAGE;
        }
        return fallback;
    }
}
