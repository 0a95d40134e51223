package device.msg;

/**
 * Strings of the device protocol: the bytes of a name or text, and back up to the first NUL.
 */
public class ByteUtils2 {

    public static byte[] toBytes(String s) {
        return s == null ? new byte[0] : s.getBytes();
    }

    public static byte[] stringToBytes(String s) {
        return toBytes(s);
    }

    public static byte[] getBytes(String s) {
        return toBytes(s);
    }

    public static String bytesToString(byte[] b) {
        if (b == null) return null;
        int end = 0;
        while (end < b.length && b[end] != 0) end++;
        return new String(b, 0, end);
    }

    public static String getString(byte[] b) {
        return bytesToString(b);
    }
}
