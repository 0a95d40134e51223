package pinpad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.landicorp.pinpad.PinpadDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import util.HexCodec;

@RunWith(RobolectricTestRunner.class)
public class PinpadManagerTest {
    static final byte[] PIN_KEY = HexCodec.hexToBytes("0123456789abcdeffedcba9876543210");

    PinpadDevice pinpad;
    PinpadManager manager;
    final List<String> heard = new ArrayList<>();

    @Before
    public void attachPinpad() {
        PinpadDevice.detachAll();
        pinpad = PinpadDevice.attach("IPP0", "IPP");
        manager = new PinpadManager(1, null);
        manager.setOnPinInputListener(new PinpadManager.PinInputListener() {
            @Override public void onStatus(int status, int keyCode) { heard.add("status " + status); }
            @Override public void onPinBlock(byte[] pinBlock, boolean empty) {
                heard.add("block " + (pinBlock == null ? null : new String(pinBlock)) + " " + empty);
            }
            @Override public void onCancel() { heard.add("cancel"); }
            @Override public void onError(int errorCode) { heard.add("error " + errorCode); }
        });
    }

    @Test
    public void aPinEnteredGivesTheFormat0BlockUnderTheKeyLoaded() {
        assertTrue(manager.open());
        assertTrue(manager.loadKey(2, PIN_KEY));

        // account 210123456789 (PAN 5432101234567891): 041234FFFFFFFFFF XOR 0000210123456789, triple DES under the key
        manager.startPinEntryPad(2, "210123456789", (byte) 0);
        assertTrue(manager.isInputing());
        for (char digit : "1234".toCharArray()) {
            pinpad.press(digit);
        }
        pinpad.press(PinpadDevice.KEY_ENTER);

        assertEquals(Arrays.asList("status 1", "status 2", "status 3", "status 4", "block BA2ADC4EBA48F711 false"), heard);
        assertFalse(manager.isInputing());
    }

    @Test
    public void noPinCancelTimeoutAndAMissingKeyEndTheEntry() {
        manager.open();
        manager.loadKey(2, PIN_KEY);

        manager.startPinEntryPad(2, "210123456789", (byte) 0);
        pinpad.press(PinpadDevice.KEY_ENTER);
        manager.startPinEntryPad(2, "210123456789", (byte) 0);
        pinpad.press('1');
        pinpad.press(PinpadDevice.KEY_CANCEL);
        manager.setTimeoutBetweenPinKeys(5);
        manager.startPinEntryPad(2, "210123456789", (byte) 0);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        manager.startPinEntryPad(3, "210123456789", (byte) 0);

        assertEquals(Arrays.asList("block null true", "status 1", "cancel", "error 65281", "error 39"), heard);
        assertEquals("无指定密钥", PinpadManager.getErrorMessage(manager.getLastError()));
    }

    @Test
    public void withNoPinpadNothingOpensAndAnEntryFails() {
        PinpadDevice.detachAll();

        assertFalse(manager.open());
        assertFalse(manager.loadKey(2, PIN_KEY));
        manager.startPinEntryPad(2, "210123456789", (byte) 0);

        assertEquals(Arrays.asList("error 49"), heard);
    }
}
