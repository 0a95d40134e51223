package printer3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import app.device2.PrintManagerTest;
import app.device2.WeiposSdk;
import printer.Printer2;
import runtime.TerminalServices;

/** A ticket printed on the WangPOS printer, as its provider hands it out, reaches the terminal's print service. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TerminalServices.class)
public class WeiPosPrinterProviderTest {

    @After
    public void tearDown() {
        WeiposSdk.getInstance().destroy();
        TerminalServices.services.remove(WeiposSdk.WEIPOS_SERVICE_NAME);
    }

    @Test
    public void aTicketPrintedOnTheProvidersPrinterReachesTheTerminal() {
        PrintManagerTest.SystemServices terminal = new PrintManagerTest.SystemServices();
        TerminalServices.services.put(WeiposSdk.WEIPOS_SERVICE_NAME, terminal);
        Printer2 printer = new WeiPosPrinterProvider().getPrinter();
        printer.initPrinter(ApplicationProvider.getApplicationContext());
        shadowOf(Looper.getMainLooper()).idle();

        printer.printText("Order 1001");
        printer.printText("Total 12.50");
        printer.cutPager();

        assertEquals(Arrays.asList("Order 1001/010", "Total 12.50/010", "submit"), terminal.lattice.printed);
    }
}
