package com.quarinex.printer.core.wifi;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.quarinex.printer.base.model.LocationType;
import com.quarinex.printer.base.model.PrintBean;
import com.quarinex.printer.base.model.PrintContent;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import print.barcode.PrintUtils;
import printer.PrintCallback;
import printer.Printer2;
import printer.PrinterConnectionCallback;
import printer.PrinterHolder;

/**
 * A network ticket printer at the ip and port kept by PrintUtils: each ticket is laid out as text
 * lines and sent over a socket (GBK text, cut at the end).
 */
public class WifiPrinter implements Printer2 {

    private static final byte[] CUT = {0x1d, 0x56, 0x42, 0x00};

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> pending = new ArrayList<>();
    private PrintCallback printCallback;
    private boolean init;

    /** The lines of a ticket: dashes for a rule (lineType 1 or 2), else the content as it is. */
    public static List<String> layout(List<PrintBean> beans) {
        List<String> lines = new ArrayList<>();
        if (beans == null) {
            return lines;
        }
        for (PrintBean bean : beans) {
            if (TextUtils.equals(bean.getLineType(), "1") || TextUtils.equals(bean.getLineType(), "2")) {
                lines.add(TextUtils.join("", java.util.Collections.nCopies(PrinterHolder.getTextWidth(), "-")));
            } else if (bean.getContent() != null) {
                lines.add(bean.getContent());
            }
        }
        return lines;
    }

    private void send(final List<String> lines, final PrintCallback callback) {
        executor.execute(() -> {
            post(callback, 3, null);
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(PrintUtils.getIp(), Integer.parseInt(PrintUtils.getPort())), 5000);
                OutputStream out = socket.getOutputStream();
                for (String line : lines) {
                    out.write((line + "\n").getBytes(Charset.forName("GBK")));
                }
                out.write(CUT);
                out.flush();
                post(callback, 1, null);
            } catch (Exception e) {
                post(callback, 2, String.valueOf(e.getMessage()));
            }
        });
    }

    private void post(final PrintCallback callback, final int what, final String msg) {
        if (callback == null) {
            return;
        }
        handler.post(() -> {
            if (what == 1) {
                callback.onSuccess();
            } else if (what == 2) {
                callback.onFailure(-1001, msg);
            } else {
                callback.onPrinting();
            }
        });
    }

    @Override
    public void initPrinter(Context context) {
        init = true;
    }

    @Override
    public void initUse(Context context) {
        init = true;
    }

    @Override
    public void reset() {
        pending.clear();
    }

    @Override
    public boolean isInit() {
        return init;
    }

    @Override
    public void checkPrinterConnection() {
    }

    @Override
    public void checkPrinter(PrinterConnectionCallback connectionCallback) {
        if (connectionCallback == null) {
            return;
        }
        if (PrintUtils.isSelected()) {
            connectionCallback.onConnectionSuccess(this);
        } else {
            connectionCallback.onConnectionFailure(-1, "no wifi printer");
        }
    }

    @Override
    public void printText(String text) {
        pending.add(text);
    }

    @Override
    public void printText(String text, LocationType locationType) {
        pending.add(text);
    }

    @Override
    public void printText(String text, LocationType locationType, boolean isBold) {
        pending.add(text);
    }

    @Override
    public void printText(String text, LocationType locationType, boolean isBold, int textSize) {
        pending.add(text);
    }

    @Override
    public void printText(List<PrintBean> printContentList, PrintCallback callback) {
        send(layout(printContentList), callback);
    }

    @Override
    public void printText(List<PrintContent> printContentList) {
    }

    @Override
    public void printText(Context context, List<PrintBean> printContentList) {
        send(layout(printContentList), printCallback);
    }

    @Override
    public void printBitmap(Context context, Bitmap image) {
    }

    @Override
    public void printBarCode(String barCodeContent, int symbology, int height) {
        pending.add(barCodeContent);
    }

    @Override
    public void printBarCode(String barCodeContent, int symbology, int lineWidth, int height) {
        pending.add(barCodeContent);
    }

    @Override
    public void printBarCode(String barCodeContent, int symbology, int lineWidth, int height, int align) {
        pending.add(barCodeContent);
    }

    @Override
    public void printQRCode(String qrCodeContent) {
        pending.add(qrCodeContent);
    }

    @Override
    public void printQRCode(String qrCodeContent, int qrCodeDiameter, int align) {
        pending.add(qrCodeContent);
    }

    @Override
    public void printImaginaryLine() {
        pending.add("- - - - - - - - - - - - - - - -");
    }

    @Override
    public void printFullLine() {
        pending.add("--------------------------------");
    }

    @Override
    public void printLabel(Bitmap image) {
    }

    @Override
    public void lineWarp(int line) {
        for (int i = 0; i < line; i++) {
            pending.add("");
        }
    }

    @Override
    public void cutPager() {
        List<String> lines = new ArrayList<>(pending);
        pending.clear();
        send(lines, null);
    }

    @Override
    public void registerPrinterConnectionCallback(PrinterConnectionCallback callback) {
    }

    @Override
    public void unregisterPrinterConnectionCallback(PrinterConnectionCallback callback) {
    }

    @Override
    public void registerPrintCallback(PrintCallback callback) {
        printCallback = callback;
    }

    @Override
    public void unregisterPrintCallback() {
        printCallback = null;
    }

    @Override
    public void changePrinter(String printer) {
    }

    @Override
    public void reportResult(String state) {
    }

    @Override
    public void destroyPrinter() {
        pending.clear();
        init = false;
    }
}
