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
    private static com.quarinex.printer.base.model.PrintBrand printBrand;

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

    /** The bluetooth printer's make, when the device layer has set one. */
    public static synchronized com.quarinex.printer.base.model.PrintBrand getPrintBrand() {
        return printBrand;
    }

    public static synchronized void setPrintBrand(com.quarinex.printer.base.model.PrintBrand brand) {
        printBrand = brand;
    }

    /** Whether goods lines get their own spacing (setting "print_goods_line_space_enable", off unless set). */
    public static boolean isEnableGoodsLineSpace() {
        return config.ConfigStore.getBoolean("print_goods_line_space_enable", false);
    }

    /** The goods lines' spacing, in lines (setting "print_goods_line_space", 1 unless set). */
    public static String getPrintGoodsLineSpace() {
        return config.ConfigStore.getString("print_goods_line_space", "1");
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
