/*
 * Adapts the Printer2 interface onto a PrinterConnection. initUse creates the connection, and the
 * text, bar code, line feed and blank-line methods write through it. Many interface methods have
 * empty bodies, and others just pass this instance to static PrinterHelper methods. initPrinter
 * runs PrinterSdk.init at most once per instance, guarded by the isInit flag that isInit()
 * reports, but it does not create the connection. So initUse must run before lineWarp or
 * printImaginaryLine, which use mPrintConnect without a null check. printText(String) and the
 * three-argument printBarCode instead return silently while the connection is null.
 */
package com.quarinex.printer.core.msm;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

import com.quarinex.printer.base.model.LocationType;
import com.quarinex.printer.base.model.PrintBean;
import com.quarinex.printer.base.model.PrintContent;

import printerconnect.PrinterConnection;
import printerconnect.PrinterSdk;

import java.io.IOException;
import java.util.List;

import printer.PrintCallback;
import printer.PrinterConnectionCallback;
import printer.PrinterHelper;
import printer.Printer2;

public class MsmPrinter implements Printer2 {

    /**
     * Null until initUse runs; each initUse call replaces it with a new connection built from the
     * given context, and destroyPrinter closes it without clearing the field.
     */
    PrinterConnection mPrintConnect = null;

    /**
     * Set true by the first initPrinter call and never reset, even by destroyPrinter, so every
     * later initPrinter call skips PrinterSdk.init.
     */
    boolean isInit = false;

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
        mPrintConnect = new PrinterConnection(context);
    }

    @Override
    public void reset() {

    }

    @Override
    public void printText(String texts, LocationType type) {

    }

    @Override
    public void printText(String texts, LocationType type, boolean isBold) {

    }

    @Override
    public void printText(String texts, LocationType type, boolean isBold, int size) {

    }

    @Override
    public void printText(List<PrintContent> contents) {

    }

    @Override
    public void printText(Context context, List<PrintBean> list) {

    }

    @Override
    public void printQRCode(String url, int modulesize, int errorLevel) throws RemoteException {

    }

    @Override
    public void printBarCode(String data, int symbology, int height, int width) throws Exception {

    }

    @Override
    public void printLabel(Bitmap labelBmp) {
        PrinterHelper.printBitmap(this,labelBmp);
    }

    @Override
    public void lineWarp(int n) throws RemoteException, IOException {
        // Writes one 0x0A line-feed byte per requested line, then flushes once; n = 3 sends three
        // bytes, while n of 0 or less sends nothing and only flushes.
        for (int i =0;i<n;i++){
            mPrintConnect.getos().write(0x0A);
        }
        mPrintConnect.getos().flush();
    }

    @Override
    public void printFullLine() throws RemoteException {

    }

    @Override
    public void printImaginaryLine() throws RemoteException {
        mPrintConnect.printText("");
    }

    @Override
    public void cutPager() {

    }

    @Override
    public void initPrinter(Context context) {
        // Guard keeps PrinterSdk.init from running twice on the same instance, whatever context
        // later calls pass.
        if(!isInit) {
            isInit = true;
            PrinterSdk.init(context);
        }
    }

    @Override
    public void printText(List list, PrintCallback callback) {
        PrinterHelper.printWithCallback(this,list,callback);
    }

    @Override
    public void changePrinter(String printer) {
        PrinterHelper.logMessage(this,printer);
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
        // Drops the request silently when initUse has not yet created a connection.
        if(mPrintConnect == null){
            return;
        }
        mPrintConnect.printBarCode(content,height,width);
    }

    @Override
    public void printQRCode(String content) throws RemoteException {

    }

    //打印文本
    @Override
    public void printText(String text) {
        if(mPrintConnect == null){
            return;
        }
        mPrintConnect.printText(text);
    }

    @Override
    public void printBitmap(Context context, Bitmap labelBmp) {

    }

    @Override
    public void printBarCode(String data, int symbology, int height, int width, int textposition) throws Exception {

    }

    @Override
    public void destroyPrinter() {
        // The null check covers destroyPrinter being called before initUse; the field keeps the
        // closed connection afterwards.
        if(mPrintConnect != null) {
            mPrintConnect.close();
        }
    }

    @Override
    public boolean isInit() {
        return isInit;
    }
}
