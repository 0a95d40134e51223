/*
 * Drives a printer through a bound remote service object, turning text, bitmaps, barcodes and
 * lists of PrintBean into ordered calls on that service. initPrinter or checkPrinter creates a
 * ServiceCallback and binds through g_2. The callback's a method stores the service handle and
 * sets isConnected, and b clears the flag. Print methods call checkPrintStatus to rebind when the
 * handle or flag is missing, then issue their command sequence. Results come back through h_2
 * listener objects and reach the registered PrintCallback, mostly via sendMessage and the
 * main-thread handler. bindService and destroyPrinter pass mContext on, so initPrinter has to run
 * first for them to have a context.
 */
package com.quarinex.printer.core.sunmiv2;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import com.quarinex.printer.base.model.LocationType;
import com.quarinex.printer.base.model.PrintBean;
import com.quarinex.printer.base.model.PrintContent;
import com.sunmi.peripheral.printer.InnerPrinterException;

import e30.f_2;
import e30.g_2;
import e30.h_2;
import e30.j_2;

import printer.PrinterHolder;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import printer.PrintCallback;
import printer.Printer2;
import printer.PrinterConnectionCallback;
import printer.PrinterHelper;
import printutil.BarCodeUtils;
import utils.FontSizeUtils;
import app.common.ImageUtils;

/**
 * sunmi agidl v2
 */
public class SunmiV2Printer implements Printer2 {

    /**
     * Single print listener set by registerPrintCallback and cleared by unregisterPrintCallback;
     * the handler and several result listeners check it for null before reporting.
     */
    private PrintCallback mPrinterCallback;
    /**
     * Service handle delivered by ServiceCallback.a. It is null until bound, and is reset to null
     * by destroyPrinter and by the failure paths of printText(Context, List), which makes
     * checkPrintStatus rebind on the next print.
     */
    private j_2 mSunmiPrinterService;
    private Context mContext;
    /**
     * Created lazily by initPrinter or checkPrinter and then reused, so destroyPrinter unbinds
     * with the same object that was used for binding.
     */
    private ServiceCallback mInnerPrinterCallback;
    /**
     * Written only by ServiceCallback a and b; checked together with mSunmiPrinterService because
     * either one can be stale while the other is not.
     */
    private boolean isConnected = false;

    /**
     * Bound to the main looper, so PrintCallback methods run on the UI thread whichever thread
     * called sendMessage (a service listener thread or an RxJava io thread).
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mPrinterCallback == null) {
                return;
            }
            // info stays empty when the message carries no Bundle; sendMessage always attaches one
            // with the "msg" key.
            String info = "";
            Bundle bundle = msg.getData();
            if (bundle != null) {
                info = msg.getData().getString("msg");
            }
            // Codes map as 1 to onSuccess, 2 to onFailure with -1001, 4 to onFailure with -1000
            // and 3 to onPrinting; any other what is ignored. For example sendMessage(2, "x") ends
            // as onFailure(-1001, "x").
            switch (msg.what) {
                case 1:
                    mPrinterCallback.onSuccess();
                    break;
                case 2:
                    mPrinterCallback.onFailure(-1001, info);
                    break;
                case 4:
                    mPrinterCallback.onFailure(-1000, info);
                    break;
                case 3:
                    mPrinterCallback.onPrinting();
                    break;
                default:
            }
        }
    };

    /**
     * A failed binding call goes to the given connection callback when there is one. With null, as
     * from initPrinter and checkPrintStatus, it goes through the handler as code 2 and becomes
     * onFailure(-1001, message) on the print callback.
     */
    private void bindService(PrinterConnectionCallback callback) {
        try {
            // Success is not reported here; it arrives later when mInnerPrinterCallback.a receives
            // the service.
            g_2.getInstance().a(mContext, mInnerPrinterCallback);
        } catch (InnerPrinterException e) {
            if (callback != null) {
                callback.onConnectionFailure(2, e.getMessage());
            } else {
                sendMessage(2, e.getMessage());
            }
        }
    }


    /**
     * Only one print callback is kept; a new registration replaces the previous one.
     */
    @Override
    public void registerPrintCallback(PrintCallback callback) {
        this.mPrinterCallback = callback;

    }

    @Override
    public void registerPrinterConnectionCallback(PrinterConnectionCallback callback) {
        // Delegates entirely to PrinterHelper with this instance; no field of this class is
        // touched.
        PrinterHelper.addConnectionListener(this, callback);
    }

    @Override
    public void unregisterPrinterConnectionCallback(PrinterConnectionCallback callback) {
        PrinterHelper.checkConnection(this, callback);
    }

    @Override
    public void checkPrinterConnection() {
        PrinterHelper.cut(this);
    }

    @Override
    public void unregisterPrintCallback() {
        this.mPrinterCallback = null;
    }

    /**
     * Each call replaces the connection callback, so only the latest caller hears about later
     * connects and disconnects. When already connected it answers at once without binding, and
     * callback must then be non-null because it is called directly. Otherwise the answer comes
     * later from ServiceCallback.
     */
    @Override
    public void checkPrinter(PrinterConnectionCallback callback) {
        if (mInnerPrinterCallback == null) {
            mInnerPrinterCallback = new ServiceCallback();
        }
        mInnerPrinterCallback.setCallback(callback);
        if (isConnected && mSunmiPrinterService != null) {
            callback.onConnectionSuccess(this);
        } else {
            bindService(callback);
        }

    }

    /**
     * Does nothing; the context used for binding comes only from initPrinter.
     */
    @Override
    public void initUse(Context context) {

    }

    /**
     * Rebinds only when the flag or the handle shows no connection. The handle is set only when
     * ServiceCallback.a runs, so callers check it again afterwards and give up or fail when it is
     * still null.
     */
    private void checkPrintStatus() {
        if (!isConnected || mSunmiPrinterService == null) {
            bindService(null);
        }
    }

    /**
     * Every result listener in this class logs through here, passing this instance on to
     * PrinterHelper.logTrace.
     */
    @Override
    public void reportResult(String msg) {
        PrinterHelper.logTrace(this, msg);
    }

    /**
     * Unbinds with the same ServiceCallback used for binding and drops the handle; isConnected is
     * not changed here. Any exception is only printed.
     */
    @Override
    public void destroyPrinter() {
        try {
            g_2.getInstance().c(mContext, mInnerPrinterCallback);
            mSunmiPrinterService = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void changePrinter(String s) {
        PrinterHelper.logMessage(this, s);
    }


    @Override
    public void initPrinter(Context context) {
        // Only the first call creates the ServiceCallback and starts binding; later calls just
        // replace the stored context.
        mContext = context;
        if (mInnerPrinterCallback == null) {
            mInnerPrinterCallback = new ServiceCallback();
            bindService(null);
        }
    }

    @Override
    public void cutPager() {

    }

    @Override
    public void reset() {

    }


    /**
     * Passes the count straight to A1; unlike the print methods there is no status check, so the
     * service has to be bound already.
     */
    @Override
    public void lineWarp(int number) throws RemoteException {
        mSunmiPrinterService.A1(number, null);
    }

    @Override
    public void printFullLine() throws RemoteException {
        mSunmiPrinterService.B2("", null);
    }

    @Override
    public void printImaginaryLine() throws RemoteException {
        mSunmiPrinterService.B2("", null);
    }

    /**
     * Always returns false, whatever the connection state.
     */
    @Override
    public boolean isInit() {
        return false;
    }

    @Override
    public void printBarCode(String data, int symbology, int height) throws Exception {
        // Fills in width 8; the next overload then fills in text position 0.
        printBarCode(data, symbology, height, 8);
    }

    @Override
    public void printBarCode(String data, int symbology, int height, int width) throws Exception {
        printBarCode(data, symbology, height, width, 0);
    }


    @Override
    public void printBarCode(String data, int symbology, int height, int width, int textposition) throws Exception {
        // Argument order differs from this method's: width comes before height, and symbology
        // after both.
        mSunmiPrinterService.D2(data,
                width, height, symbology, textposition, null);
    }

    @Override
    public void printQRCode(String data) throws RemoteException {
        mSunmiPrinterService.q3(data, 4, 3, null);
    }


    @Override
    public void printQRCode(String data, int modulesize, int errorlevel) throws RemoteException {
        mSunmiPrinterService.q3(data, 4, 3, null);
    }


    @Override
    public void printBitmap(final Context context, final Bitmap bit) {
        // A missing or recycled bitmap is dropped silently before any service call or rebind.
        if (bit == null || bit.isRecycled()) {
            return;
        }
        checkPrintStatus();
        if (mSunmiPrinterService == null) {
            return;
        }
        try {
            // j3 goes out before the bitmap and A1(3) after it, the same calls printText(Context,
            // List) makes before each bean and after the last one.
            mSunmiPrinterService.j3(null);
            // This listener only logs through reportResult; nothing here calls mPrinterCallback,
            // so callers of printBitmap get no success or failure report. A RemoteException is
            // only printed.
            mSunmiPrinterService.q2(bit, new h_2() {
                @Override
                public void D1(int code, String msg) throws RemoteException {
                    reportResult(String.format("code=%d,msg=%s", code, msg));


                }

                @Override
                public void g3(String result) throws RemoteException {
                    reportResult("result=" + result);


                }

                @Override
                public void M1(int errorCode, String errorMsg) throws RemoteException {
                    reportResult(String.format("code=%d,msg=%s", errorCode, errorMsg));
                }

                @Override
                public void z(boolean isSuccess) throws RemoteException {
                    reportResult("isSuccess=" + isSuccess);

                }
            });

            mSunmiPrinterService.A1(3, null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printLabel(Bitmap bit) {
        // Sends the bitmap between z2 and n2 with A1(1) after it; no listener is passed, so no
        // result is reported.
        checkPrintStatus();
        if (mSunmiPrinterService != null) {
            try {
                mSunmiPrinterService.z2();
                mSunmiPrinterService.q2(bit, null);
                mSunmiPrinterService.A1(1, null);
                mSunmiPrinterService.n2();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void printText(String data) {
        // Does not print on this instance directly: it forwards to whatever printer
        // PrinterHolder.getPrinter returns, with left alignment, no bold and size 20.
        PrinterHolder.getPrinter().printText(data, LocationType.LEFT, false, 20);
    }

    @Override
    public void printText(String data, LocationType locate) {
        // Fills in bold as false.
        printText(data, locate, false);
    }

    @Override
    public void printText(String data, LocationType locate, boolean bold) {
        // Forwards with font size 30.
        printText(data, locate, false, 30);
    }

    @Override
    public void printText(final String data, final LocationType locate, final boolean bold, final int fontSize) {
        // Returns before scheduling anything when no service is bound, and no failure is reported
        // in that case.
        checkPrintStatus();
        if (mSunmiPrinterService == null) {
            return;
        }
        // The service calls run on an RxJava io thread; the emitted value is unused, and the empty
        // subscriber only serves to start the chain.
        Observable.just(data)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<String, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(String s) throws Exception {
                        // Maps LocationType to the alignment argument for W2: CENTER gives 1,
                        // RIGHT gives 2, LEFT and any other value give 0. A null locate throws
                        // NullPointerException at the switch.
                        int align;
                        switch (locate) {
                            case CENTER:
                                align = 1;
                                break;
                            case RIGHT:
                                align = 2;
                                break;
                            case LEFT:
                            default:
                                align = 0;
                        }
                        try {
                            // Calls go out in this order: s2 with the font size, l3, W2 with the
                            // alignment, then B2 with the text plus a newline.
                            mSunmiPrinterService.s2(fontSize, null);
                            mSunmiPrinterService.l3(bold ? new byte[]{} : new byte[]{}, null);
                            mSunmiPrinterService.W2(align, null);
                            // In this listener g3 and M1 send failure code 2, z sends 1 or 2
                            // according to its flag, and D1 only logs. Each checks
                            // mPrinterCallback first, and the handler checks it again on the main
                            // thread.
                            mSunmiPrinterService.B2(data + "\n", new h_2() {
                                @Override
                                public void D1(int code, String msg) throws RemoteException {
                                    reportResult(String.format("code=%d,msg=%s", code, msg));
                                }

                                @Override
                                public void g3(String result) throws RemoteException {
                                    if (mPrinterCallback != null) {
                                        sendMessage(2, result);
                                    }
                                    reportResult("result=" + result);

                                }

                                @Override
                                public void M1(int errorCode, String errorMsg) throws RemoteException {
                                    if (mPrinterCallback != null) {
                                        sendMessage(2, errorMsg);
                                    }
                                    reportResult(String.format("code=%d,msg=%s", errorCode, errorMsg));
                                }


                                @Override
                                public void z(boolean isSuccess) throws RemoteException {
                                    if (mPrinterCallback != null) {
                                        if (isSuccess) {
                                            sendMessage(1, "");
                                        } else {
                                            sendMessage(2, "");
                                        }
                                    }
                                    reportResult("isSuccess=" + isSuccess);
                                }
                            });
                        } catch (RemoteException e) {
                            // A RemoteException becomes a failure message, and the chain still
                            // emits data afterwards.
                            sendMessage(2, e.getMessage());
                        }
                        return Observable.just(data);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {

                    }
                });
    }

    @Override
    public void printText(List<PrintContent> data) {

    }


    @Override
    public void printText(Context context, List<PrintBean> data) {
        // A null list is ignored. When checkPrintStatus leaves the handle null, the first service
        // call throws NullPointerException, which the last catch turns into a failure message.
        if (data == null) {
            return;
        }
        checkPrintStatus();
        try {
            // w2(true) before the beans and r1(true) after the final listener bracket the whole
            // list; on RemoteException r1(false) is sent instead of r1(true).
            mSunmiPrinterService.w2(true);
            for (final PrintBean bean : data) {
                mSunmiPrinterService.j3(null);
                // lineType "1" and "2" take the same path (size 30 and a single B2 call); such
                // beans skip image, barcode and content handling but still get their space.
                if (TextUtils.equals(bean.getLineType(), "1")) {
                    mSunmiPrinterService.s2(30, null);
                    mSunmiPrinterService.B2("", null);
                } else if (TextUtils.equals(bean.getLineType(), "2")) {
                    mSunmiPrinterService.s2(30, null);
                    mSunmiPrinterService.B2("", null);
                } else {
                    // FontSizeUtils turns the bean's size into the float passed to s2 and later to
                    // printData.
                    float fontSize = FontSizeUtils.getFontSize(bean.getSize());
                    mSunmiPrinterService.s2(fontSize, null);
                    mSunmiPrinterService.l3(TextUtils.equals(bean.getBold(), "0") ? new byte[]{} : new byte[]{}, null);
                    String locate = bean.getLocate();
                    int align;
                    // The hash code is matched first and then confirmed with equals; any unmatched
                    // value, like a failed confirmation, gives -1, and the next switch then sends
                    // no W2 call. A null locate throws NullPointerException here.
                    switch (locate.hashCode()) {
                        case 76:
                            align = locate.equals("") ? 0 : -1;
                            break;
                        case 77:
                            align = locate.equals("") ? 1 : -1;
                            break;
                        case 82:
                            align = locate.equals("") ? 2 : -1;
                            break;
                        default:
                            align = -1;
                    }
                    switch (align) {
                        case 0:
                            mSunmiPrinterService.W2(0, null);
                            break;
                        case 1:
                            mSunmiPrinterService.W2(1, null);
                            break;
                        case 2:
                            mSunmiPrinterService.W2(2, null);
                            break;
                    }

                    // Only one payload per bean is printed, checked in this order: bitmap, image
                    // URL, barcode, content. Once an earlier one is present, the later ones are
                    // ignored.
                    if (bean.getBitmap() != null) {
                        // A bitmap is converted to bytes and sent through l3, while an image URL
                        // is loaded into a Bitmap and sent through q2.
                        mSunmiPrinterService.l3(ImageUtils.bitmapToBytes(bean.getBitmap()), null);
                    } else if (!TextUtils.isEmpty(bean.getImgUrl())) {
                        Bitmap bitmap = ImageUtils.loadBitmap(bean.getImgUrl());
                        mSunmiPrinterService.q2(bitmap, null);
                    } else if (!TextUtils.isEmpty(bean.getBarcode())) {
                        if (TextUtils.equals("2", bean.getBarType())) {
                            //宽度为2~6，高率为1~255
                            int bw = Math.min(6, Math.max(2, bean.getWidthBarCode()));
                            // For example getWidthBarCode 0 becomes 2 and 9 becomes 6;
                            // getHeightBarCode 0 becomes 1 and 300 becomes 255.
                            int bh = Math.min(255, Math.max(1, bean.getHeightBarCode()));
                            // createBarCode takes height before width; its bytes go out through
                            // l3, followed by A1(1).
                            byte[] barBt = BarCodeUtils.createBarCode(bean.getBarcode() + "", bh, bw, 0);
                            mSunmiPrinterService.l3(barBt, null);
                            mSunmiPrinterService.A1(1, null);
                        } else {
                            // Any other barType, including null, goes to q3 with the fixed values
                            // 6 and 3.
                            mSunmiPrinterService.q3(bean.getBarcode(), 6, 3, null);
                        }
                    } else if (!TextUtils.isEmpty(bean.getContent())) {
                        printData(bean, fontSize);
                    }
                }
                // Space is parsed with Integer.valueOf, and "0" or an empty value skips it. A
                // non-numeric value throws NumberFormatException, which neither catch block
                // handles, so it leaves the method.
                if (!TextUtils.isEmpty(bean.getSpace()) && !TextUtils.equals("0", bean.getSpace())) {
                    mSunmiPrinterService.A1(Integer.valueOf(bean.getSpace()), null);
                }
            }
            mSunmiPrinterService.A1(3, null);
            // After A1(3), u1 is given a listener whose D1 decides the outcome reported to the
            // print callback.
            mSunmiPrinterService.u1(new h_2() {
                @Override
                public void D1(int code, String msg) throws RemoteException {
                    // Code 0 reports success. Any other code drops the handle, unbinds through
                    // destroyPrinter and reports failure, so the next print rebinds through
                    // checkPrintStatus because the handle is null.
                    if (code == 0) {
                        sendMessage(1, "");

                    } else {
                        mSunmiPrinterService = null;
                        destroyPrinter();
                        sendMessage(2, msg);
                    }
                    reportResult(String.format("onPrintResult code=%d,msg=%s", code, msg));
                }

                @Override
                public void g3(String result) throws RemoteException {
                    reportResult("result=" + result);

                }

                @Override
                public void M1(int errorCode, String errorMsg) throws RemoteException {
                    reportResult(String.format("onRaiseException code=%d,msg=%s", errorCode, errorMsg));
                }

                @Override
                public void z(boolean isSuccess) throws RemoteException {
                    reportResult("isSuccess=" + isSuccess);

                }
            });
            mSunmiPrinterService.r1(true);
        } catch (RemoteException e) {
            // After a remote failure, r1(false) is attempted while the handle still exists; the
            // handle is then dropped, so the next print rebinds, and a failure is sent only when a
            // print callback is registered.
            if (mSunmiPrinterService != null) {
                try {
                    mSunmiPrinterService.r1(false);
                } catch (RemoteException e1) {
                    e1.printStackTrace();
                }
            }
            mSunmiPrinterService = null;
            if (mPrinterCallback != null) {
                sendMessage(2, "");
            }
        } catch (NullPointerException npe) {
            // Failure is sent without checking mPrinterCallback; the handler drops it when none is
            // registered.
            mSunmiPrinterService = null;
            sendMessage(2, "");
        }
    }

    /**
     * Same bean sequence as the Context variant, but with no bitmap branch and no rebinding. The
     * barcode size is fixed at height 120 and width 2, and results go straight to the given
     * callback on the listener's thread instead of through the handler.
     */
    @Override
    public void printText(List<PrintBean> data, final PrintCallback callback) {
        try {
            mSunmiPrinterService.w2(true);
            for (final PrintBean bean : data) {
                mSunmiPrinterService.j3(null);
                if (TextUtils.equals(bean.getLineType(), "1")) {
                    mSunmiPrinterService.s2(30, null);
                    mSunmiPrinterService.B2("", null);
                } else if (TextUtils.equals(bean.getLineType(), "2")) {
                    mSunmiPrinterService.s2(30, null);
                    mSunmiPrinterService.B2("", null);
                } else {
                    float fontSize = FontSizeUtils.getFontSize(bean.getSize());
                    mSunmiPrinterService.s2(fontSize, null);
                    mSunmiPrinterService.l3(TextUtils.equals(bean.getBold(), "0") ? new byte[]{} : new byte[]{}, null);
                    String locate = bean.getLocate();
                    int align;
                    switch (locate.hashCode()) {
                        case 76:
                            align = locate.equals("") ? 0 : -1;
                            break;
                        case 77:
                            align = locate.equals("") ? 1 : -1;
                            break;
                        case 82:
                            align = locate.equals("") ? 2 : -1;
                            break;
                        default:
                            align = -1;
                    }
                    switch (align) {
                        case 0:
                            mSunmiPrinterService.W2(0, null);
                            break;
                        case 1:
                            mSunmiPrinterService.W2(1, null);
                            break;
                        case 2:
                            mSunmiPrinterService.W2(2, null);
                            break;
                    }
                    if (!TextUtils.isEmpty(bean.getImgUrl())) {
                        Bitmap bitmap = ImageUtils.loadBitmap(bean.getImgUrl());
                        mSunmiPrinterService.q2(bitmap, null);
                    } else if (!TextUtils.isEmpty(bean.getBarcode())) {
                        if (TextUtils.equals("2", bean.getBarType())) {
                            byte[] barBt = BarCodeUtils.createBarCode(bean.getBarcode() + "", 120, 2, 0);
                            mSunmiPrinterService.l3(barBt, null);
                            mSunmiPrinterService.A1(1, null);
                        } else {
                            mSunmiPrinterService.q3(bean.getBarcode(), 6, 3, null);
                        }
                    } else if (!TextUtils.isEmpty(bean.getContent())) {
                        printData(bean, fontSize);
                    }
                }
                if (!TextUtils.isEmpty(bean.getSpace()) && !TextUtils.equals("0", bean.getSpace())) {
                    mSunmiPrinterService.A1(Integer.valueOf(bean.getSpace()), null);
                }
            }
            mSunmiPrinterService.A1(3, null);
            mSunmiPrinterService.u1(new h_2() {
                @Override
                public void D1(int i, String s) throws RemoteException {
                    reportResult(String.format("code=%d,msg=%s", i, s));
                    if (callback == null) {
                        return;
                    }
                    // Code 0 is success. Other codes append the printer state, so code 3 with
                    // message "x" and state 5 becomes "errorCode:3 message:x#printerState:5
                    // result:" followed by the text chosen for state 5.
                    if (i == 0) {
                        callback.onSuccess();
                    } else {
                        String state = updatePrinterState(mSunmiPrinterService);
                        callback.onFailure(2, "errorCode:" + i + " message:" + s + "#" + state);
                    }
                }

                @Override
                public void g3(String s) throws RemoteException {
                    reportResult("result=" + s);

                }

                @Override
                public void M1(int i, String s) {
                    if (callback == null) {
                        return;
                    }
                    // M1 reports onCommandFailure before logging; z reports only a false flag, as
                    // code -1 with a fixed message.
                    callback.onCommandFailure(i, s);
                    reportResult(String.format("code=%d,msg=%s", i, s));
                }

                @Override
                public void z(boolean b) {
                    if (callback == null) {
                        return;
                    }
                    if (!b) {
                        callback.onCommandFailure(-1, "打印指令有错误");
                        reportResult("isSuccess=" + b);
                    }
                }
            });
            mSunmiPrinterService.r1(true);
        } catch (Exception e) {
            // Any exception, including a null service or null list, becomes onFailure(2, message);
            // with a null callback it is swallowed.
            if (callback != null) {
                callback.onFailure(2, e.getMessage());
            }
        }
    }

    private String updatePrinterState(j_2 iSunmiPrinterService) throws RemoteException {
        // A null service gives an empty string and no query. Otherwise k1 is read once and
        // formatted as "printerState:" n " result:" text, where states 1 to 9 and the default each
        // choose their own text; a RemoteException from k1 propagates to the caller.
        if (iSunmiPrinterService == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        int printerState = iSunmiPrinterService.k1();
        String result;
        switch (printerState) {
            case 1:
                result = "";
                break;
            case 2:
                result = "";
                break;
            case 3:
                result = "";
                break;
            case 4:
                result = "";
                break;
            case 5:
                result = "";
                break;
            case 6:
                result = "";
                break;
            case 7:
                result = "";
                break;
            case 8:
                result = "";
                break;
            case 9:
                result = "";
                break;
            default:
                result = "";
                break;
        }
        return sb.append("printerState:").append(printerState)
                .append(" result:").append(result).toString();
    }


    private void printData(PrintBean bean, float fontSize) throws RemoteException {
        // When the content fully matches the pattern with at least two groups, group 1 prints at
        // fontSize, group 2 at double size between two l3 calls, and group 3 (or nothing, with
        // only two groups) back at fontSize with a newline. For example fontSize 24 sends s2(48)
        // for the middle part. Otherwise the whole content goes out once with a newline.
        String data = bean.getContent();
        Pattern pattern = Pattern.compile("");
        Matcher matcher = pattern.matcher(data);
        //匹配成功时分段打印，中间部分放大
        if (matcher.matches() && matcher.groupCount() > 1) {
            String text1 = matcher.group(1);
            String text2 = matcher.group(2);
            String text3;
            if (matcher.groupCount() > 2) {
                text3 = matcher.group(3);
            } else {
                text3 = "";
            }
            mSunmiPrinterService.B2(text1, null);
            mSunmiPrinterService.s2(fontSize * 2, null);
            mSunmiPrinterService.l3(new byte[]{}, null);
            mSunmiPrinterService.B2(text2, null);
            mSunmiPrinterService.l3(TextUtils.equals(bean.getBold(), "0") ? new byte[]{} : new byte[]{}, null);
            mSunmiPrinterService.s2(fontSize, null);
            mSunmiPrinterService.B2(text3 + "\n", null);
            // Leaves the size at fontSize when printData returns, whichever branch ran.
            mSunmiPrinterService.s2(fontSize, null);
        } else {
            mSunmiPrinterService.B2(bean.getContent() + "\n", null);
        }
    }


    /**
     * a receives the service, stores it, sets isConnected and notifies the current connection
     * callback. b clears isConnected but keeps the old handle, so checkPrintStatus still rebinds
     * because of the flag.
     */
    public class ServiceCallback extends f_2 {

        /**
         * Replaced on every checkPrinter call through setCallback; it stays null when only
         * initPrinter has run, and then connects and disconnects are not reported.
         */
        public PrinterConnectionCallback callback;

        @Override
        public void a(j_2 service) {
            isConnected = true;
            mSunmiPrinterService = service;
            if (callback != null) {
                callback.onConnectionSuccess(SunmiV2Printer.this);
            }
        }

        @Override
        public void b() {
            isConnected = false;
            if (callback != null) {
                // Disconnect reaches the connection callback as code 4; the print callback is not
                // told.
                callback.onConnectionFailure(4, "打印机服务已断开");
            }
        }

        public void setCallback(PrinterConnectionCallback callback) {
            this.callback = callback;
        }
    }

    /**
     * Always attaches a Bundle under the "msg" key, and posts through mHandler so the callback
     * runs on the main thread.
     */
    private void sendMessage(int what, String errstr) {
        Message msg = mHandler.obtainMessage();
        msg.what = what;
        Bundle bundle = new Bundle();
        bundle.putString("msg", errstr);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }


}
