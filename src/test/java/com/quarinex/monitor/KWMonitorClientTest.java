package com.quarinex.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quarinex.monitor.model.MessageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class KWMonitorClientTest {

    @Test
    public void monitoredClicksReachTheStatisticsMonitorAndRemoteCallsOnlyWhileDebugging() throws Exception {
        BlockingQueue<MessageInfo> statistics = new LinkedBlockingQueue<>();
        BlockingQueue<MessageInfo> remote = new LinkedBlockingQueue<>();
        new KWMonitorConfig.Builder()
                .setApplication(RuntimeEnvironment.getApplication())
                .enableStatistics(true)
                .setAopMonitorV2(statistics::add)
                .setRemoteDebug(remote::add)
                .build();

        Monitor.onMonitorClick(this, "com.example.Page", "onClick", "(Landroid/view/View;)V", false,
                new Object[0], new Class[0], void.class, 42, "home", "click", "buy_button", "Buy",
                new String[0], new String[0], new String[0]);
        // Page views that screens of earlier tests reported before the monitor was set up wait in its queue too.
        MessageInfo click;
        do {
            click = statistics.poll(5, TimeUnit.SECONDS);
        } while (click != null && click.type != 4);
        assertEquals(4, click.type);
        assertEquals("buy_button", click.methodInfo.getEventInfo().getEventId());

        // Remote calls are dropped until remote debugging is opened, then delivered until it closes.
        Monitor.onMonitorRemoteMethod(this, "com.example.Api", "load", "()V", false,
                new Object[0], new Class[0], void.class, 7);
        KWMonitorClient.openRemoteDebug();
        Monitor.onMonitorRemoteMethod(this, "com.example.Api", "save", "()V", false,
                new Object[0], new Class[0], void.class, 8);
        MessageInfo call = remote.poll(5, TimeUnit.SECONDS);
        assertEquals(8, call.methodInfo.getMethodLineNumber());
        KWMonitorClient.closeRemoteDebug();
        Monitor.onMonitorRemoteMethod(this, "com.example.Api", "load", "()V", false,
                new Object[0], new Class[0], void.class, 9);
        assertTrue(remote.poll(300, TimeUnit.MILLISECONDS) == null);
    }
}
