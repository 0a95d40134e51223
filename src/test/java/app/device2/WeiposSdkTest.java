package app.device2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import cn.weipass.service.ped.PwdDlgConfig;
import device.api.DeviceManager;
import device.api.PinPadDevice;
import ped.IPedEventCallback;
import ped.IPedService;
import remote.ServiceManager;
import runtime.TerminalServices;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TerminalServices.class)
public class WeiposSdkTest {

    /** The terminal's PED (PIN entry device) service: it keeps the values it is given. */
    static class Ped extends IPedService.Stub {
        final Map<String, String> values = new HashMap<>();

        @Override public boolean setStringValue(String keyName, String value) { values.put(keyName, value); return true; }
        @Override public String getStringValue(String keyName) { return values.get(keyName); }
        @Override public void showTPPwdDialog(String k, int t, String m, String p, int w, long b) { }
        @Override public byte[] getRandom(int length) { return new byte[length]; }
        @Override public byte[] getBytesValue(String keyName) { return null; }
        @Override public byte[] calcDES(byte mode, byte[] data, int length) { return data; }
        @Override public boolean removeValue(String keyName) { return values.remove(keyName) != null; }
        @Override public boolean erase() { values.clear(); return true; }
        @Override public byte[] getMac(byte mode, byte[] data, int length) { return data; }
        @Override public boolean setBytesValue(String keyName, byte[] value) { return true; }
        @Override public boolean writeKey(int a, int b, int c, int d, int e, byte[] f, int g, byte[] h) { return true; }
        @Override public void setEventCallback(IPedEventCallback callback) { }
        @Override public void setSupportbypass(byte mode) { }
        @Override public void setPwdDialogText(int flag, CharSequence text) { }
        @Override public void showCustomPwdDialog(PwdDlgConfig config) { }
    }

    /** The terminal's system service manager, holding the PED service only. */
    static class SystemServices extends ServiceManager.Stub {
        final Ped ped = new Ped();

        @Override public IBinder getService(String name) { return "service_ped".equals(name) ? ped : null; }
        @Override public void setDeviceName(String deviceName) { }
        @Override public String getDeviceInfo() { return "test terminal"; }
        @Override public List<String> getSupportServiceList() { return Collections.singletonList("service_ped"); }
        @Override public void notifyForeground(int id, Notification notification) { }
    }

    @Test
    public void theSdkConnectsToTheTerminalAndItsPinPadUsesThePedService() {
        SystemServices system = new SystemServices();
        TerminalServices.services.put(WeiposSdk.WEIPOS_SERVICE_NAME, system);
        final String[] outcome = new String[1];
        DeviceManager sdk = WeiposSdk.getInstance();

        sdk.init(ApplicationProvider.getApplicationContext(), new DeviceManager.DeviceInitListener() {
            @Override public void onInitSuccess() { outcome[0] = "ready"; }
            @Override public void onError(String message) { outcome[0] = message; }
            @Override public void onDestroy() { }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ready", outcome[0]);

        PinPadDevice pinPad = sdk.getPinPadDevice();
        assertTrue(pinPad.checkPin("pin", "1234"));
        assertEquals("1234", system.ped.values.get("pin"));
        assertNull(sdk.getExtra("no_such_service"));
        sdk.destroy();
    }

    @Test
    public void whenTheTerminalServiceDiesTheSdkReconnectsAndTellsItsListener() {
        TerminalServices.services.put(WeiposSdk.WEIPOS_SERVICE_NAME, new SystemServices());
        final List<String> heard = new ArrayList<>();
        WeiposSdk sdk = (WeiposSdk) WeiposSdk.getInstance();
        sdk.init(ApplicationProvider.getApplicationContext(), new DeviceManager.DeviceInitListener() {
            @Override public void onInitSuccess() { heard.add("ready"); }
            @Override public void onError(String message) { heard.add(message); }
            @Override public void onDestroy() { heard.add("gone"); }
        });
        shadowOf(Looper.getMainLooper()).idle();

        sdk.deathRecipient.binderDied();
        shadowOf(Looper.getMainLooper()).idle();
        // Disconnected, the SDK connects again on the next call.
        sdk.serviceConnection.onServiceDisconnected(null);
        sdk.getSupportServiceList();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("ready", "gone", "ready", "gone", "ready"), heard);
    }

    @Test
    // Instrumented so that the SDK's five-minute wait for the print service reads the looper's clock, which the test
    // moves on, rather than the machine's.
    @Config(shadows = TerminalServices.class, instrumentedPackages = "app.device2")
    public void whenThePrintServiceIsNotReadyInFiveMinutesALaterInitBindsAgain() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The terminal's business service, reached by binding: its print service comes up late.
        final CountDownLatch asked = new CountDownLatch(1);
        final IBinder[] print = new IBinder[1];
        SystemServices business = new SystemServices() {
            @Override public IBinder getService(String name) {
                asked.countDown();
                return "service_lattice_print".equals(name) ? print[0] : super.getService(name);
            }
        };
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(WeiposSdk.BIZ_SERVICE_ACTION).setPackage(WeiposSdk.SERVICE_PACKAGE),
                new ComponentName(WeiposSdk.SERVICE_PACKAGE, "BizService"), business);
        final List<String> heard = new ArrayList<>();
        DeviceManager.DeviceInitListener listener = new DeviceManager.DeviceInitListener() {
            @Override public void onInitSuccess() { heard.add("ready"); }
            @Override public void onError(String message) { heard.add(message); }
            @Override public void onDestroy() { }
        };
        WeiposSdk sdk = (WeiposSdk) WeiposSdk.getInstance();
        sdk.init(app, listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(asked.await(10, TimeUnit.SECONDS));
        // Five minutes pass without the print service.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5).plusSeconds(1));
        for (int i = 0; i < 100 && heard.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Collections.singletonList(WeiposSdk.CONNECT_FAILED_EN), heard);

        // The print service is up now; the app's next init connects.
        print[0] = new Binder();
        sdk.init(app, listener);
        for (int i = 0; i < 100 && heard.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(Arrays.asList(WeiposSdk.CONNECT_FAILED_EN, "ready"), heard);
    }

    @After
    public void tearDown() {
        WeiposSdk.getInstance().destroy();
    }
}
