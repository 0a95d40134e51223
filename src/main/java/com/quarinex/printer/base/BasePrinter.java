/*
 * Base for printer drivers: most interface calls are forwarded to PrinterHelper with this
 * instance, while print results reach a single registered callback on the main thread. Work code
 * reports status through sendMessage, and mHandler maps code 1 to onSuccess, 2 to onFailure with
 * code -1001 plus the message text, and 3 to onPrinting. registerPrintCallback and
 * unregisterPrintCallback set and clear that shared field, and a message handled while it is null
 * is dropped.
 */
package com.quarinex.printer.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import printer.PrintCallback;
import printer.Printer2;
import printer.PrinterConnectionCallback;
import printer.PrinterHelper;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BasePrinter implements Printer2 {

    /**
     * One worker thread, so tasks submitted by subclasses run one at a time in submission order.
     */
    protected ExecutorService singleExecutorService = Executors.newSingleThreadExecutor();
    protected PrintCallback mPrinterCallback;
    /**
     * Bound to the main looper, so every callback call happens on the UI thread whatever thread
     * called sendMessage.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mPrinterCallback == null) return;
            Bundle data = msg.getData();
            // If the bundle has no msg entry, getString returns null and that null is what
            // onFailure receives.
            String message = data != null ? data.getString("msg") : "";
            // Codes other than 1, 2 and 3 are ignored.
            switch (msg.what) {
                case 1:
                    mPrinterCallback.onSuccess();
                    break;
                case 2:
                    mPrinterCallback.onFailure(-1001, message);
                    break;
                case 3:
                    mPrinterCallback.onPrinting();
                    break;
            }
        }

    };
    protected Context mContext;

    public void sendMessage(int what, String msg) {
        Message message = mHandler.obtainMessage();
        message.what = what;
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        message.setData(bundle);
        mHandler.sendMessage(message);
    }

    @Override
    public void changePrinter(String newPrinterId) {
        PrinterHelper.logMessage(this, newPrinterId);
    }

    @Override
    public void checkPrinter(PrinterConnectionCallback printerConnectionCallback) {
        PrinterHelper.addConnectionListener(this, printerConnectionCallback);
    }

    @Override
    public void checkPrinterConnection() {
        PrinterHelper.cut(this);
    }

    @Override
    public void printLabel(Bitmap bitmap) {
        PrinterHelper.printBitmap(this, bitmap);
    }

    @Override
    public void printText(List text, PrintCallback printerCallback) {
        PrinterHelper.printWithCallback(this, text, printerCallback);
    }

    /**
     * Only one callback is held; registering again replaces the previous one.
     */
    @Override
    public void registerPrintCallback(PrintCallback printerCallback) {
        mPrinterCallback = printerCallback;
    }

    @Override
    public void registerPrinterConnectionCallback(PrinterConnectionCallback printerConnectionCallback) {
        PrinterHelper.addConnectionListener(this, printerConnectionCallback);
    }

    @Override
    public void reportResult(String result) {
        PrinterHelper.logTrace(this, result);
    }

    @Override
    public void unregisterPrintCallback() {
        mPrinterCallback = null;
    }

    @Override
    public void unregisterPrinterConnectionCallback(PrinterConnectionCallback printerConnectionCallback) {
        PrinterHelper.removeConnectionListener(this, printerConnectionCallback);
    }


}
