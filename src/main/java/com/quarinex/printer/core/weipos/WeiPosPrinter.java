package com.quarinex.printer.core.weipos;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.quarinex.printer.base.BasePrinter;
import com.quarinex.printer.base.model.LocationType;
import com.quarinex.printer.base.model.PrintBean;
import com.quarinex.printer.base.model.PrintContent;
import com.quarinex.printer.core.wifi.WifiPrinter;

import java.util.Collections;
import java.util.List;

import app.device2.WeiposSdk;
import device.api.DeviceManager;
import device.api.TextPrinter;
import printer.PrinterHolder;

/**
 * The WangPOS terminal's ticket printer: it prints on the terminal SDK's lattice text printer (WeiposSdk's
 * "service_lattice_print", app.device2.PrintManager) a line at a time, and submits the ticket when it is cut or when a
 * list of lines is done. The lattice service prints text only: codes go out as their text, pictures are not printed.
 */
public class WeiPosPrinter extends BasePrinter {

    private final WeiposSdk sdk = (WeiposSdk) WeiposSdk.getInstance();
    private TextPrinter printer;

    private TextPrinter printer() {
        if (printer == null) {
            printer = sdk.getPrinterSubDevice();
        }
        return printer;
    }

    @Override
    public void initPrinter(Context context) {
        mContext = context;
        sdk.init(context, new DeviceManager.DeviceInitListener() {
            @Override public void onInitSuccess() { }
            @Override public void onError(String errorMessage) { reportResult(errorMessage); }
            @Override public void onDestroy() { }
        });
    }

    @Override public void initUse(Context context) { }
    /** Restarts the print service: the lattice printer looks its service up again on its next call. */
    @Override public void reset() { printer().destory(); }
    @Override public boolean isInit() { return sdk.isInit(); }

    @Override public void printText(String text) { printText(text, LocationType.LEFT, false); }
    @Override public void printText(String text, LocationType locationType) { printText(text, locationType, false); }
    @Override public void printText(String text, LocationType locationType, boolean isBold) { printText(text, locationType, isBold, 0); }

    @Override
    public void printText(String text, LocationType locationType, boolean isBold, int textSize) {
        printer().printStyledText(text, TextPrinter.FontName.SONG, TextPrinter.FontSize.MEDIUM,
                isBold ? TextPrinter.FontStyle.BOLD : TextPrinter.FontStyle.NORMAL);
    }

    @Override
    public void printText(List<PrintContent> printContentList) {
        for (PrintContent content : printContentList) {
            printText(content.getContent());
        }
        cutPager();
    }

    @Override
    public void printText(Context context, List<PrintBean> printContentList) {
        for (String line : WifiPrinter.layout(printContentList)) {
            printText(line);
        }
        cutPager();
        sendMessage(1, null);
    }

    @Override public void printBitmap(Context context, Bitmap image) { }
    @Override public void printBarCode(String content, int symbology, int height) { printText(content, LocationType.CENTER); }
    @Override public void printBarCode(String content, int symbology, int lineWidth, int height) { printText(content, LocationType.CENTER); }
    @Override public void printBarCode(String content, int symbology, int lineWidth, int height, int align) { printText(content, LocationType.CENTER); }
    @Override public void printQRCode(String content) { printText(content, LocationType.CENTER); }
    @Override public void printQRCode(String content, int qrCodeDiameter, int align) { printText(content, LocationType.CENTER); }
    @Override public void printImaginaryLine() { printText(TextUtils.join("", Collections.nCopies(PrinterHolder.getTextWidth() / 2, "- "))); }
    @Override public void printFullLine() { printText(TextUtils.join("", Collections.nCopies(PrinterHolder.getTextWidth(), "-"))); }

    @Override
    public void lineWarp(int line) {
        for (int i = 0; i < line; i++) {
            printer().feedPaper();
        }
    }

    /** The lattice printer has no cutter: the ticket is submitted. */
    @Override public void cutPager() { printer().resetText(); }

    @Override
    public void destroyPrinter() {
        if (printer != null) {
            printer.destory();
            printer = null;
        }
        mPrinterCallback = null;
    }
}
