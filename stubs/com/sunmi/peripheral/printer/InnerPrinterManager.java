package com.sunmi.peripheral.printer;

import android.content.Context;

/**
 * Stand-in for the Sunmi printer SDK's service binder: binding hands the callback the printer service at once (the
 * stand-in service keeps what is printed); a null context or callback is refused as the SDK refuses it.
 */
public class InnerPrinterManager {

    private static final InnerPrinterManager INSTANCE = new InnerPrinterManager();
    private final SunmiPrinterService service = new SunmiPrinterService();

    public static InnerPrinterManager getInstance() {
        return INSTANCE;
    }

    public boolean bindService(Context context, InnerPrinterCallback callback) throws InnerPrinterException {
        if (context == null || callback == null) {
            throw new InnerPrinterException("parameter must not be null");
        }
        callback.onConnected(service);
        return true;
    }

    public void unbindService(Context context, InnerPrinterCallback callback) throws InnerPrinterException {
        if (callback != null) {
            callback.onDisconnected();
        }
    }
}
