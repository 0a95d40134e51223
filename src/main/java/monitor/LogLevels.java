/*
 * Defines severity labels and event type strings; getLogLevel maps a type string to one of the
 * four labels.
 */
package monitor;

public class LogLevels {
    public static final String LEVEL_FATAL = "FATAL";
    public static final String LEVEL_ERROR = "ERROR";
    public static final String LEVEL_WARN = "WARN";
    public static final String LEVEL_INFO = "INFO";

    public static final String SERVER_EXCEPTION = "serverexception";

    public static final String TIMEOUT_EXCEPTION = "timeoutxception";

    public static final String LOGIC_EXCEPTION = "logicexception";

    /**
     * The three timing types from here down are not listed in getLogLevel, so they map to INFO.
     */
    public static final String LAUNCH_TIME = "launchtime";

    public static final String REQ_TIME = "reqtime";

    public static final String FIRST_SCREEN_TIME = "firstscreentime";

    public static final String NATIVE_CRASH_EXCEPTION = "nativecrashexception";

    public static final String WEB_CRASH_EXCEPTION = "webcrashexception";

    public static final String WEB_EXCEPTION = "webexception";

    public static final String DATA_EXCEPTION = "dataexception";

    public static final String CANCEL_EXCEPTION = "cancelexception";

    public static final String TXY_EXCEPTION = "txyexception";

    public static final String HTTP_URL_EXCEPTION = "httpurlexception";

    /**
     * Matching is exact and case sensitive. "nativecrashexception" gives FATAL, "serverexception"
     * gives ERROR and "dataexception" gives WARN. Null or any other string, including
     * "launchtime", gives INFO.
     */
    public static String getLogLevel(String type) {
        if (type == null) {
            return LEVEL_INFO;
        }
        if (type.equals(NATIVE_CRASH_EXCEPTION)) {
            return LEVEL_FATAL;
        } else if (type.equals(SERVER_EXCEPTION) || type.equals(WEB_CRASH_EXCEPTION) || type.equals(TIMEOUT_EXCEPTION)) {
            return LEVEL_ERROR;
        } else if (type.equals(DATA_EXCEPTION) || type.equals(WEB_EXCEPTION) || type.equals(CANCEL_EXCEPTION) || type.equals(LOGIC_EXCEPTION) || type.equals(TXY_EXCEPTION) || type.equals(HTTP_URL_EXCEPTION)) {
            return LEVEL_WARN;
        } else {
            return LEVEL_INFO;
        }
    }

}
