/*
 * Supplies printers by creating a new WifiPrinter on every call, with no caching.
 */
package print.barcode;

import com.quarinex.printer.core.wifi.WifiPrinter;

import printer.Printer2;

import printer.PrinterProvider;

public class WifiPrinterFactory implements PrinterProvider {

    @Override
    public Printer2 getPrinter() {
        return new WifiPrinter();
    }

}
