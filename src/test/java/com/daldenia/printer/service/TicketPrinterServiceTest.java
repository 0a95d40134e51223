package com.daldenia.printer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.content.Intent;

import com.daldenia.printer.activity.TicketPrinterActivity;
import com.daldenia.printer.print.TicketPrinter;
import com.quarinex.basic.app.UVBaseApplication;
import com.quarinex.component.eventbus.LogoutEvent;

import app.event.EventBusHelper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;

import app.network2.RetrofitManager;
import config.ConfigStore;
import standin.server.StandInServer;

/**
 * Order auto-print's foreground service, started as the ticket printer starts it: it shows the print notification
 * that opens the order print screen, and a logout shuts the printer down.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketPrinterServiceTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        ConfigStore.putString("build_appName", "Shop");
        // One printer a process: an earlier test may have started it.
        java.lang.reflect.Constructor<TicketPrinter> fresh = TicketPrinter.class.getDeclaredConstructor();
        fresh.setAccessible(true);
        java.lang.reflect.Field instance = TicketPrinter.TicketPrinterHolder.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, fresh.newInstance());
    }

    @After
    public void tearDown() {
        TicketPrinter.getInstance().shutdown();
        RetrofitManager.setRetrofit(null);
        ConfigStore.remove(StandInServer.SETTING);
    }

    @Test
    public void theServiceShowsThePrintNotificationAndStopsPrintingOnLogout() {
        TicketPrinter.getInstance().startPrinter();
        Intent started = Shadows.shadowOf(UVBaseApplication.instance).getNextStartedService();
        assertNotNull(started);

        ServiceController<TicketPrinterService> controller =
                Robolectric.buildService(TicketPrinterService.class, started).create().startCommand(0, 1);
        Notification notification = Shadows.shadowOf(controller.get()).getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals("Shop打印服务", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent opens = Shadows.shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(TicketPrinterActivity.class.getName(), opens.getComponent().getClassName());
        assertTrue(TicketPrinter.getInstance().isEnablePrint());

        EventBusHelper.post(new LogoutEvent(0));
        assertFalse(TicketPrinter.getInstance().isEnablePrint());
        controller.destroy();
    }

    @Test
    public void thePrintNotificationStaysOngoing() {
        TicketPrinter.getInstance().startPrinter();
        Intent started = Shadows.shadowOf(UVBaseApplication.instance).getNextStartedService();

        ServiceController<TicketPrinterService> controller =
                Robolectric.buildService(TicketPrinterService.class, started).create().startCommand(0, 1);
        Notification notification = Shadows.shadowOf(controller.get()).getLastForegroundNotification();
        assertEquals(Notification.FLAG_ONGOING_EVENT, notification.flags & Notification.FLAG_ONGOING_EVENT);
        controller.destroy();
    }
}
