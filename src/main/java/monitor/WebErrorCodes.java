/*
 * Maps negative web error codes -1 to -15 to names and defines the HTTP status thresholds 200, 300
 * and 400.
 */
package monitor;

import android.util.SparseArray;

public class WebErrorCodes {
    public static final int SUCCESS_CODE = 200;
    public static final int REDIRECT_CODE = 300;
    public static final int CLIENT_ERROR_CODE = 400;

    /**
     * Filled once by the static block below when the class loads, keyed by negative codes.
     */
    public static SparseArray<String> errorNames = new SparseArray<>();

    static {
        errorNames.put(-1, "ERROR_UNKNOWN");
        errorNames.put(-2, "ERROR_HOST_LOOKUP");
        errorNames.put(-3, "ERROR_UNSUPPORTED_AUTH_SCHEME");
        errorNames.put(-4, "ERROR_AUTHENTICATION");
        errorNames.put(-5, "ERROR_PROXY_AUTHENTICATION");
        errorNames.put(-6, "ERROR_CONNECT");
        errorNames.put(-7, "ERROR_IO");
        errorNames.put(-8, "ERROR_TIMEOUT");
        errorNames.put(-9, "ERROR_REDIRECT_LOOP");
        errorNames.put(-10, "ERROR_UNSUPPORTED_SCHEME");
        errorNames.put(-11, "ERROR_FAILED_SSL_HANDSHAKE");
        errorNames.put(-12, "ERROR_BAD_URL");
        errorNames.put(-13, "ERROR_FILE");
        errorNames.put(-14, "ERROR_FILE_NOT_FOUND");
        errorNames.put(-15, "ERROR_TOO_MANY_REQUESTS");
    }

    /**
     * Looks the code up in the sparse array: getErrorName(-8) gives "ERROR_TIMEOUT", and any
     * unmapped code such as 404 or 0 gives null.
     */
    public static String getErrorName(int code) {
        return errorNames != null ? errorNames.get(code) : null;
    }
}
