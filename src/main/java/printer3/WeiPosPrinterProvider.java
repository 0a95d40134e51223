/*
 * Printer provider that returns a new WeiPosPrinter on every getPrinter call.
 */
package printer3;

import com.quarinex.printer.core.weipos.WeiPosPrinter;

import printer.Printer2;
import printer.PrinterProvider;

public class WeiPosPrinterProvider implements PrinterProvider {

    @Override
    public Printer2 getPrinter() {
        return new WeiPosPrinter();
    }
}
