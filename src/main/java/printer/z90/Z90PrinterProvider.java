/*
 * Hands out a new Z90Printer on every getPrinter call, never one shared instance.
 */
package printer.z90;

import com.quarinex.printer.core.z90.Z90Printer;

import printer.Printer2;
import printer.PrinterProvider;

public class Z90PrinterProvider implements PrinterProvider {

    @Override
    public Printer2 getPrinter() {
        return new Z90Printer();
    }
}
