package printerconnect;

import android.content.Context;

/**
 * Stand-in for the serial ticket printer vendor's SDK entry (the SDK is not served): init keeps the application
 * context; the connections (PrinterConnection) need nothing more.
 */
public final class PrinterSdk {

    private static Context context;

    private PrinterSdk() {
    }

    public static void init(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    public static boolean isInit() {
        return context != null;
    }
}
