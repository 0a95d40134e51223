package report;

import android.util.Log;

/**
 * Writes the ticket printer's trace reports (the monitors' timing and result logs) to the log.
 */
public final class Ping {

    private Ping() {
    }

    public static void report(Object source, String message) {
        Log.i("Ping", source.getClass().getSimpleName() + ": " + message);
    }
}
