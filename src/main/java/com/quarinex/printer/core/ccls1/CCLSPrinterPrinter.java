/*
 * Drives a USB printer through UsbPrintManager and CclsPrinter. initPrinter fetches the shared
 * UsbPrintManager and initialises it with the context the first time, and destroyPrinter releases
 * it. Only the four-argument printText prints: it creates a CclsPrinter from the manager's vendor
 * and product ids on first use, reads its status, and then issues text, feed, cut and execute. The
 * other print methods have empty bodies, and isInit always returns true.
 */
package com.quarinex.printer.core.ccls1;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;
import android.util.Log;

import com.quarinex.printer.base.BasePrinter;
import com.quarinex.printer.base.model.LocationType;
import com.quarinex.printer.base.model.PrintBean;
import com.quarinex.printer.base.model.PrintContent;

import java.io.IOException;
import java.util.List;

import usbprinter.CclsPrinter;
import usbprinter.UsbPrintManager;

public class CCLSPrinterPrinter extends BasePrinter {

    /**
     * Marked volatile so that the double-checked creation in printText makes a fully constructed
     * printer visible to other threads. Once created it is kept for the life of this object.
     */
    private volatile CclsPrinter printer;
    private UsbPrintManager usbPrintManager;

    @Override
    public void destroyPrinter() {

        if (usbPrintManager != null) {
            usbPrintManager.release();
        }
    }

    @Override
    public void initPrinter(Context context) {
        this.mContext = context;
        // The null check means repeated initPrinter calls fetch and initialise the manager only
        // once.
        if (usbPrintManager == null) {
            usbPrintManager = UsbPrintManager.getInstance();
            usbPrintManager.init(mContext);
        }

    }

    @Override
    public void initUse(Context context) {

    }

    @Override
    public boolean isInit() {
        return true;
    }

    @Override
    public void cutPager() {

    }

    @Override
    public void printBarCode(String text, int width, int height) throws Exception {

    }

    @Override
    public void printBarCode(String text, int width, int height, int align) throws Exception {

    }

    @Override
    public void printBarCode(String text, int width, int height, int align, int textPosition) throws Exception {

    }

    @Override
    public void printQRCode(String text) throws RemoteException {

    }

    @Override
    public void printQRCode(String text, int modulesize, int align) throws RemoteException {

    }

    @Override
    public void printImaginaryLine() throws RemoteException {

    }

    @Override
    public void printFullLine() throws RemoteException {

    }

    @Override
    public void printText(String text) {

    }


    @Override
    public void printText(List<PrintContent> list) {

    }

    @Override
    public void printText(String text, LocationType locationType) {

    }

    @Override
    public void printText(String text, LocationType locationType, boolean bold) {

    }

    @Override
    public void printText(String text, LocationType locationType, boolean bold, int fontSize) {
        // Double-checked locking on the class object: the outer check avoids locking once the
        // printer exists, and the inner check stops two threads that both saw null from each
        // constructing one. locationType, bold and fontSize are not used.
        if (printer == null) {
            synchronized (CCLSPrinterPrinter.class) {
                if (printer == null) {
                    printer = new CclsPrinter(UsbPrintManager.usbVendor,UsbPrintManager.usbProduct);
                }
            }
        }

        // A non-zero status returns without printing and without reporting anything to the caller.
        // The status is only logged.
        int status = printer.getStatus();
        Log.d("===aa===","打印机状态："+status);
        // only print when the printer reports a normal status
        if (status != 0) {
            return;
        }
            // The calls run in this order: queue the text, feed 5 lines, cut, then execute.
            printer.printText(text);
            printer.setFeedLine(5);
              printer.setCutPaper(0);
            printer.execute();
    }

    @Override
    public void printText(Context context, List<PrintBean> list) {

    }

    @Override
    public void printBitmap(Context context, Bitmap bitmap) {

    }

    @Override
    public void lineWarp(int number) throws RemoteException, IOException {

    }

    @Override
    public void reset() {

    }


}
