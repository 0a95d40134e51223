/*
 * Final holder of a static failure-notification helper for PrintCallback.
 */
package printer;

public final class PrinterCallbackUtils {
    public static void notifyFailure(PrintCallback callback, int errorCode, String message) {
    }
}
