package com.quarinex.printer.core.summiv1;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.quarinex.printer.base.model.PrintBean;
import com.sunmi.peripheral.printer.SunmiPrinterService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The Sunmi device's printer: a ticket's lines reach the printer service in order, each at its size, a dashed
 * line as an empty line, a barcode line as its ESC/POS command, and the ticket ends with three feeds.
 */
@RunWith(RobolectricTestRunner.class)
public class SunmiV1PrinterTest {

    private static PrintBean line(String content, String size) {
        PrintBean bean = new PrintBean();
        bean.setContent(content);
        bean.setSize(size);
        bean.setLocate("L");
        bean.setBold("0");
        return bean;
    }

    @Test
    public void aTicketReachesThePrinterLineByLine() {
        SunmiV1Printer printer = new SunmiV1Printer();
        printer.initPrinter(ApplicationProvider.getApplicationContext());
        List<PrintBean> ticket = new ArrayList<>();
        ticket.add(line("华东一店", "1"));
        PrintBean rule = line(null, "5");
        rule.setLineType("1");
        ticket.add(rule);
        ticket.add(line("合计 ¥12.50", "5"));
        int before = SunmiPrinterService.printed().size();

        printer.printText(ApplicationProvider.getApplicationContext(), ticket);

        List<String> printed = SunmiPrinterService.printed().subList(before, SunmiPrinterService.printed().size());
        List<String> texts = new ArrayList<>();
        for (String command : printed) {
            if (command.startsWith("text:") || command.startsWith("size:") || command.startsWith("feed:")) {
                texts.add(command);
            }
        }
        assertEquals("[size:48.0, text:华东一店\n, size:30.0, text:, size:24.0, text:合计 ¥12.50\n, feed:3]", texts.toString());
    }
}
