package printer;

import com.quarinex.printer.core.wifi.WifiPrinter;

import print.barcode.PrintUtils;

/**
 * Holds the printer the app prints on: the WiFi printer when one is configured, else the
 * device's own printer (setPrinter, by the device layer or a test); without either, the
 * stand-in printer.
 */
public final class PrinterHolder {

    /** Characters in a line of a 58 mm ticket. */
    public static final int TEXT_WIDTH = 32;

    private static Printer2 printer;
    private static WifiPrinter wifiPrinter;

    private PrinterHolder() {
    }

    public static synchronized Printer2 getPrinter() {
        if (printer == null) {
            printer = PrintUtils.isSelected() ? getWifiPrinter() : new StandInPrinter();
        }
        return printer;
    }

    public static synchronized void setPrinter(Printer2 newPrinter) {
        printer = newPrinter;
    }

    public static synchronized WifiPrinter getWifiPrinter() {
        if (wifiPrinter == null) {
            wifiPrinter = new WifiPrinter();
        }
        return wifiPrinter;
    }

    public static int getTextWidth() {
        return TEXT_WIDTH;
    }

    /** A printer that reports no paper or cover state (the WiFi and stand-in printers). */
    public static boolean isNoStatusDevice() {
        Printer2 current = getPrinter();
        return current instanceof WifiPrinter || current instanceof StandInPrinter;
    }

    /** Ticket printing goes to a bluetooth printer that must be chosen first. */
    public static boolean isBlueDevice() {
        return false;
    }
}
