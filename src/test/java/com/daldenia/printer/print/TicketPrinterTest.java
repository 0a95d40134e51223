package com.daldenia.printer.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.daldenia.printer.model.TicketPrintModel;
import com.quarinex.basic.app.UVBaseApplication;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.shell.TestAppContext;
import com.sunmi.peripheral.printer.SunmiPrinterService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import app.login.UserSession;
import app.network2.RetrofitManager;
import printer.PrinterHolder;
import printer.StandInPrinter;
import config.ConfigStore;
import standin.server.StandInServer;

/**
 * Order auto-print: starting the ticket printer starts its service by action; the orders the server
 * hands out reach the printer with their lines laid out, and the printed order is reported back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = UVBaseApplication.class)
public class TicketPrinterTest {

    private static final String LIST = "/retailApp-web/api/print/disOrderPrintTemplateList.do";
    private static final String BACK = "/retailApp-web/api/print/disOrderPT4AppCallback.do";

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        // One printer a process, bound to the services of its day: an earlier test's start-up may have made it.
        java.lang.reflect.Constructor<TicketPrinter> fresh = TicketPrinter.class.getDeclaredConstructor();
        fresh.setAccessible(true);
        TicketPrinter.TicketPrinterHolder.INSTANCE = fresh.newInstance();
        StandInPrinter.clearPrinted();
        PrinterHolder.setPrinter(null);
        LSLoginInfoModel store = new LSLoginInfoModel();
        store.setPlatformNum("P01");
        store.setDeptCode("D01");
        UserSession.getInstance().setLsLoginInfoModel(store);
    }

    @After
    public void tearDown() {
        UserSession.getInstance().clearLoginInfo();
        TicketPrinter.getInstance().shutdown();
        PrinterHolder.setPrinter(null);
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void orderFromServerIsPrintedAndReported() throws Exception {
        server.put(LIST,
                "{\"result\":{\"list\":[{\"cOrderNum\":\"C1001\",\"printBeans\":["
                        + "{\"content\":\"Order C1001\"},{\"lineType\":\"1\"},{\"content\":\"Milk tea x2   18.00\"}]}]}}");
        server.put(BACK, "\"ok\"");

        TicketPrinter.getInstance().startPrinter();

        Intent started = Shadows.shadowOf(UVBaseApplication.instance).getNextStartedService();
        assertNotNull(started);
        assertEquals("com.daldenia.printer.printerService", started.getAction());
        assertEquals("com.quarinex.shell", started.getPackage());

        // The print loop of the test before reports C1002 until it is shut down, and a late report may land here.
        StandInServer.Recorded report = server.takeRequest(BACK, r -> !"[\"C1002\"]".equals(r.param("cOrderNums")), 10000);
        assertNotNull(report);
        assertEquals("[\"C1001\"]", report.param("cOrderNums"));
        assertEquals("D01", server.takeRequest(LIST, 0).param("deptCode"));
        List<List<String>> printed = StandInPrinter.printed();
        assertEquals(1, printed.size());
        assertEquals("Order C1001", printed.get(0).get(0));
        assertTrue(printed.get(0).get(1).startsWith("-----"));
        assertEquals("Milk tea x2   18.00", printed.get(0).get(2));
    }

    /** Under the app's own start-up, which sets up the reporter that the Sunmi printer logs its results to. */
    @Test
    @Config(application = TestAppContext.class)
    public void onASunmiV2TheOrderGoesToItsOwnPrinter() throws Exception {
        ShadowBuild.setModel("V2_PRO");
        server.put(LIST, "{\"result\":{\"list\":[{\"cOrderNum\":\"C1002\",\"printBeans\":["
                + "{\"content\":\"Order C1002\",\"size\":\"1\",\"locate\":\"L\",\"bold\":\"0\"}]}]}}");
        server.put(BACK, "\"ok\"");
        int before = SunmiPrinterService.printed().size();

        TicketPrinter.getInstance().startPrinter();

        StandInServer.Recorded report = null;
        for (long end = System.currentTimeMillis() + 10000; report == null && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            report = server.takeRequest(BACK, 50);
        }
        assertNotNull(report);
        assertEquals("[\"C1002\"]", report.param("cOrderNums"));
        assertTrue(SunmiPrinterService.printed().subList(before, SunmiPrinterService.printed().size())
                .contains("text:Order C1002\n"));
        assertTrue(StandInPrinter.printed().isEmpty());
    }

    @Test
    public void aFailedPageOfPrintedOrdersStillAnswersTheList() throws Exception {
        server.putBody(LIST, 500, "");
        List<List<TicketPrintModel>> answers = new java.util.ArrayList<>();

        TicketPrinter.getInstance().getPrintItems("1", "1", answers::add);

        for (long end = System.currentTimeMillis() + 10000; answers.isEmpty() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals(1, answers.size());
        assertTrue(answers.get(0).isEmpty());
    }
}
