package keyscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BarcodeScannerTest {

    private String scanned;

    private void key(BarcodeScanner scanner, int action, int code) {
        scanner.handleKey(code, new KeyEvent(action, code));
    }

    @Test
    public void aRunOfKeysIsTheCodeScannedOnceTheRunPauses() throws Exception {
        BarcodeScanner scanner = new BarcodeScanner(text -> scanned = text);
        key(scanner, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT);
        for (int code : new int[]{KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_B, KeyEvent.KEYCODE_MINUS,
                KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_NUMPAD_9, KeyEvent.KEYCODE_PERIOD}) {
            key(scanner, KeyEvent.ACTION_UP, code);
        }
        assertNull(scanned);

        Thread.sleep(BarcodeScanner.maxKeysInterval + 50);
        key(scanner, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER);

        assertEquals("Ab-69.", scanned);
    }

    @Test
    public void keysWhileTheFilterIsOnAreNotScannerInput() {
        BarcodeScanner scanner = new BarcodeScanner(text -> scanned = text, () -> true);
        assertFalse(scanner.handleKey(KeyEvent.KEYCODE_1, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_1)));
        assertEquals("", scanner.buffer.toString());
    }
}
