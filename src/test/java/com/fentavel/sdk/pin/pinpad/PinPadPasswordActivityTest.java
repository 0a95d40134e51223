package com.fentavel.sdk.pin.pinpad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.fentavel.base.SmartPosJni;
import com.quarinex.shell.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import crypto.PinBlockFormat;

@RunWith(RobolectricTestRunner.class)
public class PinPadPasswordActivityTest {
    static final int[] KEYS = {R.id.pin_key_0, R.id.pin_key_1, R.id.pin_key_2, R.id.pin_key_3, R.id.pin_key_4,
            R.id.pin_key_5, R.id.pin_key_6, R.id.pin_key_7, R.id.pin_key_8, R.id.pin_key_9};

    /** A board whose pad shuffles its keys; its PIN block here is the digits of the keys it was handed. */
    static class Pad extends SmartPosJni {
        final byte[] layout = {3, 7, 0, 9, 1, 5, 8, 2, 6, 4};
        byte[] keys;
        String call;

        @Override public int sdkPadInputPin(byte min, byte max, int timeoutSeconds, byte shuffle) { return 0; }
        @Override public int sdkPadShowPINRandNum(byte[] keyLayout) {
            System.arraycopy(layout, 0, keyLayout, 0, layout.length);
            return 0;
        }
        @Override public int sdkPadSetPINIndex(byte[] keyIndexes, byte length) {
            keys = keyIndexes;
            return 0;
        }
        @Override public int sdkPedInputPin(byte keyIndex, byte[] account, byte format, int timeout, byte[] pinBlock) {
            call = keyIndex + " " + Arrays.toString(account) + " " + format + " " + timeout;
            for (int i = 0; i < keys.length; i++) {
                pinBlock[i] = (byte) ('0' + layout[keys[i]]);
            }
            return 0;
        }
    }

    final List<String> results = new ArrayList<>();
    final PinPadManager.PinResultCallback callback = new PinPadManager.PinResultCallback() {
        @Override public void onSuccess(byte[] pinBlock) { results.add(Arrays.toString(pinBlock)); }
        @Override public void onError(int code) { results.add("error " + code); }
    };

    PinPadPasswordActivity openedScreen() {
        Application app = ApplicationProvider.getApplicationContext();
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(PinPadPasswordActivity.class, started).setup().get();
    }

    static void key(PinPadPasswordActivity screen, String digits) {
        for (char digit : digits.toCharArray()) {
            for (int id : KEYS) {
                Button key = screen.findViewById(id);
                if (key.getText().toString().equals(String.valueOf(digit))) {
                    key.performClick();
                }
            }
        }
    }

    @Test
    public void aPinKeyedOnTheScreenGoesToThePadAndItsBlockBack() {
        Pad pad = new Pad();
        PinPadManager.getInstance(pad).startPinPadInput(ApplicationProvider.getApplicationContext(), (byte) 4,
                (byte) 6, 60, true, "6225881234", (byte) 1, PinBlockFormat.ANSI_X_9_8, callback);
        PinPadPasswordActivity screen = openedScreen();

        key(screen, "1234");
        assertEquals("****", ((TextView) screen.findViewById(R.id.pin_mask)).getText().toString());
        screen.findViewById(R.id.pin_confirm).performClick();

        assertArrayEquals(new byte[]{4, 7, 0, 9}, pad.keys);
        assertEquals("1 [54, 50, 50, 53, 56, 56, 49, 50, 51, 52, 0] 0 60000", pad.call);
        assertEquals(Arrays.asList("[49, 50, 51, 52, 0, 0, 0, 0]"), results);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theScreenAloneHandsBackTheDigitsKeyed() {
        PinPadManager.getInstance(new SmartPosJni()).startPinInputActivity(ApplicationProvider.getApplicationContext(),
                (byte) 4, (byte) 6, 60, false, callback);
        PinPadPasswordActivity screen = openedScreen();

        key(screen, "907");
        screen.findViewById(R.id.pin_confirm).performClick();
        key(screen, "1");
        screen.findViewById(R.id.pin_confirm).performClick();

        assertEquals(Arrays.asList("[57, 48, 55, 49, 0]"), results);
    }

    @Test
    public void cancelTimeoutAndNoBoardEndInAnError() {
        PinPadManager manager = PinPadManager.getInstance(new Pad());
        manager.startPinPadInput(ApplicationProvider.getApplicationContext(), (byte) 4, (byte) 6, 30, true, "62258",
                (byte) 1, PinBlockFormat.ANSI_X_9_8, callback);
        openedScreen().findViewById(R.id.pin_cancel).performClick();
        manager.startPinPadInput(ApplicationProvider.getApplicationContext(), (byte) 4, (byte) 6, 30, true, "62258",
                (byte) 1, PinBlockFormat.ANSI_X_9_8, callback);
        PinPadPasswordActivity screen = openedScreen();
        key(screen, "12");
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);

        PinPadManager.getInstance(new SmartPosJni()).startPinPadInput(ApplicationProvider.getApplicationContext(),
                (byte) 4, (byte) 6, 30, true, "62258", (byte) 1, PinBlockFormat.ANSI_X_9_8, callback);

        assertEquals(Arrays.asList("error " + PinPadPasswordActivity.ERROR_CANCEL,
                "error " + PinPadPasswordActivity.ERROR_TIMEOUT, "error -1"), results);
        assertTrue(screen.isFinishing());
        assertNull(shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity());
    }
}
