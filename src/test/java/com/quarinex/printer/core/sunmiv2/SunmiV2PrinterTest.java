package com.quarinex.printer.core.sunmiv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.quarinex.printer.base.model.LocationType;
import com.quarinex.printer.base.model.PrintBean;
import com.sunmi.peripheral.printer.SunmiPrinterService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The newer Sunmi devices' printer: a ticket's text line reaches the printer service at its size, a barcode line
 * as its CODE128 command with a feed after it, and the ticket ends with three feeds. A picture or a line sent
 * while the service is not bound (here: a printer never made ready, whose bind fails) prints nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SunmiV2PrinterTest {

    @Test
    public void aTicketWithABarcodeReachesThePrinter() {
        SunmiV2Printer printer = new SunmiV2Printer();
        printer.initPrinter(ApplicationProvider.getApplicationContext());
        PrintBean title = new PrintBean();
        title.setContent("华东一店");
        title.setSize("1");
        title.setLocate("L");
        title.setBold("0");
        PrintBean barcode = new PrintBean();
        barcode.setBarcode("6901234567890");
        barcode.setBarType("2");
        barcode.setLocate("L");
        barcode.setBold("0");
        List<PrintBean> ticket = new ArrayList<>();
        ticket.add(title);
        ticket.add(barcode);
        int before = SunmiPrinterService.printed().size();

        printer.printText(ApplicationProvider.getApplicationContext(), ticket);

        List<String> printed = SunmiPrinterService.printed().subList(before, SunmiPrinterService.printed().size());
        int text = printed.indexOf("text:华东一店\n");
        int size = printed.indexOf("size:48.0");
        assertTrue(size >= 0 && text > size);
        int code = -1;
        for (int i = 0; i < printed.size(); i++) {
            if (printed.get(i).startsWith("raw:") && printed.get(i).contains("{B6901234567890")) {
                code = i;
            }
        }
        assertTrue(code > text);
        assertEquals("feed:1", printed.get(code + 1));
        assertEquals("feed:3", printed.get(printed.size() - 1));
    }

    @Test
    public void aPictureBeforeTheServiceIsBoundPrintsNothing() {
        int before = SunmiPrinterService.printed().size();

        new SunmiV2Printer().printBitmap(ApplicationProvider.getApplicationContext(),
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));

        assertEquals(before, SunmiPrinterService.printed().size());
    }

    @Test
    public void aLineBeforeTheServiceIsBoundIsDroppedWithoutAnError() {
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            new SunmiV2Printer().printText("合计 12.00", LocationType.LEFT, false, 24);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            RxJavaPlugins.reset();
        }

        assertEquals(new ArrayList<Throwable>(), errors);
    }
}
