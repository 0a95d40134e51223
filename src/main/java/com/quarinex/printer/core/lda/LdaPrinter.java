/*
 * Deprecated printer adapter that runs each print job as a Printer2.PrintTask executed
 * synchronously. initPrinter sets isInit and calls bindDeviceService, which starts UpdateHelper.
 * destroyPrinter drops the callback and clears the update state. Each working print method builds
 * an anonymous task whose onPrint sends commands to the Printer2 it receives, stores it in the
 * shared progress field and calls executeSync. A RequestException is caught and its stack trace
 * printed rather than thrown. Only the four-argument printText and the PrintBean-list printText
 * report outcomes through sendMessage: code 1 when the result is 0, otherwise code 2 with a
 * message.
 */
package com.quarinex.printer.core.lda;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.quarinex.printer.base.BasePrinter;
import com.quarinex.printer.base.model.LocationType;
import com.quarinex.printer.base.model.PrintBean;
import com.quarinex.printer.base.model.PrintContent;
import com.landicorp.android.eptapi.exception.ReloginException;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.exception.ServiceOccupiedException;
import com.landicorp.android.eptapi.exception.UnsupportMultiProcess;

import update.UpdateHelper;

import app.device.Printer2;

import printer2.PrinterErrorMessages;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

@Deprecated
public class LdaPrinter extends BasePrinter {
    private static final String TAG = "ladprinter";
    /**
     * Becomes true in initPrinter and goes back to false only when bindDeviceService catches one
     * of its four exceptions.
     */
    boolean isInit;
    /**
     * Holds the most recently built task. Each print call overwrites it, and nothing else in the
     * class reads it.
     */
    Printer2.PrintTask progress;

    public void bindDeviceService(Context context) {
        // The four device exceptions are only printed and clear isInit; none reaches the caller.
        try {
            UpdateHelper.startUpdate(context);
        } catch (RequestException | ServiceOccupiedException | ReloginException | UnsupportMultiProcess e1) {
            isInit = false;
            e1.printStackTrace();
        }
    }

    @Override
    public void destroyPrinter() {
        // isInit is left as it is, so a later initPrinter binds again only if the earlier bind
        // failed.
        mPrinterCallback = null;
        UpdateHelper.clearUpdateState();
    }

    //bitmap<--->byte[]
    public byte[] getBytesByBitmap(Bitmap bitmap) {
        // The buffer starts at the bitmap's raw byte count. The returned bytes are the PNG
        // encoding, not raw pixels. PNG is lossless, so the quality value 100 has no effect.
        // printBitmap sends these bytes.
        ByteArrayOutputStream fos = new ByteArrayOutputStream(bitmap.getByteCount());
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        return fos.toByteArray();

    }

    @Override
    public void initPrinter(Context context) {
        // isInit is set before binding. A bind whose exception is swallowed clears it again, so
        // the next call retries.
        if (!isInit) {
            isInit = true;
            bindDeviceService(context);
        }
    }

    @Override
    public void initUse(Context context) {

    }

    @Override
    public boolean isInit() {
        return isInit;
    }

    @Override
    public void cutPager() {

    }

    @Override
    public void printBarCode(final String barcode, int width, int height) throws Exception {
        // The barcode string is sent through printPlainText. width and height are not used.
        progress = new Printer2.PrintTask() {
            @Override
            public void onPrint(Printer2 printer2) throws Exception {
                printer2.printPlainText(barcode);
            }

            @Override
            public void onResult(int i) {

            }

            @Override
            public void onRequestFailed() {

            }
        };
        try {
            progress.executeSync();
        } catch (RequestException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printBarCode(String barcode, int width, int height, int align) throws Exception {
        // align is dropped, so this prints exactly like the three-argument version.
        printBarCode(barcode, width, height);
    }

    @Override
    public void printBarCode(String barcode, int width, int height, int align, int codePage) throws Exception {

    }

    @Override
    public void printQRCode(final String text) throws RemoteException {
        progress = new Printer2.PrintTask() {
            @Override
            public void onPrint(Printer2 printer2) throws Exception {
                // The content is wrapped in a_2 with 2, and 70 and 250 are fixed arguments. The
                // three-argument overload passes the caller's size in place of 250.
                printer2.printQrCode(70, new com.landicorp.android.eptapi.utils.a_2(text, 2), 250);
            }

            @Override
            public void onResult(int i) {

            }

            @Override
            public void onRequestFailed() {

            }
        };
        try {
            progress.executeSync();
        } catch (RequestException e) {
            e.printStackTrace();
        }
    }

    /**
     * width is ignored; only size reaches printQrCode.
     */
    @Override
    public void printQRCode(final String content, int width, final int size) throws RemoteException {
        progress = new Printer2.PrintTask() {
            @Override
            public void onPrint(Printer2 printer2) throws Exception {
                printer2.printQrCode(70, new com.landicorp.android.eptapi.utils.a_2(content, 2), size);
            }


            @Override
            public void onResult(int i) {

            }

            @Override
            public void onRequestFailed() {

            }
        };
        try {
            progress.executeSync();

        } catch (RequestException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printImaginaryLine() throws RemoteException {

    }

    @Override
    public void printFullLine() throws RemoteException {

    }

    @Override
    public void printText(final String text) {

        progress = new Printer2.PrintTask() {
            @Override
            public void onPrint(Printer2 printer) throws Exception {
                // Null or empty text skips both the format and the print, but the task still runs
                // and reports a result. Non-empty text prints with 24x12 ASCII and 24x24 Hz glyphs
                // at 1x1 scale.
                if (!TextUtils.isEmpty(text)) {
                    Printer2.PrintFormat format = new Printer2.PrintFormat();
                    format.setAscScale(Printer2.PrintFormat.ASCII_SCALE_1X1);
                    format.setAscSize(Printer2.PrintFormat.ASCII_SIZE_24X12);
                    format.setHzScale(Printer2.PrintFormat.HZ_SCALE_1X1);
                    format.setHzSize(Printer2.PrintFormat.HZ_SIZE_24X24);
                    printer.setFormat(format);
                    printer.printText(text);
                }

            }

            @Override
            public void onResult(int i) {
                // The result code is only logged; no sendMessage is made here.
                Log.e(TAG, "onFinish: " + i);

            }

            @Override
            public void onRequestFailed() {

            }
        };
        try {
            progress.executeSync();
        } catch (RequestException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printText(String text, LocationType locationType) {
        // locationType is ignored, and the text prints with the default format of the one-argument
        // printText.
        printText(text);
    }

    @Override
    public void printText(String text, LocationType locationType, boolean bold) {
        // locationType and bold are both ignored.
        printText(text);
    }

    @Override
    public void printText(final String text, LocationType locationType, final boolean bold, final int fontSize) {

        progress = new Printer2.PrintTask() {
            @Override
            public void onPrint(Printer2 printer) throws Exception {
                Printer2.PrintFormat format = new Printer2.PrintFormat();
                // The font size selects the Hz scale: 1 gives 1x1, 2 gives 2x2, and anything else,
                // including 0 or 3, gives 3x3. Only the scale is set here, with ASCII kept at 1x1.
                // locationType and bold are not used.
                switch (fontSize) {
                    case 1:
                        format.setHzScale(Printer2.PrintFormat.HzScale.SC1x1);
                        break;
                    case 2:
                        format.setHzScale(Printer2.PrintFormat.HzScale.SC2x2);
                        break;
                    default:
                        format.setHzScale(Printer2.PrintFormat.HzScale.SC3x3);
                        break;
                }
                format.setAscScale(Printer2.PrintFormat.ASCII_SCALE_1X1);
                printer.setFormat(format);

                // The format is applied before the emptiness check, so it is set even when nothing
                // is printed.
                if (!TextUtils.isEmpty(text)) {
                    printer.printText(text);
                }

            }

            @Override
            public void onResult(int i) {
                // Result 0 sends code 1 with an empty message. Any other result is turned into
                // text by PrinterErrorMessages and sent with code 2.
                if (i == 0) {
                    sendMessage(1, "");
                } else {
                    sendMessage(2, PrinterErrorMessages.getErrorMessage(i));
                }
            }

            @Override
            public void onRequestFailed() {
                // A failed request is reported as code 2 with a fixed message.
                sendMessage(2, "打印失败");
            }
        };
        try {
            progress.executeSync();
        } catch (RequestException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printText(final List<PrintContent> list) {
        progress = new Printer2.PrintTask() {
            @Override
            public void onPrint(Printer2 printer) throws Exception {
                // The list and its items must not be null, or onPrint throws. Items with empty
                // content are skipped, and no format is set by this method.
                for (int i = 0; i < list.size(); i++) {
                    if (!TextUtils.isEmpty(list.get(i).getContent())) {
                        printer.printText(list.get(i).getContent());
                    }
                }
            }

            @Override
            public void onResult(int i) {

            }

            @Override
            public void onRequestFailed() {

            }
        };
        try {
            progress.executeSync();
        } catch (RequestException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printText(Context context, final List<PrintBean> list) {
        progress = new Printer2.PrintTask() {
            @Override
            public void onPrint(Printer2 printer2) throws Exception {

                for (int i = 0; i < list.size(); i++) {
                    PrintBean bean = list.get(i);
                    String location = bean.getLocate();
                    String size = bean.getSize();
                    String content = bean.getContent();
                    // The return value is discarded, so bold is never applied.
                    bean.getBold();
                    String barcode = bean.getBarcode();
                    String space = bean.getSpace();

                    // Line types "1" and "2" print the same dashed line, and the bean's other
                    // fields are ignored for both.
                    if (TextUtils.equals(bean.getLineType(), "1")) {
                        printer2.printText("-------------------------\n");
                    } else if (TextUtils.equals(bean.getLineType(), "2")) {
                        printer2.printText("-------------------------\n");
                    } else {

                        // barcode and space must not be null, because trim would throw. A blank
                        // barcode sends the bean down the text branch.
                        if (!TextUtils.isEmpty(barcode.trim())) {

                            // Bar type "2" prints the untrimmed barcode as a centred block with
                            // 5x7 ASCII at 1x3 scale, passing -1 and 112. Any other bar type
                            // prints a centred QR code of the trimmed value with 200.
                            if (TextUtils.equals("2", bean.getBarType())) {
                                Printer2.PrintFormat format = new Printer2.PrintFormat();
                                format.setAscSize(Printer2.PrintFormat.ASCII_SIZE_5X7);
                                format.setAscScale(Printer2.PrintFormat.ASCII_SCALE_1X3);
                                printer2.setFormat(format);

                                printer2.printAlignedBlock(Printer2.Alignment.CENTER, -1, 112, barcode);
                            } else {
                                printer2.printAlignedQrCode(Printer2.Alignment.CENTER, new com.landicorp.android.eptapi.utils.a_2(barcode.trim(), 2), 200);
                            }

                            // The margin is set after this bean has printed, so it affects the
                            // following beans. space is trimmed only for the emptiness test:
                            // surrounding whitespace or non-digits make parseInt throw
                            // NumberFormatException inside onPrint.
                            if (!TextUtils.isEmpty(space.trim())) {
                                printer2.setLeftMargin(Integer.parseInt(space));
                            }
                        } else {
                            Printer2.PrintFormat format = new Printer2.PrintFormat();


                            Printer2.PrintFormat.HzScale hzScale;
                            Printer2.PrintFormat.HzSize hzSize;
                            // The size string selects the Hz scale and glyph size: "1" gives 3x3
                            // at 32x24, "2" gives 3x1 at 32x24, "3" gives 2x2 at 24x24, "4" gives
                            // 2x1 at 24x16, "5" gives 1x1 at 24x24, "6" gives 1x1 at 16x16, and
                            // any other value gives 1x1 at 24x24. For example, "4" prints at
                            // double width at 24x16. A null size throws in the switch.
                            switch (size) {
                                case "1":
                                    hzScale = Printer2.PrintFormat.HzScale.SC3x3;
                                    hzSize = Printer2.PrintFormat.HZ_SIZE_32X24;
                                    break;
                                case "2":
                                    hzScale = Printer2.PrintFormat.HzScale.SC3x1;
                                    hzSize = Printer2.PrintFormat.HZ_SIZE_32X24;
                                    break;
                                case "3":
                                    hzScale = Printer2.PrintFormat.HzScale.SC2x2;
                                    hzSize = Printer2.PrintFormat.HZ_SIZE_24X24;
                                    break;
                                case "4":
                                    hzScale = Printer2.PrintFormat.HzScale.SC2x1;
                                    hzSize = Printer2.PrintFormat.HZ_SIZE_24X16;
                                    break;
                                case "5":
                                    hzScale = Printer2.PrintFormat.HzScale.SC1x1;
                                    hzSize = Printer2.PrintFormat.HZ_SIZE_24X24;
                                    break;
                                case "6":
                                    hzScale = Printer2.PrintFormat.HzScale.SC1x1;
                                    hzSize = Printer2.PrintFormat.HZ_SIZE_16X16;
                                    break;
                                default:
                                    hzScale = Printer2.PrintFormat.HzScale.SC1x1;
                                    hzSize = Printer2.PrintFormat.HZ_SIZE_24X24;
                                    break;
                            }
                            format.setHzScale(hzScale);
                            format.setHzSize(hzSize);
                            format.setAscScale(Printer2.PrintFormat.ASCII_SCALE_1X1);
                            printer2.setFormat(format);
                            // "L", "R" and "M" choose left, right or centre alignment, and each
                            // follows the text with an empty wrapped print. Any other location
                            // prints nothing for this bean, but its format and margin are still
                            // applied.
                            if ("L".equals(location)) {
                                printer2.printTextWithAlignment(Printer2.Alignment.LEFT, content);
                                printer2.printTextWrapped("");
                            } else if ("R".equals(location)) {
                                printer2.printTextWithAlignment(Printer2.Alignment.RIGHT, content);
                                printer2.printTextWrapped("");
                            } else if ("M".equals(location)) {
                                printer2.printTextWithAlignment(Printer2.Alignment.CENTER, content);
                                printer2.printTextWrapped("");
                            }

                            if (!TextUtils.isEmpty(space.trim())) {
                                printer2.setLeftMargin(Integer.parseInt(space));
                            }
                        }
                    }

                }
            }

            @Override
            public void onResult(int i) {
                // The result and failure mapping is the same as in the four-argument printText.
                if (i == 0) {
                    sendMessage(1, "");
                } else {
                    sendMessage(2, PrinterErrorMessages.getErrorMessage(i));
                }
            }

            @Override
            public void onRequestFailed() {
                sendMessage(2, "打印失败");
            }
        };
        try {
            progress.executeSync();
        } catch (RequestException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printBitmap(Context context, final Bitmap bitmap) {
        progress = new Printer2.PrintTask() {
            @Override
            public void onPrint(Printer2 printer2) throws Exception {
                // The bitmap goes as PNG bytes with fixed 70, 200 and 200; the bitmap's own width
                // and height are not passed.
                printer2.printImageData(70, 200, 200, getBytesByBitmap(bitmap));

            }

            @Override
            public void onResult(int i) {

            }

            @Override
            public void onRequestFailed() {

            }
        };
        try {
            progress.executeSync();
        } catch (RequestException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void lineWarp(int number) throws RemoteException, IOException {

    }

    @Override
    public void reset() {

    }


}
