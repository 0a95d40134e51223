package e30;

import android.content.Context;

import com.sunmi.peripheral.printer.InnerPrinterException;

/**
 * Stand-in for the Sunmi printer SDK's service binder under its minified name: a binds (the service is handed over
 * at once), c unbinds.
 */
public class g_2 {

    private static final g_2 INSTANCE = new g_2();
    private final j_2 service = new j_2();

    public static g_2 getInstance() {
        return INSTANCE;
    }

    public boolean a(Context context, f_2 callback) throws InnerPrinterException {
        if (context == null || callback == null) {
            throw new InnerPrinterException("parameter must not be null");
        }
        callback.a(service);
        return true;
    }

    public void c(Context context, f_2 callback) throws InnerPrinterException {
        if (callback != null) {
            callback.b();
        }
    }
}
