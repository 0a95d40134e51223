package apdu;

import java.util.Arrays;

/**
 * An ISO 7816-4 response APDU: the data, then the status words SW1 SW2 (0x9000 is success).
 */
public class ApduResponse {
    public byte[] data = new byte[0];
    public int sw1;
    public int sw2;

    public void setBytes(byte[] bytes) {
        if (bytes == null || bytes.length < 2) {
            data = new byte[0];
            sw1 = sw2 = 0;
            return;
        }
        data = Arrays.copyOf(bytes, bytes.length - 2);
        sw1 = bytes[bytes.length - 2] & 0xFF;
        sw2 = bytes[bytes.length - 1] & 0xFF;
    }
}
