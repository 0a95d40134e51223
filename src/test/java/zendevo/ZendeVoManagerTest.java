package zendevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import aidl.IDataCallback;
import aidl.IDualScreenManager;

@RunWith(RobolectricTestRunner.class)
public class ZendeVoManagerTest {

    /** The second screen's manager service: it shows what it is sent. */
    static class SecondScreen extends IDualScreenManager.Stub {
        final List<String> shown = new ArrayList<>();

        @Override public int sendData(String cmd, String pkg, byte[] data) {
            shown.add(cmd + ":" + new String(data));
            return 0;
        }
        @Override public int bindClient(IBinder client) { return 0; }
        @Override public int setAppList(List<String> apps) { return 0; }
        @Override public int launchPackage(String pkg) { return 0; }
        @Override public int killPackage(String pkg) { return 0; }
        @Override public int setSubScreenBrightness(int brightness) { return 0; }
        @Override public int getSubScreenBrightness() { return 0; }
        @Override public int setSubScreenFocus(boolean focus) { return 0; }
        @Override public int getSubScreenFocus() { return 0; }
        @Override public int setSubScreenTouchable(boolean touchable) { return 0; }
        @Override public int getSubScreenTouchable() { return 0; }
        @Override public int setSubScreenKeepScreenOn(boolean keepScreenOn) { return 0; }
        @Override public int getSubScreenKeepScreenOn() { return 0; }
        @Override public int setSubScreenButtonEnable(boolean enabled) { return 0; }
        @Override public int getSubScreenButtonEnable() { return 0; }
        @Override public int setMode(String mode) { return 0; }
        @Override public int getCurrentMode() { return 0; }
        @Override public int sendCommand(String cmd, byte[] data) { return 0; }
        @Override public int registerCallback(String name, IDataCallback callback) { return 0; }
        @Override public int launchIntent(android.content.Intent intent) { return 0; }
    }

    private ZendeVoService connected;

    @After
    public void tearDown() {
        ZendeVoManager.getInstance().disconnect();
    }

    @Test
    public void theCustomerDisplayShowsTheAmountSent() {
        ReflectionHelpers.setStaticField(Build.class, "DEVICE", ZendeVoManager.DEVICE_MODEL);
        Application app = ApplicationProvider.getApplicationContext();
        SecondScreen screen = new SecondScreen();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(
                "com.android.dualscreenmanager", "com.android.dualscreenmanager.ZendeVoManagerService"), screen);

        connect(app);

        assertSame(ZendeVoServiceProxy.getInstance(), connected);
        assertEquals(0, connected.sendData("amount", app.getPackageName(), "12.50".getBytes()));
        assertEquals("amount:12.50", screen.shown.get(0));

        ZendeVoServiceProxy.getInstance().clearService();
        assertEquals(ErrorCodes.ERROR_SERVICE_DOWN, connected.sendData("amount", app.getPackageName(), "1".getBytes()));
    }

    @Test
    public void disconnectingAfterTheScreenServiceWentAwayReleasesIt() {
        ReflectionHelpers.setStaticField(Build.class, "DEVICE", ZendeVoManager.DEVICE_MODEL);
        Application app = ApplicationProvider.getApplicationContext();
        ComponentName name = new ComponentName("com.android.dualscreenmanager", "com.android.dualscreenmanager.ZendeVoManagerService");
        shadowOf(app).setComponentNameAndServiceForBindService(name, new SecondScreen());
        connect(app);

        // The service's process goes away; the screen is then closed.
        shadowOf(app).getBoundServiceConnections().get(0).onServiceDisconnected(name);
        ZendeVoManager.getInstance().disconnect();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void anotherDeviceGetsTheServiceThatDoesNothing() {
        ReflectionHelpers.setStaticField(Build.class, "DEVICE", "generic");
        ZendeVoManager.getInstance().connect(new ServiceCallback() {
            @Override public void onConnected(ZendeVoService service) { connected = service; }
            @Override public void onDisconnected() { }
            @Override public void onError() { }
        });
        assertSame(NoOpZendeVoService.getInstance(), connected);
        assertEquals(ErrorCodes.ERROR_UNSUPPORTED, connected.sendData("amount", "pkg", "1".getBytes()));
    }

    /** Connects the manager to the screen service, keeping the service it hands over in connected. */
    private void connect(Application app) {
        ZendeVoManager.getInstance().setContext(app);
        ZendeVoManager.getInstance().connect(new ServiceCallback() {
            @Override public void onConnected(ZendeVoService service) { connected = service; }
            @Override public void onDisconnected() { }
            @Override public void onError() { }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }
}
