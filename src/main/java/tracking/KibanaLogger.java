package tracking;

import com.quarinex.component.function.kibana.KWKibanaException;

import java.util.Map;

import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

/**
 * Receives request timings, responses, error codes and exceptions for logging.
 */
public interface KibanaLogger {

    /** onException under the name the reporting code calls. */
    default void report(KWKibanaException ex) {
        onException(ex);
    }

    /** onException under the name the cashier and the media download call. */
    default void reportException(KWKibanaException ex) {
        onException(ex);
    }

    /** onException under the short name most reporting code calls. */
    default void e(KWKibanaException ex) {
        onException(ex);
    }

    void onException(KWKibanaException ex);

    void onError(String url);

    void onErrorCode(int code, String errorMsg, CharSequence url);

    void onThrowable(Throwable error);

    void onRequestStart(long requestTime);

    void onRequestComplete(long requestTime, String url, String errMsg, Map<String, String> map, int retCode);

    void onRequestEnd(long requestTime);

    void onResponse(Response response, String url);

    /**
     * fmtLog1 and fmtLog2 must not be null, here and in logResponse.
     */
    @Deprecated
    void logRequest(String url, String method, Map<String, String> header, Map<String, String> param, Object obj, @NotNull String fmtLog1, @NotNull String fmtLog2);

    @Deprecated
    void logRequestLegacy(String url, String method, Map<String, String> header, Map<String, String> param, Object obj);

    void logResponse(@NotNull Response response, String path, @NotNull String fmtLog1, @NotNull String fmtLog2);

}
