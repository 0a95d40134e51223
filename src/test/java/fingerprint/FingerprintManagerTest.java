package fingerprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fentavel.base.SmartPosJni;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import util.HexCodec;

@RunWith(RobolectricTestRunner.class)
public class FingerprintManagerTest {

    /** A fingerprint sensor on the board: it answers the count query (command 0x76) with 3, or with the reply a test sets. */
    static class Sensor extends SmartPosJni {
        String sent;
        // header, address, ack pid 07, length 0005, status 00, count 0003, checksum 000f
        String reply = "ef01ffffffff07000500000300" + "0f";

        @Override public int sdkFingerOpen() { return 0; }
        @Override public int sdkFingerClose() { return 0; }
        @Override public int sdkFingerSend(byte[] data, int length) {
            sent = HexCodec.bytesToHex(data);
            return length;
        }
        @Override public int sdkFingerRecv(byte[] buffer, int length, int timeoutMillis) {
            byte[] answer = HexCodec.hexToBytes(reply);
            System.arraycopy(answer, 0, buffer, 0, answer.length);
            return answer.length;
        }
    }

    @Test
    public void theSensorsAnswerGivesTheEnrolledCount() {
        Sensor sensor = new Sensor();
        FingerprintManager manager = FingerprintManager.getInstance(sensor);
        assertTrue(manager.init());

        OperationResult result = manager.getEnrolledCount();

        assertEquals("ef01ffffffff01000376007a", sensor.sent);
        assertEquals(0, result.resultCode);
        assertEquals(3, result.index);
    }

    @Test
    public void aFingerprintEnrolledAtIndexSevenIsListed() {
        Sensor sensor = new Sensor();
        // length 0004, status 00, the enrolled bitmap 80 (bit 7 of byte 0), checksum 008b
        sensor.reply = "ef01ffffffff07000400" + "80" + "008b";
        FingerprintManager manager = FingerprintManager.getInstance(sensor);

        OperationResult result = manager.getEnrolledFingerprints();

        assertEquals(0, result.resultCode);
        assertEquals(Arrays.asList(7), result.data);
    }

    @Test
    public void withoutASensorTheDeviceDoesNotOpen() {
        assertFalse(FingerprintManager.getInstance(new SmartPosJni()).init());
    }
}
