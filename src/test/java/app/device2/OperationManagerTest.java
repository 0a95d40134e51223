package app.device2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.nfc.tech.IsoDep;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowIsoDep;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import aidl.IActionCallback;
import aidl.INfcResultCallback;
import aidl.IOperationService;
import aidl.IResultCallback;
import cn.shellinfo.wall.remote.ParamMap;
import device.api.DeviceManager;
import device.api.DeviceService;
import remote.ServiceManager;
import runtime.TerminalServices;
import upgrade.IUpgradeCallback;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TerminalServices.class)
public class OperationManagerTest {

    /** The terminal's operation service: hands out a random number (54), checks the card's answer (55), authorizes the card (31). */
    static class Operations extends IOperationService.Stub {
        final List<String> log = new ArrayList<>();

        @Override public ParamMap execute(int op, ParamMap param) { return null; }
        @Override public void executeAsync(int op, ParamMap param, IResultCallback callback) throws RemoteException {
            log.add(op + " " + (param == null ? "" : param.get("cardId") + "/" + param.get("ran")));
            if (op == 54) callback.onResult(new ParamMap(new Object[]{"ran", "R1"}));
            else if (op == 55) callback.onResult(new ParamMap());
            else if (op == 31) callback.onResult(new ParamMap(new Object[]{"ret", "authorized " + param.getString("cardId")}));
        }
        @Override public String getDeviceInfo() { return "terminal"; }
        @Override public boolean isDeviceInit() { return true; }
        @Override public void registerResultCallback(INfcResultCallback callback) { }
        @Override public void registerActionCallback(IActionCallback callback) { }
        @Override public void registerUpgradeCallback(IUpgradeCallback callback) { }
    }

    static class SystemServices extends ServiceManager.Stub {
        final Operations operations = new Operations();

        @Override public IBinder getService(String name) { return "service_operation".equals(name) ? operations : null; }
        @Override public void setDeviceName(String deviceName) { }
        @Override public String getDeviceInfo() { return "test terminal"; }
        @Override public List<String> getSupportServiceList() { return Collections.singletonList("service_operation"); }
        @Override public void notifyForeground(int id, Notification notification) { }
    }

    DeviceManager sdk;

    @After
    public void tearDown() {
        if (sdk != null) sdk.destroy();
        TerminalServices.services.clear();
    }

    private DeviceService.NfcCommands connect(SystemServices system) {
        TerminalServices.services.put(WeiposSdk.WEIPOS_SERVICE_NAME, system);
        sdk = WeiposSdk.getInstance();
        sdk.init(ApplicationProvider.getApplicationContext(), new DeviceManager.DeviceInitListener() {
            @Override public void onInitSuccess() { }
            @Override public void onError(String message) { }
            @Override public void onDestroy() { }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return sdk.getGenericDevice(DeviceService.NfcCommands.class);
    }

    @Test
    public void aCardIsAuthenticatedWithTheServiceThroughTheCardsAnswer() {
        SystemServices system = new SystemServices();
        DeviceService.NfcCommands nfc = connect(system);
        assertNotNull(nfc);
        IsoDep card = ShadowIsoDep.newInstance();
        ((ShadowIsoDep) org.robolectric.shadow.api.Shadow.extract(card))
                .setTransceiveResponse(new byte[]{(byte) 0xCA, (byte) 0xFE, (byte) 0x90, 0x00});
        final ParamMap[] reply = new ParamMap[1];

        nfc.authenticateCard("card-7", card, data -> reply[0] = data);

        assertEquals("[54 , 55 card-7/CAFE, 31 card-7/null]", system.operations.log.toString());
        assertEquals("authorized card-7", reply[0].getString("ret"));
    }

    @Test
    public void aCardThatRefusesEndsTheAuthenticationWithAnError() {
        SystemServices system = new SystemServices();
        DeviceService.NfcCommands nfc = connect(system);
        IsoDep card = ShadowIsoDep.newInstance();
        ((ShadowIsoDep) org.robolectric.shadow.api.Shadow.extract(card)).setTransceiveResponse(new byte[]{0x6A, (byte) 0x82});
        final ParamMap[] reply = new ParamMap[1];

        nfc.authenticateCard("card-8", card, data -> reply[0] = data);

        assertEquals("[54 ]", system.operations.log.toString());
        assertNotNull(reply[0].getString("error"));
        assertNull(reply[0].get("ret"));
    }
}
