package util;

/**
 * String checks used by the socket config and the error reporter.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static String emptyIfNull(String text) {
        return text == null ? "" : text;
    }
}
