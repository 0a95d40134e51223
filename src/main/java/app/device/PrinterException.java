package app.device;

/**
 * The printer could not take the command (not open, or the device refused it).
 */
public class PrinterException extends Exception {
    public PrinterException() {
    }

    public PrinterException(String message) {
        super(message);
    }
}
