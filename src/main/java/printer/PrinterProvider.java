/*
 * Supplies the current Printer2 instance to callers.
 */
package printer;

public interface PrinterProvider {
    Printer2 getPrinter();
}
