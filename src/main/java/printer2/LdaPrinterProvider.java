/*
 * Supplies a new LdaPrinter as the Printer2 on every getPrinter call; the provider is marked
 * deprecated.
 */
package printer2;

import com.quarinex.printer.core.lda.LdaPrinter;

import printer.Printer2;
import printer.PrinterProvider;

@Deprecated
public class LdaPrinterProvider implements PrinterProvider {
    @Override
    public Printer2 getPrinter() {
        return new LdaPrinter();
    }
}
