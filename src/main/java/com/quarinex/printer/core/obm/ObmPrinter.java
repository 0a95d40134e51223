/*
 * Drives a PrinterConnection by writing EscPosCommands and raw bytes to its output stream.
 * initPrinter creates the connection once from a non-null context, and destroyPrinter closes and
 * clears it. The styled text overloads and the PrintContent and PrintBean list overloads all feed
 * into printText(String). QR codes are drawn by ShareUtils.createQrCode, passed through
 * ImageUtils.convert and sent the same way as printBitmap, followed by a fixed two-second pause
 * and a feed. The text, bitmap and QR paths report either the printed content or the exception
 * message through reportResult. Methods that use printConnect have no null check, so they need
 * initPrinter first, and isInit always returns false.
 */
package com.quarinex.printer.core.obm;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

import com.quarinex.printer.base.model.LocationType;
import com.quarinex.printer.base.model.PrintBean;
import com.quarinex.printer.base.model.PrintContent;
import com.quarinex.kwmoduleshare.ShareUtils;

import app.common.ImageUtils;

import printerconnect.EscPosCommands;
import printerconnect.PrinterConnection;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

import printer.PrintCallback;
import printer.PrinterConnectionCallback;
import printer.PrinterHelper;
import printer.Printer2;

public class ObmPrinter implements Printer2 {
    private Context mContext;
    /**
     * Delimiter that printText splits on; String.split treats it as a regular expression, which
     * here matches only the CR LF pair, so text separated by bare LF stays a single line.
     */
    String lineSeparator = "\r\n";//文本换行分隔符
    /**
     * Created by initPrinter and nulled by destroyPrinter, so calling initPrinter after
     * destroyPrinter builds a fresh connection.
     */
    private PrinterConnection printConnect;//连接对象

    @Override
    public void registerPrinterConnectionCallback(PrinterConnectionCallback connectionCallback) {
        PrinterHelper.removeConnectionListener(this,connectionCallback);
    }

    @Override
    public void unregisterPrinterConnectionCallback(PrinterConnectionCallback connectionCallback) {
        PrinterHelper.checkConnection(this,connectionCallback);
    }

    @Override
    public void initUse(Context context) {

    }

    @Override
    public void reset() {

    }

    @Override
    public void printText(String texts, LocationType type) {
        // Alignment is ignored here, and the bold and size overloads below also drop their extra
        // arguments; all of them print with the fixed alignment and mode that printText(String)
        // sets.
        printText(texts);
    }

    @Override
    public void printText(String texts, LocationType type, boolean isBold) {
        printText(texts);
    }

    @Override
    public void printText(String texts, LocationType type, boolean isBold, int size) {
        printText(texts);
    }

    @Override
    public void printBarCode(String data, int symbology, int height, int width, int textposition) throws Exception {

    }

    @Override
    public void lineWarp(int n) throws RemoteException, IOException {

    }

    @Override
    public void printFullLine() throws RemoteException {

    }

    @Override
    public void printImaginaryLine() throws RemoteException {

    }

    @Override
    public boolean isInit() {
        return false;
    }

    /***
     * 打印二维码
     *
     * @param content
     */
    @Override
    public void printQRCode(String content) throws RemoteException {
        try {
            // Renders a 360 by 360 QR image, converts it and prints it as a bitmap; the two-second
            // sleep blocks the calling thread before the one-line feed.
            Bitmap bitmap = ImageUtils.convert(ShareUtils.createQrCode(content, 360, 360));
            EscPosCommands.setMode(printConnect.getos(), 7);
            printConnect.printBitmap(bitmap);
            Thread.sleep(2000);
            EscPosCommands.feed(printConnect.getos(), 1);
            reportResult("" + content);
        } catch (Exception e) {
            e.printStackTrace();
            reportResult("" + e.getMessage());
        }
    }

    /***
     * 打印二维码
     *
     * @param content
     */
    @Override
    public void printQRCode(String content, int size, int errorLevel) throws RemoteException {
        try {
            // Each non-positive argument falls back to 360 before reaching createQrCode as its
            // second and third arguments; for example (content, 0, 2) passes 360 and 2.
            Bitmap bitmap = ImageUtils.convert(ShareUtils.createQrCode(content, size > 0 ? size : 360, errorLevel > 0 ? errorLevel : 360));
            EscPosCommands.setMode(printConnect.getos(), 7);
            printConnect.printBitmap(bitmap);
            Thread.sleep(2000);
            EscPosCommands.feed(printConnect.getos(), 1);
            reportResult("" + content);
        } catch (Exception e) {
            e.printStackTrace();
            reportResult("" + e.getMessage());
        }
    }

    @Override
    public void initPrinter(Context context) {
        // Only the first call with a non-null context creates the connection; later calls keep the
        // existing connection and context until destroyPrinter clears it.
        if (context != null && printConnect == null) {
            this.mContext = context;
            printConnect = new PrinterConnection(mContext);
        }
    }

    @Override
    public void printText(List list, PrintCallback callback) {
        PrinterHelper.printWithCallback(this, list, callback);
    }

    @Override
    public void printLabel(Bitmap labelBmp) {
        PrinterHelper.printBitmap(this, labelBmp);
    }

    @Override
    public void changePrinter(String printer) {
        PrinterHelper.logMessage(this, printer);
    }

    @Override
    public void checkPrinter(PrinterConnectionCallback connectionCallback) {
        PrinterHelper.addConnectionListener(this, connectionCallback);
    }

    @Override
    public void reportResult(String message) {
        PrinterHelper.logTrace(this, message);
    }

    @Override
    public void checkPrinterConnection() {
        PrinterHelper.cut(this);
    }

    @Override
    public void registerPrintCallback(PrintCallback printCallback) {

    }

    @Override
    public void unregisterPrintCallback() {

    }

    /***
     * 打印一维码
     * @param content 内容
     * @param height  高度
     * @param width   宽度
     * @throws Exception
     *
     */
    @Override
    public void printBarCode(String content, int height, int width) throws Exception {
        printConnect.printBarCode(content, height, width);
    }

    /***
     * 打印一维码
     *
     * @param content
     * @param height    高度
     * @param width     宽度
     * @param errorCode
     */
    @Override
    public void printBarCode(String content, int height, int width, int errorCode) throws Exception {
        // errorCode is not passed on; only content, height and width reach the connection.
        printBarCode(content, height, width);
    }

    @Override
    public void printText(List<PrintContent> printContents) {
        // Each entry becomes its own printText call, so alignment and mode commands are resent per
        // entry; a null list throws NullPointerException.
        for (int i = 0; i < printContents.size(); i++) {
            printText(printContents.get(i).getContent());
        }
    }

    @Override
    public void printText(Context context, List<PrintBean> list) {
        for (int i = 0; i < list.size(); i++) {
            printText(list.get(i).getContent());
        }
    }

    @Override
    public void cutPager() {

    }

    //打印文本
    @Override
    public void printText(String text) {
        EscPosCommands.setAlignment(printConnect.getos(), 1);
        EscPosCommands.setMode(printConnect.getos(), 7);
        // The split runs before the try block, so a null text throws NullPointerException out of
        // the method instead of being reported.
        List<String> lines = Arrays.asList(text.split(lineSeparator));
        OutputStream out = printConnect.getos();
        try {
            byte[] dataToSend = new byte[]{};
            byte[] resetPrinterCmd = new byte[]{(byte) 0x1b, (byte) 0x64};
            out.write(dataToSend, 0, 3);
            out.write(resetPrinterCmd, 0, resetPrinterCmd.length);
            Thread.sleep(125);
            // Each line is followed by a one-line feed and a space, then a 125 ms sleep; a
            // ten-line text spends 1.25 s sleeping in this loop on top of the initial 125 ms.
            for (String line : lines) {
                out.write((line).getBytes(""));
                EscPosCommands.feed(out, 1);
                out.write(" ".getBytes(""));
                Thread.sleep(125);
            }
            // A final line-feed byte and a flush push out buffered output before success is
            // reported with the full text.
            out.write(0x0A);
            out.flush();
            reportResult("" + text);
        } catch (Exception e) {
            e.printStackTrace();
            reportResult("" + e.getMessage());
        }
    }

    @Override
    public void printBitmap(Context context, Bitmap labelBmp) {
        try {
            // The context argument is unused; the converted bitmap replaces the parameter and goes
            // out over the stored connection with the same mode, pause and feed as the QR path.
            labelBmp = ImageUtils.convert(labelBmp);
            EscPosCommands.setMode(printConnect.getos(), 7);
            printConnect.printBitmap(labelBmp);
            Thread.sleep(2000);
            EscPosCommands.feed(printConnect.getos(), 1);
            reportResult("");
        } catch (Exception e) {
            e.printStackTrace();
            reportResult("" + e.getMessage());
        }
    }

    @Override
    public void destroyPrinter() {
        // Clearing the field lets a later initPrinter call create a new connection.
        if (printConnect != null) {
            printConnect.close();
            printConnect = null;
        }
    }
}
