/*
 * Drives the Sunmi built-in printer through a SunmiPrinterService obtained by binding with
 * InnerPrinterManager. initPrinter stores the context and binds, and the onConnected callback
 * fills mSunmiPrinterService asynchronously. Methods that call the service directly therefore need
 * onConnected to have run first. checkPrintStatus rebinds when the service is still missing but
 * does not wait for it. printText(String) goes through PrinterHolder.getPrinter(), while the
 * styled text overload sets alignment and font size and prints on an RxJava io thread. The
 * PrintBean list path picks text, image, bar code or QR output per entry, then adds spacing and a
 * final three-line feed. Service results are forwarded as strings to reportResult.
 */
package com.quarinex.printer.core.summiv1;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;
import android.text.TextUtils;

import com.quarinex.printer.base.model.LocationType;
import com.quarinex.printer.base.model.PrintBean;
import com.quarinex.printer.base.model.PrintContent;
import com.sunmi.peripheral.printer.InnerPrinterException;

import printer.PrinterHolder;

import printutil.BarCodeUtils;
import utils.FontSizeUtils;
import app.common.ImageUtils;

import com.sunmi.peripheral.printer.InnerPrinterCallback;
import com.sunmi.peripheral.printer.InnerPrinterManager;
import com.sunmi.peripheral.printer.PrinterResultCallback;
import com.sunmi.peripheral.printer.SunmiPrinterService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import printer.PrintCallback;
import printer.Printer2;
import printer.PrinterConnectionCallback;
import printer.PrinterHelper;

public class SunmiV1Printer implements Printer2 {
    /**
     * Assigned only in onConnected and cleared by destroyPrinter; null means no bound service is
     * available yet.
     */
    private SunmiPrinterService mSunmiPrinterService;
    /**
     * Created by initPrinter when absent and reused by checkPrintStatus for rebinding;
     * destroyPrinter clears it, which lets the next initPrinter bind again.
     */
    private InnerPrinterCallback mInnerPrinterCallback;
    private Context mContext;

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
        try {
            // The null result callback means the outcome is visible only through a
            // RemoteException.
            mSunmiPrinterService.clearBuffer(null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printText(String text) {
        // Calls the printer returned by PrinterHolder.getPrinter() with left alignment, no bold
        // and size 20, so that printer, not necessarily this instance, handles the text.
        PrinterHolder.getPrinter().printText(text, LocationType.LEFT, false, 20);
    }

    @Override
    public void printText(String texts, LocationType type) {
        // Default chain: this overload adds no bold, and the next one adds size 30.
        printText(texts,type,false);
    }
    @Override
    public void printText(String texts, LocationType type, boolean isBold) {
        printText(texts,type,isBold,30);
    }
    @Override
    public void printText(String texts, LocationType type, boolean isBold, int size) {
        // May start a rebind but does not wait for it; the Rx chain below reads
        // mSunmiPrinterService whenever it runs on the io scheduler.
        checkPrintStatus();
        Observable.just(texts)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(s -> {
                    int align;
                    // Maps LocationType to the service alignment value: RIGHT gives 2, CENTER
                    // gives 1, and any other value, including LEFT, gives 0.
                    switch(type){
                        case RIGHT:
                            align = 2;
                            break;
                        case CENTER:
                            align = 1;
                            break;
                        default:
                            align = 0;
                            break;
                    }
                    try {
                        mSunmiPrinterService.setAlignment(align,null);
                        mSunmiPrinterService.setFontSize(size,null);
                        byte[] cmd = new byte[]{};
                        mSunmiPrinterService.sendRawData(isBold?cmd:new byte[]{},null);
                        // A newline is appended so each call ends its own line; every run, print,
                        // string and success result is forwarded to reportResult.
                        mSunmiPrinterService.printText(texts+"\n", new PrinterResultCallback() {
                            @Override
                            public void onRunResult(int i, String s) throws RemoteException {
                                reportResult(String.format("code=%d,msg=%s",i,s));
                            }

                            @Override
                            public void onPrintResult(int i, String s) throws RemoteException {
                                reportResult(String.format("code=%d,msg=%s",i,s));
                            }

                            @Override
                            public void onReturnString(String s) throws RemoteException {
                                reportResult("result="+s);
                            }

                            @Override
                            public void onSuccess(boolean b) throws RemoteException {
                                reportResult("isSuccess="+b);
                            }
                        });
                    } catch (RemoteException e) {
                        // A RemoteException is only printed; the chain still emits the text, and
                        // the empty subscriber ignores it.
                        e.printStackTrace();
                    }
                    return Observable.just(texts);
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {

                });
    }

    @Override
    public void printBarCode(String data, int width, int height, int type, int textposition) throws Exception {
        // Reorders arguments for the service call: type goes second, then height and width, with
        // textposition last.
        mSunmiPrinterService.printBarCode(data,type,height,width,textposition,null);
    }

    @Override
    public void lineWarp(int n) throws RemoteException {
        mSunmiPrinterService.lineWrap(n,null);
    }

    @Override
    public boolean isInit() {
        return false;
    }

    @Override
    public void printFullLine() throws RemoteException {
        mSunmiPrinterService.printText("",null);
    }

    @Override
    public void printImaginaryLine() throws RemoteException {
       mSunmiPrinterService.printText("",null);
    }

    @Override
    public void printQRCode(String data) throws RemoteException {
        // Delegates with size 4 and error level 3.
        printQRCode(data,4,3);
    }

    @Override
    public void printQRCode(String data, int size, int errorLevel) throws RemoteException {
        // The size and errorLevel arguments are not passed on; the service always receives module
        // size 4 and error level 3.
        mSunmiPrinterService.printQRCode(data,4,3,null);
    }

    @Override
    public void printBarCode(String data, int height, int width) throws Exception {
        // Two argument swaps cancel out along this chain; for example height 80 and width 2 reach
        // the five-argument method as width 2, height 80, type 8 and textposition 0.
        printBarCode(data,width,height,8);
    }

    @Override
    public void printBarCode(String data, int height, int width, int errorCode) throws Exception {
        printBarCode(data,height,width,errorCode,0);
    }

    @Override
    public void printBitmap(Context context, Bitmap labelBmp) {
        // Null or recycled bitmaps return before any binding or service work.
        if(labelBmp == null || labelBmp.isRecycled()){
           return;
        }
        checkPrintStatus();
        try {
            // The buffer is cleared before the bitmap is sent, and three lines are fed after it.
            mSunmiPrinterService.clearBuffer(null);
            mSunmiPrinterService.printBitmap(labelBmp, new PrinterResultCallback() {
                @Override
                public void onRunResult(int i, String s) throws RemoteException {
                    reportResult(String.format("code=%d,msg=%s",i,s));
                }

                @Override
                public void onPrintResult(int i, String s) throws RemoteException {
                    reportResult(String.format("code=%d,msg=%s",i,s));
                }

                @Override
                public void onReturnString(String s) throws RemoteException {
                    reportResult("result="+s);
                }

                @Override
                public void onSuccess(boolean b) throws RemoteException {
                    reportResult("isSuccess="+b);
                }
            });
            mSunmiPrinterService.lineWrap(3,null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printLabel(Bitmap labelBmp) {
        PrinterHelper.printBitmap(this,labelBmp);
    }

    @Override
    public void printText(List<PrintContent> printContents) {
    }

    @Override
    public void printText(Context context, List<PrintBean> list) {
        // A null list is ignored; an empty list skips the loop and only feeds the three trailing
        // lines.
        if(list == null){
            return;
        }
        checkPrintStatus();
        try {
            for(PrintBean printContent : list){
                // Each entry clears the service buffer before applying its own settings and
                // output.
                mSunmiPrinterService.clearBuffer(null);
                // Line types "1" and "2" both print an empty string at font size 30 and skip the
                // entry's other content fields, though the spacing check below still applies.
                if(TextUtils.equals(printContent.getLineType(),"1")) {
                    mSunmiPrinterService.setFontSize(30, null);
                    mSunmiPrinterService.printText("",null);
                } else if(TextUtils.equals(printContent.getLineType(),"2")){
                    mSunmiPrinterService.setFontSize(30, null);
                    mSunmiPrinterService.printText("",null);
                }else{
                    // Font size comes from FontSizeUtils.getFontSize applied to the entry's size
                    // value.
                    mSunmiPrinterService.setFontSize(FontSizeUtils.getFontSize(printContent.getSize()), null);
                    byte[] cmd = new byte[]{};
                    mSunmiPrinterService.sendRawData(TextUtils.equals(printContent.getBold(),"0")?new byte[]{}:cmd,null);
                    // 按位置码的哈希值与内容选择对齐方式
                    String locate = printContent.getLocate();
                    int hashCode = locate.hashCode();
                    if (hashCode == 82 && locate.equals("")) {
                        mSunmiPrinterService.setAlignment(2, null);
                    } else if (hashCode == 77 && locate.equals("")) {
                        mSunmiPrinterService.setAlignment(1, null);
                    } else if (hashCode == 76 && locate.equals("")) {
                        mSunmiPrinterService.setAlignment(0, null);
                    }
                    // Output is chosen in priority order: an in-memory bitmap, then an image URL
                    // loaded by ImageUtils.loadBitmap, then a barcode, then plain text; only the
                    // first kind present is printed.
                    if(printContent.getBitmap() != null){
                        mSunmiPrinterService.printBitmap(printContent.getBitmap(),null);
                    }else if(!TextUtils.isEmpty(printContent.getImgUrl())){
                        mSunmiPrinterService.printBitmap(ImageUtils.loadBitmap(printContent.getImgUrl()),null);
                    }else if(!TextUtils.isEmpty(printContent.getBarcode())){
                        // Bar type "2" sends the bytes from BarCodeUtils.createBarCode as raw data
                        // followed by one line feed; any other bar type prints the value as a QR
                        // code with module size 6 and error level 3.
                        if(TextUtils.equals("2",printContent.getBarType())){
                            mSunmiPrinterService.sendRawData(BarCodeUtils.createBarCode(""+printContent.getBarcode(), 120, 2, 0),null);
                            mSunmiPrinterService.lineWrap(1,null);
                        }else{
                            mSunmiPrinterService.printQRCode(printContent.getBarcode(),6,3,null);
                        }


                    }else if(!TextUtils.isEmpty(printContent.getContent())){
                        mSunmiPrinterService.printText(printContent.getContent()+"\n",null);
                    }
                }
                // A non-empty space value other than "0" feeds that many lines, so "2" adds two;
                // non-numeric text makes Integer.valueOf throw NumberFormatException out of the
                // method.
                if(!TextUtils.isEmpty(printContent.getSpace())&&!TextUtils.equals("0",printContent.getSpace())){
                    mSunmiPrinterService.lineWrap(Integer.valueOf(printContent.getSpace()),null);
                }
            }
            // Feeds three lines after the whole list; a RemoteException anywhere in the loop skips
            // the remaining entries and this feed without any report.
            mSunmiPrinterService.lineWrap(3,null);
        } catch (RemoteException e) {
        }
    }

    @Override
    public void cutPager() {

    }

    @Override
    public void destroyPrinter() {
        try {
            // Unbinds with a null callback, and the fields are cleared only when the unbind call
            // does not throw.
            InnerPrinterManager.getInstance().unbindService(mContext,null);
            mSunmiPrinterService = null;
            mInnerPrinterCallback = null;
        } catch (InnerPrinterException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initPrinter(Context context) {
        this.mContext = context;
        // Binds only while no callback exists, so repeated initPrinter calls just refresh
        // mContext.
        if(mInnerPrinterCallback == null) {
            mInnerPrinterCallback = new InnerPrinterCallback() {
                @Override
                public void onConnected(SunmiPrinterService service) {
                    // The only assignment of the service field; every direct service call in this
                    // class depends on this having run.
                    mSunmiPrinterService = service;
                }

                @Override
                public void onDisconnected() {

                }
            };
            try {
                InnerPrinterManager.getInstance().bindService(context,mInnerPrinterCallback);
            } catch (InnerPrinterException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void printText(List list,PrintCallback callback) {
        PrinterHelper.printWithCallback(this,list,callback);
    }

    @Override
    public void changePrinter(String printer) {
        PrinterHelper.logMessage(this,printer);
    }

    private void checkPrintStatus(){
        // Rebinds with the stored context and callback when no service is connected; binding
        // completes asynchronously, so the field can still be null when this returns.
        if(mSunmiPrinterService == null){
            try {
                InnerPrinterManager.getInstance().bindService(mContext, mInnerPrinterCallback);
            } catch (InnerPrinterException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void checkPrinter(PrinterConnectionCallback connectionCallback) {
        PrinterHelper.addConnectionListener(this,connectionCallback);
    }

    @Override
    public void reportResult(String message) {
        PrinterHelper.logTrace(this,message);
    }

    @Override
    public void checkPrinterConnection() {
        PrinterHelper.cut(this);
    }
    private PrintCallback mPrinterCallback;
    @Override
    public void registerPrintCallback(PrintCallback printCallback) {
        mPrinterCallback = printCallback;
    }

    @Override
    public void unregisterPrintCallback() {
        mPrinterCallback = null;
    }
}
