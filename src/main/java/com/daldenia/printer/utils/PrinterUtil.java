package com.daldenia.printer.utils;

/**
 * Helpers for the ticket printer's time reports.
 */
public final class PrinterUtil {

    private PrinterUtil() {
    }

    /**
     * An elapsed time in milliseconds as text, e.g. 2500 gives "2500".
     */
    public static String millisToStringShort(long millis) {
        return String.valueOf(millis);
    }
}
