/*
 * Static helpers that each take a Printer2. logTrace builds a PrintTraceException with the
 * printer's runtime class name and the given message, and reports it through the KidInternal
 * source.
 */
package printer;

import android.graphics.Bitmap;

import com.quarinex.printer.base.PrintTraceException;

import app.net.KidInternal;

import java.util.List;

/**
 * 打印机工具类
 */
public final class PrinterHelper {
    public static void logMessage(Printer2 printer, String message) {
    }

    public static void logTrace(Printer2 printer, String message) {
        PrintTraceException exception = new PrintTraceException();
        // Records the concrete implementation class so a trace shows which printer produced it.
        // printer must be non-null, because getClass() is called on it first.
        exception.put("当前打印实现类", printer.getClass().getName());
        exception.setMessage("打印-日志跟踪", message);
        KidInternal.getInstance().getCcsManager().getSource().report(exception);
    }

    public static void cut(Printer2 printer) {
    }

    public static void printWithCallback(Printer2 printer, List list, PrintCallback callback) {
    }

    public static void printBitmap(Printer2 printer, Bitmap bitmap) {
    }

    public static void addConnectionListener(Printer2 printer, PrinterConnectionCallback callback) {
    }

    public static void removeConnectionListener(Printer2 printer, PrinterConnectionCallback callback) {
    }

    public static void checkConnection(Printer2 printer, PrinterConnectionCallback callback) {
    }

}
