package com.quarinex.printer.core.sunmiv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.quarinex.printer.base.model.PrintBean;
import com.sunmi.peripheral.printer.SunmiPrinterService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The newer Sunmi devices' printer: a ticket's text line reaches the printer service at its size, a barcode line
 * as its CODE128 command with a feed after it, and the ticket ends with three feeds.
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
}
