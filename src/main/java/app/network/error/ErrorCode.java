package app.network.error;

/**
 * The codes a failed request is reported with when the server gave none of its own.
 */
public class ErrorCode {
    public static final int ERROR_UNKNOWN = 1000;
    public static final int ERROR_PARSE = 1001;
    public static final int ERROR_BAD_NETWORK = 1002;
    public static final int ERROR_CONNECT = 1003;
    public static final int ERROR_SSL = 1005;
    public static final int ERROR_CONNECT_TIMEOUT = 1006;
}
