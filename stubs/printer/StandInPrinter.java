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
 * what was printed (printed()), and answers as a printer that printed at once.
 */
public class StandInPrinter implements Printer2 {

    private static final List<List<String>> PRINTED = Collections.synchronizedList(new ArrayList<>());

    private final List<String> pending = new ArrayList<>();
    private PrintCallback printCallback;

    /** Every ticket printed so far, each as its lines. */
    public static List<List<String>> printed() {
        return new ArrayList<>(PRINTED);
    }

    public static void clearPrinted() {
        PRINTED.clear();
    }

    private void print(List<String> lines, PrintCallback callback) {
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
    @Override public void reset() { pending.clear(); }
    @Override public boolean isInit() { return true; }
    @Override public void checkPrinterConnection() { }

    @Override
    public void checkPrinter(PrinterConnectionCallback connectionCallback) {
        if (connectionCallback != null) {
            connectionCallback.onConnectionSuccess(this);
        }
    }

    @Override public void printText(String text) { pending.add(text); }
    @Override public void printText(String text, LocationType locationType) { pending.add(text); }
    @Override public void printText(String text, LocationType locationType, boolean isBold) { pending.add(text); }
    @Override public void printText(String text, LocationType locationType, boolean isBold, int textSize) { pending.add(text); }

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
    @Override public void printBarCode(String content, int symbology, int height) { pending.add(content); }
    @Override public void printBarCode(String content, int symbology, int lineWidth, int height) { pending.add(content); }
    @Override public void printBarCode(String content, int symbology, int lineWidth, int height, int align) { pending.add(content); }
    @Override public void printQRCode(String content) { pending.add(content); }
    @Override public void printQRCode(String content, int diameter, int align) { pending.add(content); }
    @Override public void printImaginaryLine() { pending.add("- - - - - - - - - - - - - - - -"); }
    @Override public void printFullLine() { pending.add("--------------------------------"); }
    @Override public void printLabel(Bitmap image) { }

    @Override
    public void lineWarp(int line) {
        for (int i = 0; i < line; i++) {
            pending.add("");
        }
    }

    @Override
    public void cutPager() {
        print(new ArrayList<>(pending), null);
        pending.clear();
    }

    @Override public void registerPrinterConnectionCallback(PrinterConnectionCallback callback) { }
    @Override public void unregisterPrinterConnectionCallback(PrinterConnectionCallback callback) { }
    @Override public void registerPrintCallback(PrintCallback callback) { printCallback = callback; }
    @Override public void unregisterPrintCallback() { printCallback = null; }
    @Override public void changePrinter(String printer) { }
    @Override public void reportResult(String state) { }
    @Override public void destroyPrinter() { pending.clear(); }
}
