package printer;

import android.content.Context;
import android.graphics.Bitmap;

import com.quarinex.printer.base.model.LocationType;
import com.quarinex.printer.base.model.PrintBean;
import com.quarinex.printer.base.model.PrintContent;
import com.quarinex.printer.core.wifi.WifiPrinter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the device's ticket printer (Sunmi, Landi and the other printer SDKs can't be had):
 * it keeps every ticket it is given, laid out as text lines, so that a run or a test can read
 * what was printed (printed()), and answers as a printer that printed at once. Text sent line by
 * line is printed as it comes, on the ticket that the next cut ends.
 */
public class StandInPrinter implements Printer2 {

    private static final List<List<String>> PRINTED = Collections.synchronizedList(new ArrayList<>());

    /** The ticket being printed (already in printed()), until a cut ends it. */
    private static List<String> ticket;
    private PrintCallback printCallback;

    /** Every ticket printed so far, each as its lines. */
    public static List<List<String>> printed() {
        return new ArrayList<>(PRINTED);
    }

    public static synchronized void clearPrinted() {
        PRINTED.clear();
        ticket = null;
    }

    private static synchronized void printLine(String text) {
        if (ticket == null) {
            ticket = Collections.synchronizedList(new ArrayList<>());
            PRINTED.add(ticket);
        }
        ticket.add(text);
    }

    private void print(List<String> lines, PrintCallback callback) {
        ticket = null;
        if (callback != null) {
            callback.onPrinting();
        }
        PRINTED.add(lines);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override public void initPrinter(Context context) { }
    @Override public void initUse(Context context) { }
    @Override public void reset() { ticket = null; }
    @Override public boolean isInit() { return true; }
    @Override public void checkPrinterConnection() { }

    @Override
    public void checkPrinter(PrinterConnectionCallback connectionCallback) {
        if (connectionCallback != null) {
            connectionCallback.onConnectionSuccess(this);
        }
    }

    @Override public void printText(String text) { printLine(text); }
    @Override public void printText(String text, LocationType locationType) { printLine(text); }
    @Override public void printText(String text, LocationType locationType, boolean isBold) { printLine(text); }
    @Override public void printText(String text, LocationType locationType, boolean isBold, int textSize) { printLine(text); }

    @Override
    public void printText(List<PrintBean> printContentList, PrintCallback callback) {
        print(WifiPrinter.layout(printContentList), callback);
    }

    @Override public void printText(List<PrintContent> printContentList) { }

    @Override
    public void printText(Context context, List<PrintBean> printContentList) {
        print(WifiPrinter.layout(printContentList), printCallback);
    }

    @Override public void printBitmap(Context context, Bitmap image) { }
    @Override public void printBarCode(String content, int symbology, int height) { printLine(content); }
    @Override public void printBarCode(String content, int symbology, int lineWidth, int height) { printLine(content); }
    @Override public void printBarCode(String content, int symbology, int lineWidth, int height, int align) { printLine(content); }
    @Override public void printQRCode(String content) { printLine(content); }
    @Override public void printQRCode(String content, int diameter, int align) { printLine(content); }
    @Override public void printImaginaryLine() { printLine("- - - - - - - - - - - - - - - -"); }
    @Override public void printFullLine() { printLine("--------------------------------"); }
    @Override public void printLabel(Bitmap image) { }

    @Override
    public void lineWarp(int line) {
        for (int i = 0; i < line; i++) {
            printLine("");
        }
    }

    @Override
    public void cutPager() {
        ticket = null;
    }

    @Override public void registerPrinterConnectionCallback(PrinterConnectionCallback callback) { }
    @Override public void unregisterPrinterConnectionCallback(PrinterConnectionCallback callback) { }
    @Override public void registerPrintCallback(PrintCallback callback) { printCallback = callback; }
    @Override public void unregisterPrintCallback() { printCallback = null; }
    @Override public void changePrinter(String printer) { }
    @Override public void reportResult(String state) { }
    @Override public void destroyPrinter() { ticket = null; }
}
