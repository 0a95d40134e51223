package printer.z90;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import printer.Printer2;
import printer.StandInPrinter;

/** A ticket printed on the Z90's printer, as its provider hands it out, reaches the device. */
@RunWith(RobolectricTestRunner.class)
public class Z90PrinterProviderTest {

    @Test
    public void aTicketPrintedOnTheProvidersPrinterReachesTheDevice() {
        StandInPrinter.clearPrinted();
        Printer2 printer = new Z90PrinterProvider().getPrinter();
        printer.initPrinter(RuntimeEnvironment.getApplication());

        printer.printText("Order 1001");
        printer.printText("Total 12.50");
        printer.cutPager();

        List<List<String>> printed = StandInPrinter.printed();
        assertEquals(1, printed.size());
        assertEquals(Arrays.asList("Order 1001", "Total 12.50"), printed.get(0));
    }
}
