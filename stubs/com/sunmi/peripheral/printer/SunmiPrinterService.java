package com.sunmi.peripheral.printer;

import android.graphics.Bitmap;
import android.os.RemoteException;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Sunmi printer service (the device's built-in printer, which can't be had): it keeps every
 * command it is given as a line of text (printed(): "text:", "bitmap:WxH", "barcode:", "qr:", "raw:", "feed:",
 * "align:", "size:") in order, and answers each callback as a printer that printed (code 0, success).
 */
public class SunmiPrinterService {

    private static final List<String> PRINTED = Collections.synchronizedList(new ArrayList<>());

    public static List<String> printed() {
        return new ArrayList<>(PRINTED);
    }

    private static void done(String line, PrinterResultCallback callback) throws RemoteException {
        PRINTED.add(line);
        if (callback != null) {
            callback.onRunResult(0, "");
            callback.onSuccess(true);
        }
    }

    public void clearBuffer(PrinterResultCallback callback) throws RemoteException {
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    public void setAlignment(int alignment, PrinterResultCallback callback) throws RemoteException {
        done("align:" + alignment, callback);
    }

    public void setFontSize(float size, PrinterResultCallback callback) throws RemoteException {
        done("size:" + size, callback);
    }

    public void sendRawData(byte[] data, PrinterResultCallback callback) throws RemoteException {
        done("raw:" + new String(data == null ? new byte[0] : data, Charset.forName("GBK")), callback);
    }

    public void printText(String text, PrinterResultCallback callback) throws RemoteException {
        done("text:" + text, callback);
    }

    public void printBitmap(Bitmap bitmap, PrinterResultCallback callback) throws RemoteException {
        done(bitmap == null ? "bitmap:none" : "bitmap:" + bitmap.getWidth() + "x" + bitmap.getHeight(), callback);
    }

    public void printBarCode(String data, int symbology, int height, int width, int textPosition,
                             PrinterResultCallback callback) throws RemoteException {
        done("barcode:" + data, callback);
    }

    public void printQRCode(String data, int moduleSize, int errorLevel, PrinterResultCallback callback) throws RemoteException {
        done("qr:" + data, callback);
    }

    public void lineWrap(int lines, PrinterResultCallback callback) throws RemoteException {
        done("feed:" + lines, callback);
    }
}
