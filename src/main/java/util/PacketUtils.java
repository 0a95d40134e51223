package util;

/**
 * Frame building for the socket core (MessageSender): fixed-width big-endian fields and byte concatenation.
 */
public class PacketUtils {

    /** Writes the low len bytes of value big-endian into buf at offset; returns the offset after the field. */
    public static int writeField(byte[] buf, long value, int offset, int len) {
        for (int i = len - 1; i >= 0; i--) {
            buf[offset + i] = (byte) (value & 0xFF);
            value >>= 8;
        }
        return offset + len;
    }

    public static byte[] concat(byte[] first, byte[] second) {
        byte[] out = new byte[first.length + second.length];
        System.arraycopy(first, 0, out, 0, first.length);
        System.arraycopy(second, 0, out, first.length, second.length);
        return out;
    }
}
