package printer;

import android.os.Build;

import com.blankj.utilcode.util.Utils;
import com.quarinex.printer.core.sunmiv2.SunmiV2Printer;
import com.quarinex.printer.core.wifi.WifiPrinter;

import app.device2.WeiposSdk;
import print.barcode.PrintUtils;
import print.barcode.WifiPrinterFactory;
import printer3.WeiPosPrinterProvider;

/**
 * Holds the printer the app prints on: the WiFi printer when one is configured, else the
 * device's own printer (by the device checks the code makes, or setPrinter by a test); without
 * either, the stand-in printer.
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
            printer = PrintUtils.isSelected() ? getWifiPrinter() : getDevicePrinter();
        }
        return printer;
    }

    /**
     * The device's own printer, made ready on the app's context: the WangPOS terminal's
     * (WeiposSdk.isPosDevice), the Sunmi V2's (the models TicketPrinter prints on by its
     * service's callback); on any other device the stand-in.
     */
    private static Printer2 getDevicePrinter() {
        Printer2 device;
        if (WeiposSdk.isPosDevice()) {
            device = new WeiPosPrinterProvider().getPrinter();
        } else if ("V2".equals(Build.MODEL) || "V2_PRO".equals(Build.MODEL)) {
            device = new SunmiV2Printer();
        } else {
            return new StandInPrinter();
        }
        device.initPrinter(Utils.getApp());
        return device;
    }

    public static synchronized void setPrinter(Printer2 newPrinter) {
        printer = newPrinter;
    }

    public static synchronized WifiPrinter getWifiPrinter() {
        if (wifiPrinter == null) {
            wifiPrinter = (WifiPrinter) new WifiPrinterFactory().getPrinter();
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
