package bluetooth;

import android.content.Context;
import android.content.SharedPreferences;

import com.quarinex.basic.app.UVBaseApplication;

/**
 * Keeps the chosen printers (bluetooth ticket printer, label printer) and the WiFi printer's
 * address in the app's preferences.
 */
public final class BluetoothAddressHelper {

    private static final String PREFS = "printer_address";

    private BluetoothAddressHelper() {
    }

    private static SharedPreferences prefs() {
        return UVBaseApplication.instance.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String getBluetoothAddress() {
        return getString("bluetooth_address");
    }

    public static void setBluetoothAddress(String address) {
        putString("bluetooth_address", address);
    }

    public static String getBluetoothLinkName() {
        return getString("bluetooth_link_name");
    }

    public static void setBluetoothLinkName(String name) {
        putString("bluetooth_link_name", name);
    }

    public static String getLabelPrinterAddress() {
        return getString("label_printer_address");
    }

    public static void setLabelPrinterAddress(String address) {
        putString("label_printer_address", address);
    }

    public static String getLabelPrinterName() {
        return getString("label_printer_name");
    }

    public static void setLabelPrinterName(String name) {
        putString("label_printer_name", name);
    }
}
