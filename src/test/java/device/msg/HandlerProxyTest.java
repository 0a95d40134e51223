package device.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HandlerProxyTest {

    @Test
    public void postsHeldBackWhileDeferredRunWhenImmediateModeResumes() {
        List<String> ran = new ArrayList<>();
        HandlerProxy proxy = new HandlerProxy();
        proxy.enterDeferredMode();
        proxy.post(() -> ran.add("first"));
        proxy.post(() -> ran.add("second"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ran.size());

        proxy.enterImmediateMode();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, ran.size());
        assertTrue(ran.contains("first") && ran.contains("second"));
    }

    @Test
    public void messageSentForAnUptimeRunsAtThatTime() {
        List<Integer> handled = new ArrayList<>();
        HandlerProxy proxy = new HandlerProxy() {
            @Override
            public void onHandleMessage(Message msg) {
                handled.add(msg.what);
            }
        };
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idleFor(Duration.ofSeconds(10));
        proxy.sendMessageAtTime(proxy.obtainMessage(7), SystemClock.uptimeMillis() + 500);

        looper.idleFor(Duration.ofMillis(500));

        assertEquals(Arrays.asList(7), handled);
    }

    @Test
    public void frontOfQueuePostHeldWhileDeferredRunsFirstOnResume() {
        List<String> ran = new ArrayList<>();
        HandlerProxy proxy = new HandlerProxy();
        proxy.enterDeferredMode();
        proxy.post(() -> ran.add("posted"));
        proxy.postAtFrontOfQueue(() -> ran.add("front"));

        proxy.enterImmediateMode();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("front", "posted"), ran);
    }

    @Test
    public void callbacksRemovedWithNullTokenDoNotRunAfterADeferredPeriod() {
        List<String> ran = new ArrayList<>();
        HandlerProxy proxy = new HandlerProxy();
        proxy.postAtTimeWithToken(() -> ran.add("tokened"), "token", SystemClock.uptimeMillis() + 100);
        proxy.removeCallbacksAndMessages(null);

        proxy.enterDeferredMode();
        proxy.enterImmediateMode();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(0, ran.size());
    }

    @Test
    public void emptyMessageSentForAnUptimeCarriesNoObject() {
        List<Object> handled = new ArrayList<>();
        HandlerProxy proxy = new HandlerProxy() {
            @Override
            public void onHandleMessage(Message msg) {
                handled.add(msg.what);
                handled.add(msg.obj);
            }
        };
        proxy.sendEmptyMessageAtTime(3, SystemClock.uptimeMillis() + 200);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertEquals(Arrays.asList(3, null), handled);
    }
}
