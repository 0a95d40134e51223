package fingerprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fentavel.base.SmartPosJni;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import util.HexCodec;

@RunWith(RobolectricTestRunner.class)
public class FingerprintManagerTest {

    /** A fingerprint sensor on the board: it answers the count query (command 0x76) with 3. */
    static class Sensor extends SmartPosJni {
        String sent;

        @Override public int sdkFingerOpen() { return 0; }
        @Override public int sdkFingerClose() { return 0; }
        @Override public int sdkFingerSend(byte[] data, int length) {
            sent = HexCodec.bytesToHex(data);
            return length;
        }
        @Override public int sdkFingerRecv(byte[] buffer, int length, int timeoutMillis) {
            // header, address, ack pid 07, length 0005, status 00, count 0003, checksum 000f
            byte[] reply = HexCodec.hexToBytes("ef01ffffffff07000500000300" + "0f");
            System.arraycopy(reply, 0, buffer, 0, reply.length);
            return reply.length;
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
    public void withoutASensorTheDeviceDoesNotOpen() {
        assertFalse(FingerprintManager.getInstance(new SmartPosJni()).init());
    }
}
