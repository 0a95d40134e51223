/*
 * Drives a Bluetooth receipt printer through an LpkPrinterDriver behind the Printer2 interface.
 * Each public print method checks Bluetooth on the calling thread, then queues a job on a
 * single-thread executor. That job connects, initializes the driver, writes commands and reports
 * the outcome. Outcomes reach the registered PrintCallback through a main-thread Handler (code 1
 * for success, 2 for failure), and connection changes go out to every registered
 * PrinterConnectionCallback. initPrinter must run first to create the driver and register the
 * adapter-state receiver; destroyPrinter tears down the executor, connection, receiver and driver
 * in that order.
 */
package com.quarinex.printer.core.lpk130;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quarinex.printer.base.model.LocationType;
import com.quarinex.printer.base.model.PrintBean;
import com.quarinex.printer.base.model.PrintBrand;
import com.quarinex.printer.base.model.PrintContent;

import printutil.BarCodeUtils;
import bluetooth.BluetoothAddressHelper;
import app.common.ImageUtils;
import util.SelectBuilder;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import printer.PrinterHolder;

import status.PrinterStatus;

import style.FontStyle;

import printer.PrintCallback;
import printer.PrinterConnectionCallback;
import printer.PrinterHelper;
import printer.Printer2;

import device.LpkConnectionHolder;
import device.LpkPrinterDriver;

import app.log.Logger;
import app.common2.QrCodeUtils;

/**
 * Printer2 implementation whose driver, executor and receiver live from initPrinter until
 * destroyPrinter; print jobs run one at a time on a single background thread.
 */
public class LPK130Printer implements Printer2 {
    /**
     * Set by initPrinter and needed to register and unregister the adapter receiver, so it must
     * not be null when those run.
     */
    private Context mContext;
    /**
     * A single listener that registerPrintCallback replaces and unregisterPrintCallback clears;
     * while it is null, the handler drops every result message.
     */
    private PrintCallback printerCallback;
    /**
     * Non-null exactly while a receiver is registered, so registerBOperationReceiver and
     * unregisterBOperationReceiver use it as their flag.
     */
    private BroadcastReceiver mBOperationReceiver = null;
    /**
     * A synchronized list of connection listeners; registration skips duplicates, so each listener
     * is told at most once per status change.
     */
    private Vector<PrinterConnectionCallback> printerConnectionCallback = new Vector<>();
    /**
     * Created on first use and set back to null by shutdownExecutor, so the next job gets a fresh
     * executor. Its single thread keeps connect, print and disconnect work in submission order.
     */
    private ExecutorService singleExecutorService;
    /**
     * Null before initPrinter and after destroyPrinter; every queued job checks it and quietly
     * does nothing when it is null.
     */
    private LpkPrinterDriver driver;
    /**
     * Bound to the main looper, so worker threads reach the PrintCallback only through sendMessage
     * and callbacks always run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (printerCallback == null) {
                return;
            }
            // Starts empty in case a message has no bundle; messages built by sendMessage always
            // carry one under the "msg" key.
            String message = "";
            Bundle data = msg.getData();
            if (data != null) {
                message = data.getString("msg");
            }
            // Code 1 maps to onSuccess, 2 to onFailure with the fixed code -1001 and the bundle
            // text, 3 to onPrinting; any other code is ignored.
            switch (msg.what) {
                case 1:
                    printerCallback.onSuccess();
                    break;
                case 2:
                    printerCallback.onFailure(-1001, message);
                    break;
                case 3:
                    printerCallback.onPrinting();
                    break;
            }
        }
    };

    @Override
    public void printFullLine() throws RemoteException {

    }

    @Override
    public void printImaginaryLine() throws RemoteException {

    }

    /**
     * Decides whether a code is too long for the printer's native barcode command. At text width
     * 50 the limit is 15 characters; at any other width it is 28. A 20-character code is therefore
     * out of width at 50 but not at other widths.
     */
    private boolean barcodeOutOfWidth(String code) {
        final int printWidth = PrinterHolder.getTextWidth();
        if (printWidth == 50) {
            return code.length() > 15;
        } else {
            return code.length() > 28;
        }
    }

    /**
     * Runs on the caller's thread before any job is queued. With no adapter it reports failure
     * directly; with an empty paired address it reports failure through the handler. Disabled
     * Bluetooth is only asked to turn on, with no wait, and the check still passes if an address
     * is stored.
     */
    private boolean checkBluetooth() {
        if (BluetoothAdapter.getDefaultAdapter() == null) {
            if (printerCallback != null) {
                printerCallback.onFailure(-1, "设备不支持蓝牙");
            }
            return false;
        }
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            BluetoothAdapter.getDefaultAdapter().enable();
        }
        String address = BluetoothAddressHelper.getBluetoothAddress();
        if (TextUtils.isEmpty(address)) {
            sendMessage(2, "蓝牙未配对，请重新进行蓝牙配对。");
            return false;
        }
        return true;
    }

    /**
     * Opens the device only when a driver exists and no matching socket is connected, so repeated
     * calls do not reopen a live link. A non-zero open code closes the device and reports a
     * failure with an empty message. Every path ends by notifying listeners, so they hear
     * "success" again even when the printer was already connected.
     */
    private void connect(String address) {
        if (driver != null && !isConnected()) {
            if (TextUtils.isEmpty(address)) {
                sendMessage(2, "蓝牙未配对，请重新进行蓝牙配对。");
                nofityConnectionStatus();
                return;
            }
            int code = driver.openDevice(address);
            if (code != 0) {
                driver.closeDevice();
                reportResult("" + address + "， LPK130.openDevice返回code=" + code);
                sendMessage(2, "");
            }
        }
        nofityConnectionStatus();
    }

    /**
     * Closes the device if there is a driver, then always notifies listeners, who normally receive
     * a disconnection event.
     */
    private void disconnect() {
        if (driver != null) {
            driver.closeDevice();
        }
        nofityConnectionStatus();
    }

    /**
     * Lazily creates the single-thread executor; not synchronized, so callers are expected to use
     * it from one thread.
     */
    private ExecutorService getExecutorService() {
        if (singleExecutorService == null) {
            singleExecutorService = Executors.newSingleThreadExecutor();
        }
        return singleExecutorService;
    }

    /**
     * True only for an optional leading minus followed by one or more digits, e.g. "123" and "-45"
     * but not "12a" or an empty string. Callers pass only non-empty codes, and a null string would
     * throw.
     */
    private boolean isAllNum(String str) {
        Pattern pattern = Pattern.compile("^-?[0-9]+");
        Matcher matcher = pattern.matcher(str);
        if (!matcher.matches()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Packs four toggles into one mode byte (underline 8, bold 16, height 32, width 128) and
     * returns it after 0x1B 0x21. For example, ON, ON, ON, OFF gives 8|16|32 = 56, and all OFF
     * gives 0.
     */
    private byte[] formatBold(FontStyle.Toggle underline, FontStyle.Toggle bold,
                              FontStyle.Toggle height, FontStyle.Toggle width) {
        byte b = 0;
        if (underline == FontStyle.Toggle.ON) {
            b = (byte) (b | 8);
        }
        if (bold == FontStyle.Toggle.ON) {
            b = (byte) (b | 16);
        }
        if (height == FontStyle.Toggle.ON) {
            b = (byte) (b | 32);
        }
        if (width == FontStyle.Toggle.ON) {
            b = (byte) (b | 128);
        }
        return new byte[]{0x1B, 0x21, b};
    }

    /**
     * Chooses the module width for the barcode command: 1 for long codes and 2 otherwise. The
     * threshold is 25 characters at text width 50 and 32 elsewhere, so a 30-digit code gets width
     * 1 at 50 but width 2 at other widths.
     */
    private int getPWidthByLength(int length) {
        int printWidth = PrinterHolder.getTextWidth();
        if (printWidth == 50) {
            return length > 25 ? 1 : 2;
        } else {
            return length > 32 ? 1 : 2;
        }
    }

    /**
     * Uses isConnected to pick the event, then delivers it to each listener on the main thread; a
     * disconnect is reported as failure code 4.
     */
    private void nofityConnectionStatus() {
        if (printerConnectionCallback != null) {
            if (isConnected()) {
                reportResult("蓝牙连接已成功 " + BluetoothAddressHelper.getBluetoothAddress());
                Observable.fromIterable(printerConnectionCallback)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<PrinterConnectionCallback>() {
                            @Override
                            public void accept(PrinterConnectionCallback printerConnectionCallback) throws Exception {
                                printerConnectionCallback.onConnectionSuccess(LPK130Printer.this);
                            }
                        });
            } else {
                reportResult("蓝牙连接已断开 " + BluetoothAddressHelper.getBluetoothAddress());
                Observable.fromIterable(printerConnectionCallback)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<PrinterConnectionCallback>() {
                            @Override
                            public void accept(PrinterConnectionCallback printerConnectionCallback) throws Exception {
                                printerConnectionCallback.onConnectionFailure(4, "蓝牙连接断开");
                            }
                        });
            }
        }
    }

    /**
     * Sends a list of PrintBean entries, then waits for the printer to report completion. Each
     * bean is a separator, an image, a barcode/QR code or a text line, followed by optional paper
     * feed. The first exception stops the whole list, reports failure and skips the closing feed
     * and status polling.
     */
    private void print(List<PrintBean> bean) {
        if (this.driver == null) {
            return;
        }
        // Width 50 selects the shorter 31-dash separator; any other width uses the 47-dash one.
        boolean small = PrinterHolder.getTextWidth() == 50;
        if (bean != null) {
            for (PrintBean printBean : bean) {
                try {
                    // Every bean starts from a freshly initialized and woken printer, so size,
                    // bold and alignment never carry over from the previous bean.
                    driver.initialize();
                    driver.wakeUp();
                    // The default spacing is 80. Goods lines (lineSpace 1, with the feature
                    // enabled) use 45 times the configured multiplier, truncated by intValue; a
                    // multiplier of 2 gives 90.
                    int lineSpace = 80;
                    if (printBean.getLineSpace() == 1 && PrinterHolder.isEnableGoodsLineSpace()) {
                        lineSpace = new BigDecimal(45).multiply(new BigDecimal(PrinterHolder.getPrintGoodsLineSpace())).intValue();
                    }
                    driver.setLineSpacing(lineSpace);
                    // Line type "1" is a separator at the current spacing; type "2" is the same
                    // separator with zero line spacing.
                    if (TextUtils.equals(printBean.getLineType(), "1")) {
                        if (small) {
                            driver.printText("-------------------------------");
                        } else {
                            driver.printText("-----------------------------------------------");
                        }
                    } else if (TextUtils.equals(printBean.getLineType(), "2")) {
                        driver.setLineSpacing(0);
                        if (small) {
                            driver.printText("-------------------------------");
                        } else {
                            driver.printText("-----------------------------------------------");
                        }
                    } else {
                        //设置字大小
                        if (TextUtils.equals("2", printBean.getSize())) {
                            driver.setTextScale(2, 2);
                        } else {
                            driver.setTextScale(1, 1);
                        }
                        // Bold is turned off only for the exact value "0"; null or any other value
                        // turns it on.
                        driver.setBold((byte) (TextUtils.equals(printBean.getBold(), "0") ? 0 : 1));

                        if ("".equals(printBean.getLocate())) {
                            driver.setAlignment(0);
                        } else if ("".equals(printBean.getLocate())) {
                            driver.setAlignment(1);
                        } else if ("".equals(printBean.getLocate())) {
                            driver.setAlignment(2);
                        }
                        // Only the first present source is printed, in this order: ready bitmap,
                        // image URL, barcode, then text content.
                        if (printBean.getBitmap() != null) {
                            driver.writeData(ImageUtils.bitmapToBytes(printBean.getBitmap()));
                        } else if (!TextUtils.isEmpty(printBean.getImgUrl())) {
                            driver.printBitmap(ImageUtils.loadBitmap(printBean.getImgUrl()), 0);
                        } else if (!TextUtils.isEmpty(printBean.getBarcode())) {
                            //2：条形码，否则二维码
                            if (TextUtils.equals("2", printBean.getBarType())) {
                                // Numeric linear codes use the printer's barcode command at height
                                // 80; anything else is drawn as an image, because the command path
                                // accepts digits only here.
                                if (isAllNum(printBean.getBarcode())) {
                                    driver.writeData(
                                            BarCodeUtils.buildBarcodeCommand("" + printBean.getBarcode(), 80, getPWidthByLength(printBean.getBarcode().length()), 0));
                                } else {
                                    driver.printBitmap(ImageUtils.createBarcodeBitmap(printBean.getBarcode()), 0);
                                }
                            } else {
                                // Any barType other than "2" is printed as a QR image of the
                                // bean's size, followed by a newline to move past it.
                                driver.printBitmap(QrCodeUtils.generateQrCode(printBean.getBarcode(), printBean.getWidthQR(), printBean.getHeightQR()), 0);
                                driver.printString("\n");
                            }
                        } else if (!TextUtils.isEmpty(printBean.getContent())) {
                            String content = printBean.getContent();
                            String regex = "";
                            Pattern pattern = Pattern.compile(regex);
                            Matcher matcher = pattern.matcher(content);
                            if (matcher.matches() && matcher.groupCount() > 1) {
                                String desc = matcher.group(1);
                                String number = matcher.group(2);
                                String unit = "";
                                if (matcher.groupCount() > 2) {
                                    unit = matcher.group(3);
                                }
                                // When the content splits into groups, the description is written
                                // in plain mode (0), the number in mode 56, and the unit back in
                                // plain mode with CRLF to end the line.
                                driver.writeData(formatBold(FontStyle.Toggle.OFF, FontStyle.Toggle.OFF, FontStyle.Toggle.OFF, FontStyle.Toggle.OFF));
                                driver.writeData(desc.getBytes(""));
                                driver.writeData(formatBold(FontStyle.Toggle.ON, FontStyle.Toggle.ON, FontStyle.Toggle.ON, FontStyle.Toggle.OFF));
                                driver.writeData(number.getBytes(""));
                                unit += "\r\n";
                                driver.writeData(formatBold(FontStyle.Toggle.OFF, FontStyle.Toggle.OFF, FontStyle.Toggle.OFF, FontStyle.Toggle.OFF));
                                driver.writeData(unit.getBytes(""));
                            } else {
                                driver.printText(printBean.getContent());
                            }
                        }
                    }

                    // A missing space value or "0" adds no feed; "3" feeds three lines; a value
                    // that is not a number, such as "x", falls back to one line.
                    if (!TextUtils.isEmpty(printBean.getSpace()) && !TextUtils.equals("0", printBean.getSpace())) {
                        int space = 1;
                        try {
                            space = Integer.valueOf(printBean.getSpace());
                        } catch (NumberFormatException e) {
                            space = 1;
                        }
                        driver.feedLines(space);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    reportResult("" + e.getMessage());
                    sendMessage(2, "" + e.getMessage());
                    return;
                }
            }
            try {
                // Feeds five lines so the last content clears the tear bar; a failure here is only
                // logged, and the status polling still runs.
                driver.feedLines(5);
            } catch (Exception e) {
                reportResult("走纸并打印出错:" + e.getMessage());
            }
            reportResult("打印命令输入完成:" + new Gson().toJson(bean));

            // For this one brand, waits eight seconds before polling, blocking the executor thread
            // for that long.
            if (PrinterHolder.getPrintBrand() == PrintBrand.ZIJIANG) {
                try {
                    Thread.sleep(8000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            looperPrinterStatus(driver);
        }
    }

    /**
     * Polls the finish status about once a second until it reads NORMAL, then checks the real-time
     * status once. It gives up when the first read that comes back more than 5000 ms after the
     * start is still not NORMAL. Because each read can block up to 30 s, the real wait can be
     * longer.
     */
    private void looperPrinterStatus(LpkPrinterDriver driver) {
        PrinterStatus status = readPrinterFinishStatus();
        long stime = System.currentTimeMillis();
        // A timeout fails the job; if the link is still up, it is also closed first whatever the
        // non-normal status was.
        while (status != PrinterStatus.NORMAL) {
            if (System.currentTimeMillis() - stime > 5000) {
                if (!isConnected()) {
                    sendMessage(2, "");
                    return;
                } else {
                    if (status == PrinterStatus.PAPER_OUT) {
                        disconnect();
                        sendMessage(2, "");
                        return;
                    } else {
                        disconnect();
                        sendMessage(2, "");
                        return;
                    }
                }
            }
            SystemClock.sleep(1000);
            status = readPrinterFinishStatus();
        }
        // Only PAPER_OUT and ERROR in the final real-time check count as failures; BUSY,
        // COVER_OPEN, FEEDING and UNKNOWN_ERROR all report success.
        if (isConnected()) {
            PrinterStatus status2 = readPrinterRealTimeStatus();
            if (status2 == PrinterStatus.PAPER_OUT) {
                disconnect();
                sendMessage(2, "");
            } else if (status2 == PrinterStatus.ERROR) {
                disconnect();
                sendMessage(2, "");
            } else {
                sendMessage(1, "");
            }
        } else {
            disconnect();
            sendMessage(2, "");
        }
    }

    /**
     * Reads one status byte with a 30 s timeout; a failed read maps to UNKNOWN_ERROR. Byte 0 or
     * any of bits 0x03 means NORMAL, and those bits win over the paper bits. For example, 0x05
     * gives NORMAL, 0x08 gives PAPER_OUT and 0x10 gives UNKNOWN_ERROR.
     */
    private PrinterStatus readPrinterFinishStatus() {
        driver.writeData(new byte[]{});
        byte[] cmd = new byte[1];
        boolean result = driver.readData(cmd, 1, 30000);
        if (!result) {
            return PrinterStatus.UNKNOWN_ERROR;
        }
        PrinterStatus status = PrinterStatus.NORMAL;
        switch (cmd[0]) {
            case 0x00:
                status = PrinterStatus.NORMAL;
                break;
            default:
                if ((cmd[0] & 0x03) > 0) {
                    status = PrinterStatus.NORMAL;
                } else if ((cmd[0] & 0x0C) > 0) {
                    status = PrinterStatus.PAPER_OUT;
                } else {
                    status = PrinterStatus.UNKNOWN_ERROR;
                }
                break;
        }

        Logger.info("" + cmd[0] + " -- " + status.getMessage());
        return status;

    }

    /**
     * Reads one real-time status byte with a 10 s timeout. The exact value 0x16 means BUSY and is
     * checked first, because its 0x04 bit would otherwise read as COVER_OPEN. The remaining bits
     * are tested in order 0x04, 0x08, 0x20, 0x40, so 0x24 gives COVER_OPEN and 0x60 gives
     * PAPER_OUT.
     */
    private PrinterStatus readPrinterRealTimeStatus() {
        driver.writeData(new byte[]{});
        byte[] cmd = new byte[1];
        boolean result = driver.readData(cmd, 1, 10000);
        if (!result) {
            return PrinterStatus.UNKNOWN_ERROR;
        }
        PrinterStatus status = PrinterStatus.NORMAL;
        switch (cmd[0]) {
            case 0x16:
                status = PrinterStatus.BUSY;
                break;
            default:
                if ((cmd[0] & 0x04) > 0) {
                    status = PrinterStatus.COVER_OPEN;
                } else if ((cmd[0] & 0x08) > 0) {
                    status = PrinterStatus.FEEDING;
                } else if ((cmd[0] & 0x20) > 0) {
                    status = PrinterStatus.PAPER_OUT;
                } else if ((cmd[0] & 0x40) > 0) {
                    status = PrinterStatus.ERROR;
                } else {
                    status = PrinterStatus.NORMAL;
                }
                break;
        }

        Logger.info("" + cmd[0] + " -- " + status.getMessage());
        return status;
    }

    /**
     * Always attaches a bundle with the text under "msg", so the handler can pass it to onFailure;
     * this is the only path from worker threads to the PrintCallback.
     */
    private void sendMessage(int what, String msg) {
        Message message = mHandler.obtainMessage();
        message.what = what;
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        message.setData(bundle);
        mHandler.sendMessage(message);
    }

    /**
     * shutdownNow interrupts the running job and drops queued ones; clearing the field lets
     * getExecutorService build a new executor on the next call.
     */
    private void shutdownExecutor() {
        if (singleExecutorService != null) {
            singleExecutorService.shutdownNow();
            singleExecutorService = null;
        }
    }

    /**
     * Label printing is handed entirely to PrinterHelper, with this printer as the target.
     */
    @Override
    public void printLabel(Bitmap bitmap) {
        PrinterHelper.printBitmap(this, bitmap);
    }

    @Override
    public void printText(String text, LocationType type) {
        // Defaults to no inversion.
        printText(text, type, false);
    }

    @Override
    public void printText(String text, LocationType type, boolean inverse) {
        // Defaults to size 24.
        printText(text, type, inverse, 24);
    }

    @Override
    public void printText(String text, LocationType type, boolean inverse, int size) {
        // Connection and print failures are reported both to this local callback and, for
        // exceptions, through the handler.
        final SelectBuilder callback = new SelectBuilder(null);
        if (!checkBluetooth()) {
            return;
        }
        getExecutorService().execute(() -> {
            if (driver == null) {
                return;
            }
            try {
                connect(BluetoothAddressHelper.getBluetoothAddress());
                if (!isConnected()) {
                    callback.onFailure(-1, "");
                    return;
                }

                driver.initialize();

                // Alignment follows the enum constant's name: LEFT 0, CENTER 1, RIGHT 2; any other
                // constant keeps the alignment that initialize set.
                if ("LEFT".equals(type.name())) {
                    driver.setAlignment(0);
                } else if ("CENTER".equals(type.name())) {
                    driver.setAlignment(1);
                } else if ("RIGHT".equals(type.name())) {
                    driver.setAlignment(2);
                }

                // Bold is on unless inverse is true.
                driver.setBold(inverse ? (byte) 0 : 1);
                driver.printText(text);

                // Feeds ten lines after the text, then reports success only after every driver
                // call has returned without an exception.
                driver.feedLines(10);

                sendMessage(1, "");
                reportResult("" + text);
            } catch (Exception e) {
                reportResult("" + e.getMessage());
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw, true);
                e.printStackTrace(pw);
                sendMessage(2, sw.toString());
                // The failure message carries the full stack trace text captured by the
                // StringWriter.
                callback.onFailure(-1, "打印出现异常：" + sw.toString());
                e.printStackTrace();
            }
        });
    }

    @Override
    public void printQRCode(String text) {
        // Does not check Bluetooth or connect first, so it relies on a link already opened by an
        // earlier job; the QR image is fixed at 350 by 350.
        getExecutorService().execute(() -> {
            if (driver == null) {
                return;
            }
            driver.printBitmap(ImageUtils.createQrCodeBitmap(text, 350, 350), 0);
        });
    }

    @Override
    public void printQRCode(String text, int a, int b) throws RemoteException {

    }

    @Override
    public void printBitmap(Context context, Bitmap bitmap) {
        final SelectBuilder callback = new SelectBuilder(null);
        // A null or recycled bitmap is rejected before any Bluetooth check, since printing a
        // recycled bitmap would fail on the worker thread.
        if (bitmap == null || bitmap.isRecycled()) {
            callback.onFailure(-1, "bitmap是null");
            return;
        }
        if (!checkBluetooth()) {
            return;
        }
        getExecutorService().execute(() -> {
            if (driver == null) {
                return;
            }
            try {
                connect(BluetoothAddressHelper.getBluetoothAddress());
                if (!isConnected()) {
                    callback.onFailure(-1, "");
                    return;
                }
                // Initialize and wake up before the image, then feed five lines so it clears the
                // printer.
                driver.initialize();
                driver.wakeUp();
                driver.printBitmap(bitmap, 0);
                driver.feedLines(5);

                byte[] bytes = new byte[]{};
                driver.writeData(bytes);

            } catch (Exception e) {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw, true);
                e.printStackTrace(pw);
                sendMessage(2, sw.toString());
                callback.onFailure(-1, "打印出现异常：" + sw.toString());
                e.printStackTrace();
            }
        });
    }

    @Override
    public void printBarCode(String code, int height, int align) throws Exception {
        // Checks Bluetooth synchronously; a failure here is reported through checkBluetooth, and
        // no job is queued.
        if (!checkBluetooth()) {
            return;
        }
        getExecutorService().execute(() -> {
            if (driver == null) {
                return;
            }
            try {
                connect(BluetoothAddressHelper.getBluetoothAddress());
                if (!isConnected()) {
                    return;
                }
                driver.initialize();
                driver.wakeUp();
                // An empty code prints nothing. Short codes use the driver's own barcode call at
                // height 80. Long numeric codes use the command builder at height 120 with a width
                // from getPWidthByLength, so a 20-digit code at text width 50 gets module width 2.
                // Long non-numeric codes become an image.
                if (!TextUtils.isEmpty(code)) {
                    if (barcodeOutOfWidth(code)) {
                        if (isAllNum(code)) {
                            driver.writeData(
                                    BarCodeUtils.buildBarcodeCommand("" + code, 120, getPWidthByLength(code.length()), 0));
                        } else {
                            driver.printBitmap(ImageUtils.createBarcodeBitmap(code), 0);
                        }
                    } else {
                        driver.printBarcode(code, 1, 80, 0);
                    }
                    driver.feedLines(3);
                }
            } catch (Exception e) {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw, true);
                e.printStackTrace(pw);
                sendMessage(2, sw.toString());
                e.printStackTrace();
            }
        });
    }

    @Override
    public void printBarCode(String code, int height, int width, int align) throws Exception {

    }

    @Override
    public void printBarCode(String code, int height, int width, int align, int barcodeType) throws Exception {

    }

    @Override
    public void cutPager() {

    }

    @Override
    public void reset() {

    }

    @Override
    public void lineWarp(int lines) throws RemoteException {
        // Feeds the given number of lines on the job thread, connecting first; failures go through
        // the handler only.
        if (!checkBluetooth()) {
            return;
        }
        getExecutorService().execute(() -> {
            if (driver == null) {
                return;
            }
            try {
                connect(BluetoothAddressHelper.getBluetoothAddress());
                if (!isConnected()) {
                    return;
                }
                driver.feedLines(lines);
            } catch (Exception e) {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw, true);
                e.printStackTrace(pw);
                sendMessage(2, sw.toString());
                e.printStackTrace();
            }
        });

    }

    @Override
    public void initUse(Context context) {

    }

    /**
     * Creates the driver only once and registers the adapter receiver, which is a no-op if one is
     * already registered; the context must stay valid until destroyPrinter.
     */
    @Override
    public void initPrinter(Context context) {
        this.mContext = context;
        if (driver == null) {
            driver = new LpkPrinterDriver();
        }
        registerBOperationReceiver();

    }

    @Override
    public void destroyPrinter() {
        // Stops the executor first so no queued job runs against a closing device. The receiver is
        // unregistered before the driver is cleared, and mContext is still needed for that step.
        shutdownExecutor();
        disconnect();
        unregisterBOperationReceiver();
        driver = null;
    }

    @Override
    public boolean isInit() {
        return false;
    }

    @Override
    public void printText(List<PrintContent> param) {

    }

    /**
     * 检测是否连接，回调通知
     */
    @Override
    public void checkPrinterConnection() {
        // When already connected, listeners are notified at once on the calling thread. Otherwise
        // connect runs on the executor and notifies them with the outcome.
        Logger.debug("LPK130Printer checkPrinterConnection");
        if (isConnected()) {
            nofityConnectionStatus();
            return;
        }
        getExecutorService().execute(() -> {
            connect(BluetoothAddressHelper.getBluetoothAddress());
        });
    }

    /**
     * 连接是否可用（虽然连接了，但也许连接已经失效)
     */
    public boolean isConnected() {
        boolean result = false;

        try {
            Field field = LpkConnectionHolder.class.getDeclaredField("");
            field.setAccessible(true);
            BluetoothSocket bluetoothSocket = (BluetoothSocket) field.get(LpkConnectionHolder.class);

            String address = BluetoothAddressHelper.getBluetoothAddress();
            String socketAddress = "";
            if (bluetoothSocket != null && bluetoothSocket.getRemoteDevice() != null) {
                socketAddress = bluetoothSocket.getRemoteDevice().getAddress();
            }
            Logger.debug(String.format("PrinterPreferencesUtils.getBluetoothAddress()=%s\nbluetoothSocket.getRemoteDevice().getAddress()=%s",
                    address, socketAddress));

            boolean recorded = TextUtils.equals(address, socketAddress);

            if (bluetoothSocket != null && recorded) {
                result = bluetoothSocket.isConnected();
            }
        } catch (Exception e) {
            Logger.error("LPK130Printer isConnected error", e);
        }

        Logger.debug("LPK130Printer isConnected result=" + result);
        return result;
    }

    /**
     * 切换打印机时触发断开回调
     */
    @Override
    public void changePrinter(String from) {
        // Queued on the executor, so the disconnect runs after any pending print job instead of
        // cutting it off.
        getExecutorService().execute(() -> disconnect());
    }

    @Override
    public void printText(String str) {
        // Routes through whichever printer PrinterHolder currently holds, printing left-aligned,
        // not inverted, at size 24 on an io thread; the result is discarded.
        io.reactivex.Observable.just(str).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new io.reactivex.functions.Function<String, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(String orderNo) throws Exception {
                        PrinterHolder.getPrinter().printText(orderNo, LocationType.LEFT, false, 24);
                        return io.reactivex.Observable.just(1);
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {

                    }
                });
    }

    @Override
    public void printText(Context context, List<PrintBean> bean) {
        if (!checkBluetooth()) {
            return;
        }
        getExecutorService().execute(() -> {
            if (driver == null) {
                return;
            }
            try {
                connect(BluetoothAddressHelper.getBluetoothAddress());
                if (!isConnected()) {
                    return;
                }
                // Keeps polling while the printer reports BUSY, waking it and sleeping one second
                // between reads. A cover-open, paper-out or error status disconnects and fails.
                // UNKNOWN_ERROR, such as a read timeout, and FEEDING fall through to printing.
                PrinterStatus status = readPrinterRealTimeStatus();
                while (status == PrinterStatus.BUSY) {
                    driver.wakeUp();
                    Thread.sleep(1000);
                    status = readPrinterRealTimeStatus();
                }
                if (status == PrinterStatus.COVER_OPEN) {
                    driver.wakeUp();
                    disconnect();
                    sendMessage(2, "");
                    return;
                }
                if (status == PrinterStatus.PAPER_OUT) {
                    driver.wakeUp();
                    disconnect();
                    sendMessage(2, "");
                    return;
                }
                if (status == PrinterStatus.ERROR) {
                    disconnect();
                    sendMessage(2, "");
                    return;
                }
                // Initialize and wake once more before handing the list to print, which repeats
                // both steps for each bean.
                driver.initialize();
                driver.wakeUp();
                print(bean);
            } catch (Exception e) {
                e.printStackTrace();
                sendMessage(2, "" + e.getMessage());
            }
        });
    }

    @Override
    public void unregisterPrintCallback() {
        // Stops jobs and disconnects before clearing the callback; messages already posted after
        // this point are dropped by the handler's null check.
        shutdownExecutor();
        disconnect();
        printerCallback = null;
    }

    /**
     * Any error from unregistering is printed and swallowed, and the field is cleared in finally
     * so a later registerBOperationReceiver can register again.
     */
    public void unregisterBOperationReceiver() {
        if (mBOperationReceiver == null) {
            return;
        }
        try {
            mContext.unregisterReceiver(mBOperationReceiver);
        } catch (Throwable e) {
            try {
                e.printStackTrace();
            } catch (Throwable ee) {
                throw ee;
            }
        } finally {
            mBOperationReceiver = null;
        }
    }

    public void registerBOperationReceiver() {
        if (mBOperationReceiver != null) {
            return;
        }
        // Reacts only to adapter state changes. STATE_ON reconnects to the saved address.
        // STATE_OFF stops jobs and closes the device; onReceive runs on the main thread. A missing
        // EXTRA_STATE defaults to 0, which matches neither case.
        mBOperationReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    if (intent.getAction().equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
                        int blueState = intent.getIntExtra(
                                BluetoothAdapter.EXTRA_STATE, 0);
                        switch (blueState) {
                            case BluetoothAdapter.STATE_ON:
                                reportResult("");
                                connect(BluetoothAddressHelper.getBluetoothAddress());
                                break;
                            case BluetoothAdapter.STATE_OFF:
                                reportResult("");
                                shutdownExecutor();
                                disconnect();
                                break;
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        };
        // Registration errors are printed and ignored, leaving the receiver field set even if the
        // registration failed.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        try {
            mContext.registerReceiver(mBOperationReceiver, filter);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 注册连接状态监听器
     */
    @Override
    public void registerPrinterConnectionCallback(PrinterConnectionCallback callback) {
        // Duplicates are judged by equals, so adding the same listener twice has no effect.
        if (!printerConnectionCallback.contains(callback)) {
            printerConnectionCallback.add(callback);
        }
    }

    /**
     * 删除连接状态监听
     */
    @Override
    public void unregisterPrinterConnectionCallback(PrinterConnectionCallback callback) {
        // Removing a listener that was never added leaves the list unchanged.
        printerConnectionCallback.remove(callback);
    }

    @Override
    public void checkPrinter(PrinterConnectionCallback connectionCallback) {
        // Hands the listener to PrinterHelper together with this printer.
        PrinterHelper.addConnectionListener(this, connectionCallback);
    }

    @Override
    public void printText(List data, PrintCallback printerCallback) {
        // Printing with a per-call callback is delegated to PrinterHelper, which receives this
        // printer, the data and the callback.
        PrinterHelper.printWithCallback(this, data, printerCallback);
    }

    @Override
    public void registerPrintCallback(PrintCallback callback) {
        // Replaces any earlier callback; only one PrintCallback receives handler results at a
        // time.
        this.printerCallback = callback;
    }

    @Override
    public void reportResult(String log) {
        // All diagnostic text from this class goes to PrinterHelper.logTrace, tagged with this
        // printer.
        PrinterHelper.logTrace(this, log);
    }

}
