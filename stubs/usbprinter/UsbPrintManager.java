package usbprinter;

import android.content.Context;

/**
 * Stand-in for the USB ticket printer vendor's manager (the SDK and its device can't be had): init finds no USB
 * printer attached, so the vendor and product ids stay 0 until a run or a test sets them.
 */
public class UsbPrintManager {

    public static int usbVendor;
    public static int usbProduct;

    private static UsbPrintManager instance;

    private Context context;

    public static synchronized UsbPrintManager getInstance() {
        if (instance == null) {
            instance = new UsbPrintManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void release() {
        context = null;
    }
}
